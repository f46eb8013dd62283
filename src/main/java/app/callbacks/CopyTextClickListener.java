/*
 * Copies the current text of one view to the system clipboard on tap and confirms with a short
 * toast.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCSell;

public final class CopyTextClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityOTCSell activity;
    public final TextView textView;

    public CopyTextClickListener(ActivityOTCSell activity, TextView textView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        ActivityOTCSell activity = this.activity;
        // The mode chooses only the clip label: 0 uses the deposit amount title, and any other
        // value uses the transfer code title.
        switch (mode) {
            case 0:
                // The text is read at click time, so whatever the view shows when tapped is what
                // gets copied.
                ClipData clip = ClipData.newPlainText(
                        activity.getString(R.string.title_deposit_amount_info),
                        textView.getText()
                );
                // Replaces whatever was on the clipboard before.
                activity.clipboardManager.setPrimaryClip(clip);
                Toast.makeText(activity, R.string.action_copied_content, Toast.LENGTH_SHORT).show();
                break;
            default:
                ClipData clip2 = ClipData.newPlainText(
                        activity.getString(R.string.title_transfer_code),
                        textView.getText()
                );
                // Same copy-and-toast sequence as mode 0; only the label attached to the clip
                // differs.
                activity.clipboardManager.setPrimaryClip(clip2);
                Toast.makeText(activity, R.string.action_copied_content, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
