package push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.ItemBinder;
import app.callbacks.MainTabsCallback;
import app.camera.video.ApiCallback;
import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import telrano.ir.bidarz.BidarzApplication;

public final class TokenCompleteListener implements OnCompleteListener<String> {

    public final int kind;

    public final BidarzApplication app;

    public final MainTabsCallback callback;

    public TokenCompleteListener(int kind, BidarzApplication app, MainTabsCallback callback) {
        this.kind = kind;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        this.app.tokenFetched = true;
        String pushId = task.getResult();
        ApiSession session = this.callback.activity.viewModel.session;
        String prefix = session.authFields != null ? session.authFields : "";
        String json = "{" + prefix + "\"pushId\":\"" + pushId + "\"}";
        ApiCallback responseCallback = new ApiCallback(19, session, new ItemBinder(this.kind), false);
        Call<String> call = RetrofitClient.getV5Retrofit().create(ExchangeApi.class).updatePushToken(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
