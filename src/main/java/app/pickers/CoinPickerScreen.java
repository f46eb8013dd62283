package app.pickers;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.callbacks.BaseActivity;
import app.callbacks.ResponseTask;
import app.network.ResponseCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import dialogs.CustomDialog;

import java.util.ArrayList;

import models.CoinInfo;

import navigation.BackHandler;

import search.PagedListSearch;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public final class CoinPickerScreen implements ResponseCallback, PagedListSearch {
    public BaseActivity activity;
    public RequestViewModel viewModel;
    public ArrayList<CoinInfo> items;
    public boolean loading;
    public int listType;
    public int offset;
    public int currentPage;
    public int totalPage;
    public String selectedId;
    public String selectedCode;
    public InputMethodManager inputMethodManager;
    public CustomDialog dialog;
    public EditText searchInput;
    public ImageView clearButton;
    public ViewGroup emptyView;
    public ViewGroup emptyLoadingView;
    public CustomLinearLayoutManager layoutManager;
    public MultiTypeAdapter adapter;
    public BackHandler listener;

    public final void loadPage(int page) {
        loading = true;
        currentPage = page;
        if (page == 1 && items.size() > 0) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        emptyLoadingView.setVisibility(View.VISIBLE);
        String search = searchInput.getText().toString().trim();
        viewModel.searchPages(listType, page, search, this);
    }

    @Override
    public final void onResponse(String status, String message, String body, boolean success) {
        activity.runOnUiThread(new ResponseTask(this, success, status, message, body, 7));
    }
}
