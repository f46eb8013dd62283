/*
 * Shows a three-column grid of items that background tasks load page by page, and returns a target
 * file path to the screen that opened it. onCreate builds the views, the adapter, the scroll
 * listener and a result launcher, reads the "picker_type" and "picker_path" extras, then asks for
 * storage access. On each resume the screen either finishes at once (when usingSystemPicker is
 * set) or calls reloadItems, which picks its behaviour from amountPanel. openFolder and loadPage
 * set the loading flags and queue a UiUpdateTask for the path kept in buyAdapter. Every task is
 * handed this activity, so the tasks, the adapter and the activity all work on the same items
 * list.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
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
    /**
     * Constant 0 that no code in this class reads.
     */
    public static final int defaultState = 0;
    public int pageCount, addedCount;
    public ActivityResultLauncher pickerLauncher;
    /**
     * Picker type from the "picker_type" extra, 1 if the extra is absent; reloadItems switches on
     * it.
     */
    public int amountPanel;
    public ContentResolver contentResolver;
    public ImageButton container;
    public TextView limitPanel;
    public ViewGroup progressView;
    public ViewGroup emptyView;
    public RecyclerView stopPanel;
    public int pageIndex;
    public int pageSize;
    /**
     * Set to 0 by reloadItems and to 1 while openFolder has a folder load queued.
     */
    public int state;
    public String buyAdapter;
    public String filePath;
    /**
     * Backing list given to the adapter. It is cleared in place rather than replaced, so the
     * adapter and the tasks keep the same reference.
     */
    public ArrayList items;
    /**
     * When true at resume time, the activity finishes with a cancel result instead of reloading.
     */
    public boolean usingSystemPicker;
    public boolean isLoading;
    public MultiTypeAdapter adapter;
    /**
     * Index where the next batch of rows begins: the list size when openFolder runs, so it is 0
     * after a fresh load.
     */
    public int startPosition;

    public ActivityPicker() {
    }

    /**
     * Always sends filePath back as the "target" extra, even on cancel. The result code -1 is
     * Activity.RESULT_OK and 0 is RESULT_CANCELED.
     */
    public final void finishWithResult(boolean isResult) {
        Intent intent = new Intent();
        intent.putExtra("target", this.filePath);
        setResult(isResult ? -1 : 0, intent);
        this.finish();
    }

    /**
     * Types 2 and 3 both empty the list and show the empty view without loading anything. Type 4
     * queues PickerRefreshTask(this, 3), and every other type, including the default 1, queues
     * PickerRefreshTask(this, 4), with the progress view shown meanwhile.
     */
    public final void reloadItems() {
        switch (this.amountPanel) {
            case 2 -> {
                this.items.clear();
                this.adapter.submitList(this.items);
                this.progressView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
            case 3 -> {
                this.items.clear();
                this.adapter.submitList(this.items);
                this.progressView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
            case 4 -> {
                this.state = 0;
                this.items.clear();
                this.progressView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                TaskRunner.getInstance().execute(new PickerRefreshTask(this, 3));
            }
            default -> {
                this.state = 0;
                this.items.clear();
                this.progressView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                TaskRunner.getInstance().execute(new PickerRefreshTask(this, 4));
            }
        }

    }

    /**
     * Stores limit as the new page size, then reloads the current folder. offset becomes
     * openFolder's resultCode, so loadPage(0, 30) restarts the list, while loadPage(30, 30) keeps
     * the rows already loaded.
     */
    public final void loadPage(int offset, int limit) {
        this.pageSize = limit;
        openFolder(offset, this.buyAdapter);
    }

    /**
     * path is remembered in buyAdapter so loadPage can reload it later. resultCode acts as an
     * offset: 0 means a fresh listing.
     */
    public final void openFolder(int resultCode, String path) {
        this.buyAdapter = path;
        this.isLoading = true;
        this.pageIndex = 0;
        this.state = 1;
        // Any non-zero value keeps the existing rows, so new results are appended after them.
        if (resultCode == 0) {
            this.items.clear();
        }

        // Taken after any clearing, so this is 0 for a fresh listing and the old size for an
        // append.
        this.startPosition = this.items.size();
        this.progressView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        TaskRunner.getInstance().execute(new UiUpdateTask(this, path, resultCode, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558471);
        this.contentResolver = appContext.getContentResolver();
        this.limitPanel = this.findViewById(2131363226);
        this.container = this.findViewById(2131363209);
        this.stopPanel = this.findViewById(2131363011);
        this.progressView = this.findViewById(2131362994);
        this.emptyView = this.findViewById(2131362650);
        this.limitPanel.setText(2131887285);
        // The second argument, 13, is passed through unchanged.
        this.container.setOnClickListener(new k_2(this, 13));
        this.amountPanel = 1;
        this.state = 0;
        this.isLoading = false;
        this.usingSystemPicker = false;
        // Default page size, kept until loadPage supplies a different limit.
        this.pageSize = 30;
        // Folder under the app-specific external files directory, named by a string resource.
        this.mediaFolderPath = appContext.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + this.getString(2131886161);
        // Default target is a timestamp-named .jpg in that folder. It is replaced below when the
        // intent carries "picker_path".
        this.filePath = this.mediaFolderPath + File.separator + System.currentTimeMillis() + ".jpg";
        this.items = new ArrayList();
        DiffCallback diffCallback = new DiffCallback(24);
        PickerCallback pickerCallback = new PickerCallback(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(diffCallback, 20);
        adapter.listener = pickerCallback;
        this.adapter = adapter;
        this.adapter.submitList(this.items);
        this.stopPanel.setAdapter(this.adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.stopPanel.setLayoutManager(gridLayoutManager);
        // Without an item animator, submitting the list does not animate row changes.
        this.stopPanel.setItemAnimator((RecyclerView.ItemAnimator) null);
        // The listener gets the grid layout manager so it can read positions from it.
        this.stopPanel.setOnScrollChangeListener(new PickerScrollListener(this, gridLayoutManager));
        // Results from activities started through pickerLauncher go to ActionCallback(this, 28).
        this.pickerLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActionCallback(this, 28));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.amountPanel = bundle.getInt("picker_type", 1);
            this.filePath = bundle.getString("picker_path", this.filePath);
        }

        // Runs last, after every field and view is set, because the callback is given this
        // activity.
        this.requestStorageAccess(new PickerCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh back-press handler is installed on every resume.
        this.backPressGuard = new PickerCallback(this);
        if (this.usingSystemPicker) {
            this.finishWithResult(false);
        } else {
            this.reloadItems();
        }

    }
}
