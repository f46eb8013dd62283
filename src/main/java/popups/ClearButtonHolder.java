package popups;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.GiftMainListener;
import app.callbacks.ResultUpdater;
import app.camera.video.ApiCallback;
import app.network.ResponseCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;
import dialogs.CustomDialog;
import search.PagedListFilter;
import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public final class ClearButtonHolder implements ResponseCallback, PagedListFilter {

    public BaseActivity activity;

    public RequestViewModel viewModel;

    public ArrayList items;

    public boolean loading;

    public int total;

    public int page;

    public int currentPage;

    public int lastPage;

    public InputMethodManager inputMethodManager;

    public CustomDialog dialog;

    public EditText searchField;

    public ImageView clearButton;

    public ViewGroup progressLayout;

    public ViewGroup blankLayout;

    public CustomLinearLayoutManager layoutManager;

    public MultiTypeAdapter adapter;

    public GiftMainListener onSelect;

    public String search = "";

    public final void loadPage(int page) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.page = page;
        this.currentPage = page;
        if (page == 1 && this.items.size() > 0) {
            this.items.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.search = this.searchField.getText().toString().trim().toLowerCase(Locale.ROOT);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.blankLayout.setVisibility(View.GONE);
        ApiSession session = this.viewModel.session;
        String json = "{" + session.authFields + "}";
        ApiCallback callback = new ApiCallback(19, session, this, false);
        Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).initBidgift(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
        }
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        this.activity.runOnUiThread(new ResultUpdater(this, success, status, message, body, this.search, 2));
    }
}
