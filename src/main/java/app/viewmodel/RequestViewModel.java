package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.network.ImageCallback;
import app.network.ResponseCallback;
import models.LocalStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import session.ApiSession;

public class RequestViewModel extends AndroidViewModel {
    public final ApiSession session;
    public final DecimalFormat numberFormat = new DecimalFormat("#,##0.########");

    public RequestViewModel(Application application) {
        super(application);
        this.session = new ApiSession(application);
    }

    @Override
    protected void onCleared() {
        session.close();
        super.onCleared();
    }

    public LiveData<List<LocalStore>> observeUsers() {
        return session.users;
    }

    public String format(double value) {
        return numberFormat.format(value);
    }

    public void loadImage(String key, int imageType, ImageCallback callback) {
        session.loadImage(key, imageType, callback);
    }

    public void enqueueRequest(String key, int imageType, ImageCallback callback) {
        session.loadImage(key, imageType, callback);
    }

    private ExchangeApi api() {
        return RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
    }

    private ExchangeApi tradeApi() {
        return RetrofitClient.getTradeRetrofit().create(ExchangeApi.class);
    }

    private RequestBody body(String fields) {
        return RequestBody.create("{" + session.authFields + fields + "}", MediaType.get("application/json"));
    }

    private void send(Call<String> call, int kind, ResponseCallback callback) {
        try {
            call.enqueue(new ApiCallback(kind, session, callback, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchWallet(int type, int coinId, String symbol, ResponseCallback callback) {
        send(api().getCoin(body("\"type\":" + type + ", \"coinId\":" + coinId + ", \"symbol\":" + JSONObject.quote(symbol))), 19, callback);
    }

    public void searchPages(int type, int page, String search, ResponseCallback callback) {
        send(api().getAllCoins(body("\"type\":" + type + ", \"page\":" + page + ", \"search\":" + JSONObject.quote(search == null ? "" : search))), 19, callback);
    }

    public void fetchWallet(ResponseCallback callback) {
        send(api().getBankAccounts(body("")), 19, callback);
    }

    public void fetchSettings(ResponseCallback callback) {
        send(api().initFinancial(body("")), 19, callback);
    }

    public void fetchProfile(ResponseCallback callback) {
        send(api().getProfile(body("")), 19, callback);
    }

    public void fetch(String path, int limit, ResponseCallback callback) {
        send(api().postTo("/" + path, body("\"limit\":" + limit)), 19, callback);
    }

    public void fetchHistory(ResponseCallback callback) {
        send(api().getUserTransactions(body("")), 19, callback);
    }

    public void fetchFinancialList(ResponseCallback callback) {
        send(api().getUserTransactions(body("\"type\":\"offline\"")), 19, callback);
    }

    public void fetchStats(ResponseCallback callback) {
        send(api().getOfflineInfo(body("")), 19, callback);
    }

    public void fetchCoins(ResponseCallback callback) {
        send(api().initP2p(body("")), 19, callback);
    }

    public void fetchFiltered(int type, int page, int hideCancelled, ResponseCallback callback) {
        RequestBody data = body("\"pageNumber\":" + page + ", \"hideCancelled\":" + hideCancelled);
        send(type == 1 ? api().getP2pUserProducts(data) : api().getP2pOrders(data), 19, callback);
    }

    public void fetchDetails(String requestId, ResponseCallback callback) {
        send(api().getP2pRequestStatus(body("\"requestId\":" + JSONObject.quote(requestId))), 19, callback);
    }

    public void fetchStatus(String requestId, ResponseCallback callback) {
        send(api().getP2pRequestState(body("\"requestId\":" + JSONObject.quote(requestId))), 19, callback);
    }

    public void requestByProductId(String requestId, ResponseCallback callback) {
        send(api().getP2pBuyer(body("\"requestId\":" + JSONObject.quote(requestId))), 19, callback);
    }

    public void fetchRecord(String requestId, ResponseCallback callback) {
        send(api().getP2pFeedback(body("\"requestId\":" + JSONObject.quote(requestId))), 19, callback);
    }

    public void fetchOpenList(ResponseCallback callback) {
        send(api().getP2pWithdrawalInfo(body("")), 19, callback);
    }

    public void requestExtraTime(String requestId, int minutes, ResponseCallback callback) {
        send(api().updateP2pRequestState(body("\"requestId\":" + JSONObject.quote(requestId) + ", \"action\":\"requestMoreTime\", \"time\":" + minutes)), 19, callback);
    }

    public void extendDeadline(String requestId, ResponseCallback callback) {
        send(api().updateP2pRequestState(body("\"requestId\":" + JSONObject.quote(requestId) + ", \"action\":\"acceptMoreTime\"")), 19, callback);
    }

    public void submitItems(String requestId, String votes, ResponseCallback callback) {
        send(api().setP2pFeedback(body("\"requestId\":" + JSONObject.quote(requestId) + ", \"votes\":" + votes)), 19, callback);
    }

    public void setContactBlocked(String contactUserId, boolean blocked, ResponseCallback callback) {
        RequestBody data = body("\"contactUserId\":" + JSONObject.quote(contactUserId));
        send(blocked ? api().blockChat(data) : api().unblockChat(data), 19, callback);
    }

    public void setContactStatus(String contactUserId, boolean pinned, ResponseCallback callback) {
        RequestBody data = body("\"contactUserId\":" + JSONObject.quote(contactUserId));
        send(pinned ? api().pinChat(data) : api().unpinChat(data), 19, callback);
    }

    public void fetchPagedList(int workerId, int page, ResponseCallback callback) {
        send(api().getVipWorkerOrders(body("\"id\":" + workerId + ", \"page\":" + page)), 19, callback);
    }

    public void fetchPage(int type, int page, String title, int exceptCanceled, ResponseCallback callback) {
        send(tradeApi().getOrderHistory(title, page, exceptCanceled), 18, callback);
    }

    public void loadOrders(Integer type, int page, String title, int exceptCanceled, ResponseCallback callback) {
        send(type == 2 ? tradeApi().getOpenOrders(page) : tradeApi().getClosedOrders(page), 18, callback);
    }

    public void fetchById(String pair, ResponseCallback callback) {
        send(tradeApi().initMarket(pair), 18, callback);
    }

    public void fetchByName(String pair, boolean favorite, ResponseCallback callback) {
        send(favorite ? tradeApi().removeFavorite(pair) : tradeApi().addFavorite(pair), 18, callback);
    }
}
