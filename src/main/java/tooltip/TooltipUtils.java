package tooltip;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class TooltipUtils {

    private TooltipUtils() {
    }

    public static void setTooltip(View view, String text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
