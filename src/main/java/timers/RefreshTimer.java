package timers;

import android.app.Dialog;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.ActivityTimerTask;

import AppGlobals.AppUtils;

import java.util.Timer;

import models.SessionInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telrano.ir.bidarz.activities.ActivityProfileSessions;

public final class RefreshTimer implements app.dialog.ItemListener {
    public final int kind;
    public int interval;
    public int intervalMs;
    public int intervalMillis;
    public int delay;
    public Runnable task;
    public Runnable onTick;
    public Runnable callback;
    public Runnable listener;
    public Runnable tickListener;
    public Timer timer;

    public ActivityProfileSessions activity;
    public SessionInfo sessionInfo;
    public int position;

    public RefreshTimer(int kind, byte flags) {
        this.kind = kind;
    }

    public RefreshTimer(ActivityProfileSessions activity, SessionInfo sessionInfo, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.sessionInfo = sessionInfo;
        this.position = position;
    }

    public final void start() {
        stop();
        if (onTick != null || callback != null || listener != null || tickListener != null) {
            task = onTick != null ? onTick : callback != null ? callback : listener != null ? listener : tickListener;
        }
        if (task == null) {
            return;
        }
        int period = interval > 0 ? interval : intervalMs > 0 ? intervalMs : intervalMillis > 0 ? intervalMillis : delay > 0 ? delay : 1000;
        Timer newTimer = new Timer();
        timer = newTimer;
        newTimer.schedule(new ActivityTimerTask(this, 8), period, period);
    }

    public final void play() {
        start();
    }

    public final void stop() {
        Timer current = timer;
        if (current != null) {
            current.cancel();
            current.purge();
            timer = null;
        }
    }

    public final void onDialogShown(Dialog dialog) {
    }

    public final void onDialogDismissed() {
    }

    public final void onDialogError(String value) {
        final ActivityProfileSessions sessions = this.activity;
        final int index = this.position;
        StringBuilder builder = new StringBuilder("{");
        builder.append((String) sessions.viewModel.session.authFields);
        builder.append("\"id\":");
        builder.append(JSONObject.quote(sessionInfo.id));
        builder.append("}");
        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call<String> call = api.destroySession(RequestBody.create(builder.toString(), MediaType.Companion.get("application/json")));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String message = "";
                boolean removed = false;
                try {
                    JSONObject result = new JSONObject(response.body());
                    message = result.optString("message");
                    removed = response.isSuccessful() && !result.optBoolean("error") && !"error".equals(result.optString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean done = removed;
                final String text = message;
                sessions.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done && index >= 0 && index < sessions.progressPanel.size()) {
                            sessions.progressPanel.remove(index);
                            sessions.stopPanel.notifyItemRemoved(index);
                        }
                        AppUtils.showMessage(sessions, text, done ? 2 : 1);
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                sessions.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showMessage(sessions, t.getMessage(), 1);
                    }
                });
            }
        });
    }
}
