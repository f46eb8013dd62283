/*
 * Handles clicks on the club roulette screen: closing it, opening a link held in a string
 * resource, opening the history screen, or spinning the wheel. A spin resets the wheel on screen,
 * then posts a wheel request through the v4 Retrofit client. ClubRouletteCallback, wrapped in an
 * ApiCallback, handles the reply.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubRoulette;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import session.ApiSession;
import app.ui.TextConcat;
import app.viewmodel.RequestViewModel;
import widgets.AnimatedView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class RouletteClickListener implements View.OnClickListener {
    public final int classId;
    public final ActivityClubRoulette activity;

    public RouletteClickListener(ActivityClubRoulette activity, int n) {
        this.classId = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                ActivityClubRoulette activityClubRoulette = this.activity;
                activityClubRoulette.finish();
                break;
            case 1:
                activityClubRoulette = this.activity;
                activityClubRoulette.openUriChooser(Uri.parse(activityClubRoulette.getString(2131887633)));
                break;
            case 2:
                activityClubRoulette = this.activity;
                activityClubRoulette.startActivity(new Intent(activityClubRoulette, ActivityClubHistory.class));
                break;
            default:
                activityClubRoulette = this.activity;
                // Taps are ignored while the wheel is rolling, so only one spin request is in
                // flight from this listener at a time.
                if (activityClubRoulette.dataHolder.getIsRolling()) return;
                // The spin button is dimmed to 40 percent opacity. The wheel is reset to rotation
                // 0 with no pending result and redrawn before the request goes out.
                activityClubRoulette.thirdActionButton.setAlpha(0.4f);
                AnimatedView animatedView = activityClubRoulette.dataHolder;
                animatedView.setRotation(0.0f);
                animatedView.pendingResult = null;
                animatedView.refreshWheel();
                RequestViewModel requestViewModel = activityClubRoulette.viewModel;
                ClubRouletteCallback clubRouletteCallback = new ClubRouletteCallback(activityClubRoulette, 1);
                StringBuilder stringBuilder = new StringBuilder("{");
                ApiSession apiSession = requestViewModel.session;
                // The body is just the session's authFields wrapped in braces, sent as
                // application/json.
                String str2 = TextConcat.appendAll(stringBuilder, (String) apiSession.authFields, "}");
                ApiCallback apiCallback = new ApiCallback(19, apiSession, clubRouletteCallback, false);
                ExchangeApi bidarzApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = bidarzApi.runWheel(RequestBody.create(str2, MediaType.Companion.get("application/json")));
                try {
                    // enqueue sends the request asynchronously. If it throws, the stack trace is
                    // printed and the wheel stays in its reset state.
                    call.enqueue(apiCallback);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
        }
        return;
    }
}
