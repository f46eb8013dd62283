package telrano.ir.bidarz.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k_2;

import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.BaseActivity;
import app.callbacks.PickerRefreshTask;
import app.callbacks.PickerCallback;
import app.callbacks.PickerScrollListener;
import app.callbacks.UiUpdateTask;

import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;

import tasks.TaskRunner;

import isFavorite.ActionCallback;

import java.io.File;
import java.util.ArrayList;

public class ActivityPicker extends BaseActivity implements LifecycleObserver {
    public static final int typeSpinner = 0;
    public ActivityResultLauncher buyList;
    public int amountPanel;
    public ContentResolver buyOrders;
    public ImageButton container;
    public TextView limitPanel;
    public ViewGroup progressPanel;
    public ViewGroup marketPanel;
    public RecyclerView stopPanel;
    public int TabsController;
    public int loadingPanel;
    public int marketPricePanel;
    public String buyAdapter;
    public String sellAdapter;
    public ArrayList sellOrders;
    public boolean openOrdersView;
    public boolean sellList;
    public MultiTypeAdapter openOrdersList;
    public int openOrdersAdapter;

    public ActivityPicker() {
    }

    public final void finishWithResult(boolean isResult) {
        Intent intent = new Intent();
        intent.putExtra("target", this.sellAdapter);
        setResult(isResult ? -1 : 0, intent);
        this.finish();
    }

    public final void reloadItems() {
        switch (this.amountPanel) {
            case 2 -> {
                this.sellOrders.clear();
                this.openOrdersList.submitList(this.sellOrders);
                this.progressPanel.setVisibility(8);
                this.marketPanel.setVisibility(0);
            }
            case 3 -> {
                this.sellOrders.clear();
                this.openOrdersList.submitList(this.sellOrders);
                this.progressPanel.setVisibility(8);
                this.marketPanel.setVisibility(0);
            }
            case 4 -> {
                this.marketPricePanel = 0;
                this.sellOrders.clear();
                this.progressPanel.setVisibility(0);
                this.marketPanel.setVisibility(8);
                TaskRunner.getInstance().execute(new PickerRefreshTask(this, 3));
            }
            default -> {
                this.marketPricePanel = 0;
                this.sellOrders.clear();
                this.progressPanel.setVisibility(0);
                this.marketPanel.setVisibility(8);
                TaskRunner.getInstance().execute(new PickerRefreshTask(this, 4));
            }
        }

    }

    public final void openFolder(int resultCode, String path) {
        this.buyAdapter = path;
        this.sellList = true;
        this.TabsController = 0;
        this.marketPricePanel = 1;
        if (resultCode == 0) {
            this.sellOrders.clear();
        }

        this.openOrdersAdapter = this.sellOrders.size();
        this.progressPanel.setVisibility(0);
        this.marketPanel.setVisibility(8);
        TaskRunner.getInstance().execute(new UiUpdateTask(this, path, resultCode, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558471);
        this.buyOrders = appContext.getContentResolver();
        this.limitPanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.stopPanel = this.findViewById(2131363011);
        this.progressPanel = this.findViewById(2131362994);
        this.marketPanel = this.findViewById(2131362650);
        this.limitPanel.setText(2131887285);
        this.container.setOnClickListener(new k_2(this, 13));
        this.amountPanel = 1;
        this.marketPricePanel = 0;
        this.sellList = false;
        this.openOrdersView = false;
        this.loadingPanel = 30;
        this.mediaFolderPath = appContext.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + this.getString(2131886161);
        this.sellAdapter = this.mediaFolderPath + File.separator + System.currentTimeMillis() + ".jpg";
        this.sellOrders = new ArrayList();
        DiffCallback diffCallback = new DiffCallback(24);
        PickerCallback pickerCallback = new PickerCallback(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 20);
        adapter.listener = pickerCallback;
        this.openOrdersList = adapter;
        this.openOrdersList.submitList(this.sellOrders);
        this.stopPanel.setAdapter(this.openOrdersList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.stopPanel.setLayoutManager(gridLayoutManager);
        this.stopPanel.setItemAnimator((RecyclerView.ItemAnimator) null);
        this.stopPanel.setOnScrollChangeListener(new PickerScrollListener(this, gridLayoutManager));
        this.buyList = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActionCallback(this, 28));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.amountPanel = bundle.getInt("picker_type", 1);
            this.sellAdapter = bundle.getString("picker_path", this.sellAdapter);
        }

        this.requestStorageAccess(new PickerCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backPressGuard = new PickerCallback(this);
        if (this.openOrdersView) {
            this.finishWithResult(false);
        } else {
            this.reloadItems();
        }

    }
}
