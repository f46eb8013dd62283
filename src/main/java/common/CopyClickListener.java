package common;

import android.content.ClipData;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCBuy;

public final class CopyClickListener implements View.OnClickListener {
    public final ActivityOTCBuy activity;
    public final TextView textView;
    public final int mode;

    public CopyClickListener(ActivityOTCBuy activity, TextView textView, int mode) {
        this.activity = activity;
        this.textView = textView;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ActivityOTCBuy activity = this.activity;
        int label;
        switch (this.mode) {
            case 0:
            case 2:
                label = R.string.wallet_address;
                break;
            case 1:
            case 3:
                label = R.string.tag;
                break;
            default:
                label = R.string.tracking_code;
                break;
        }
        activity.clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(label), this.textView.getText()));
        Toast.makeText(activity, R.string.action_copied_content, Toast.LENGTH_SHORT).show();
    }
}
