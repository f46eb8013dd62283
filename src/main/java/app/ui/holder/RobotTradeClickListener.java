/*
 * Handles taps on a VIP robot row. Action 0 opens the robot details screen with the robot's fields
 * as intent extras, and any other action asks the server to start or pause the robot. The toggle
 * marks the host activity as loading, sets the row's status to 0 and refreshes it before the
 * request, then passes the outcome to a RobotCreateCallback built with the row position and target
 * state. Both paths need host.owner to be an ActivityTradeVIPMain.
 */
package app.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;
import app.callbacks.OpenOrderClickListener;
import app.camera.video.ApiCallback;
import models.RobotItem;
import robot.RobotCreateCallback;
import session.ApiSession;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class RobotTradeClickListener implements View.OnClickListener {
    private final int action;
    private final TradeVipViewHolder holder;
    private final OpenOrderClickListener host;
    private final RobotItem robot;

    public RobotTradeClickListener(TradeVipViewHolder holder, OpenOrderClickListener host, RobotItem robot, int action) {
        this.action = action;
        this.holder = holder;
        this.host = host;
        this.robot = robot;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Open the robot details screen
                holder.getItemPosition();
                Context activity = (ActivityTradeVIPMain) host.owner;
                Intent intent = new Intent(activity, ActivityTradeVIPRobotDetails.class);
                // Extras go under fixed string keys, and the details screen must read them back
                // with the same names and types.
                intent.putExtra("extra_robot_id", robot.id);
                intent.putExtra("extra_robot_price", robot.price);
                intent.putExtra("extra_robot_amount_min", robot.minAmount);
                intent.putExtra("extra_robot_amount_max", robot.maxAmount);
                intent.putExtra("extra_robot_percent", robot.priceRatio);
                intent.putExtra("extra_robot_side", robot.side);
                activity.startActivity(intent);
                return;
            }
            default: {
                // Toggle the robot state on the server
                int pos = holder.getItemPosition();
                ActivityTradeVIPMain activity = (ActivityTradeVIPMain) host.owner;

                // The activity-wide loading flag allows only one toggle in flight, and a tap while
                // it is set is ignored. Nothing in this method clears the flag, so later taps are
                // ignored until other code resets it.
                if (activity.loading) return;
                activity.loading = true;

                // Status 1 maps to target 2 and any other status to 1. A robot at status 1 is sent
                // to pauseVipWorker and one at status 2 to playVipWorker. intValue() throws
                // NullPointerException if status is null.
                int targetState = (robot.status.intValue() == 1) ? 2 : 1;

                ((RobotItem) activity.items.get(pos)).status = 0;
                activity.adapter.notifyItemUpdated(pos);

                RequestViewModel viewModel = activity.viewModel;
                int robotId = robot.id;
                boolean enable = targetState == 1;
                // The callback gets the activity, the row position and the target state, so the
                // response can be applied to the same row.
                RobotCreateCallback callback = new RobotCreateCallback(activity, pos, targetState);
                ApiSession session = viewModel.session;
                // The session's JSON fields are placed in front of the robot id
                String body = "{" + (String) session.authFields + "\"id\":" + robotId + "}";
                // enable is true only when targetState is 1, which selects playVipWorker;
                // otherwise pauseVipWorker is used. The two branches build the same ApiCallback
                // and differ only in the endpoint.
                if (enable) {
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.playVipWorker(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    // enqueue sends the call asynchronously and reports through apiCallback. If
                    // enqueue itself throws, the exception is only printed, and the loading flag
                    // and the row's 0 status set above stay in place.
                    try {
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.pauseVipWorker(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
