/*
 * Long-click listener that reports every long press as handled and does nothing else.
 */
package app.ui.holder;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
