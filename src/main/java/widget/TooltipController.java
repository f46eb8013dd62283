package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import models.TooltipItem;

public final class TooltipController implements View.OnClickListener {
    public final Activity activity;
    public final ViewGroup anchor;
    public final ArrayList<Object> items = new ArrayList<>();
    public int position;
    public FrameLayout overlay;

    public TooltipController(Activity activity, ViewGroup anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public final void show() {
        dismiss();
        if (position < 0 || position >= items.size()) {
            return;
        }
        TooltipItem item = (TooltipItem) items.get(position);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        layer.setClickable(true);
        layer.setOnClickListener(this);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        card.setBackground(background);

        TextView title = new TextView(activity);
        title.setText(item.title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        card.addView(title);

        TextView message = new TextView(activity);
        message.setText(item.message);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        card.addView(message);

        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] targetLocation = new int[2];
        View target = item.view;
        target.getLocationInWindow(targetLocation);
        int targetTop = targetLocation[1] - anchorLocation[1];
        int targetBottom = targetTop + target.getHeight();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pad;
        params.rightMargin = pad;
        if (targetBottom > anchor.getHeight() / 2) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = Math.max(anchor.getHeight() - targetTop + pad / 2, pad);
        } else {
            params.gravity = Gravity.TOP;
            params.topMargin = targetBottom + pad / 2;
        }
        layer.addView(card, params);

        anchor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
    }

    public final void dismiss() {
        if (overlay != null) {
            anchor.removeView(overlay);
            overlay = null;
        }
    }

    @Override
    public void onClick(View v) {
        position++;
        if (position < items.size()) {
            show();
        } else {
            dismiss();
        }
    }
}
