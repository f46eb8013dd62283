/*
 * Loads the next page of picker items when the grid is scrolled to its last item.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import telrano.ir.bidarz.activities.ActivityPicker;

public final class PickerScrollListener implements View.OnScrollChangeListener {
    public final ActivityPicker picker;
    public final GridLayoutManager layoutManager;

    public PickerScrollListener(ActivityPicker picker, GridLayoutManager layoutManager) {
        this.picker = picker;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollChange(
            View view, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY
    ) {
        ActivityPicker activity = this.picker;
        int pictureCount = activity.items.size();
        // No page is requested while one is loading, or unless pageIndex equals pageCount.
        if (activity.isLoading || activity.pageIndex != activity.pageCount) {
            return;
        }
        LinearLayoutManager manager = this.layoutManager;
        // Passes only when the first visible position is above 0 and the last visible position
        // reaches the final item; with 40 items, last visible 39 passes because 39 > 38, while 38
        // does not.
        if (manager.findFirstVisibleItemPosition() <= 0 || manager.findLastVisibleItemPosition() <= pictureCount - 2) {
            return;
        }
        // The current item count is the offset of the next page.
        activity.loadPage(pictureCount, activity.pageSize);
    }
}
