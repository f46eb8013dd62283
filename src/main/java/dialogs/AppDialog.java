package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import models.ClubDetailsItem;
import telrano.ir.bidarz.R;

public class AppDialog extends CustomDialog {

    public AppDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    public AppDialog(int kind, Context context, ClubDetailsItem item) {
        super(context, R.layout.layout_dialog_club_details);
        ((TextView) findViewById(R.id.tv_prize_title)).setText(item.subtitle);
        ((TextView) findViewById(R.id.tv_time)).setText(item.time);
        ((TextView) findViewById(R.id.tv_redeemed)).setText(String.valueOf(item.amount));
        ((TextView) findViewById(R.id.tv_description)).setText(item.description);
        ((TextView) findViewById(R.id.tv_club)).setText(item.title);
        findViewById(R.id.btn_copy).setVisibility(View.GONE);
        findViewById(R.id.btn_share).setVisibility(View.GONE);
        findViewById(R.id.submit_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
