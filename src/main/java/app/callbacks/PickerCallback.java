/*
 * Serves the picker screen both as a yes/no result handler that deletes the file at filePath and
 * as its back-press handler.
 */
package app.callbacks;

import java.io.File;

import telrano.ir.bidarz.activities.ActivityPicker;

public final class PickerCallback implements BooleanCallback, BackPressHandler {
    public final ActivityPicker picker;

    public PickerCallback(ActivityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(boolean granted) {
        ActivityPicker activity = this.picker;
        if (granted) {
            File file = new File(activity.filePath);
            // Only an existing regular file is deleted; a directory or a missing path is left
            // alone, and a false result does nothing.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        ActivityPicker activity = this.picker;
        // In state 1, back reloads the items and returns false; otherwise it returns true.
        if (activity.state == 1) {
            activity.reloadItems();
            return false;
        }
        return true;
    }
}
