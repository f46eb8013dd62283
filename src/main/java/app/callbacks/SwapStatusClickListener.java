/*
 * Routes clicks on the swap status screen by kind: 0 closes the screen, 1 and 3 both refresh the
 * status, 2 opens the swap history and closes this screen, 4 toggles auto refresh, and any other
 * kind opens the order guide link through the activity's chooser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySwapHistory;
import telrano.ir.bidarz.activities.ActivitySwapStatus;

public final class SwapStatusClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivitySwapStatus activity;

    public SwapStatusClickListener(ActivitySwapStatus activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivitySwapStatus status = activity;
        switch (kind) {
            case 0: {
                status.finish();
                return;
            }
            case 1: {
                status.fetchStatus();
                return;
            }
            case 2: {
                status.getClass();
                status.startActivity(new Intent(status, ActivitySwapHistory.class));
                // Finishing right after starting history removes this screen from the back stack,
                // so pressing back from history does not return here.
                status.finish();
                return;
            }
            case 3: {
                status.fetchStatus();
                return;
            }
            case 4:
                // The toggle's state lives in its view tag. Turning it off dims the close button
                // to 40% opacity, and turning it on restores full opacity.
                if ("on".equals(status.autoRefreshToggle.getTag())) {
                    status.autoRefreshToggle.setTag("off");
                    status.autoRefreshToggle.setImageResource(R.drawable.fill_0_ic_toggle_off_24px);
                    status.closeButton.setAlpha(0.4F);
                    return;
                } else {
                    status.autoRefreshToggle.setTag("on");
                    status.autoRefreshToggle.setImageResource(R.drawable.fill_1_ic_check_box_24px);
                    status.closeButton.setAlpha(1.0F);
                    return;
                }
            default: {
                status.openUriChooser(Uri.parse(status.getString(R.string.url_order_guide)));
            }
        }
    }
}
