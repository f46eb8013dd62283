package o7;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHelper {

    private TooltipHelper() {
    }

    public static void setTooltip(View view, String text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
