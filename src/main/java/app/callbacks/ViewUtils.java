package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import models.SelectedItem;

public final class ViewUtils {

    public static void showPanel(View view) {
        BaseActivity.animateIn(view);
    }

    public static void restoreView(View view) {
        BaseActivity.animateIn(view);
    }

    public static void animateIn(View view) {
        BaseActivity.animateIn(view);
    }

    public static boolean setToggleState(ImageView view, boolean isOn, boolean force) {
        return BaseActivity.toggleSwitch(view, isOn, force);
    }

    public static SelectedItem buildSelectedItem(ViewGroup container, View selectedView) {
        return BaseActivity.buildSelectedItem(container, selectedView);
    }

    public static void toggleButton(ImageButton button) {
        BaseActivity.toggleButton(button);
    }
}
