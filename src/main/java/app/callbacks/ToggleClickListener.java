/*
 * Flips an on/off switch, made of an icon and a label, on each click. The icon's tag holds the
 * state. A tag of "on" switches to off, with the off icon and the input background, and any other
 * tag switches to on with the success background. Both kind values run the same toggle.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telrano.ir.bidarz.R;

public final class ToggleClickListener implements View.OnClickListener {
    public final TextView label;
    public final ImageView icon;
    public ToggleClickListener(ImageView icon, TextView label, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    public final int kind;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A tag that was never set is null, which counts as off, so the first click turns
                // the switch on.
                if ("on".equals(icon.getTag())) {
                    icon.setTag("off");
                    icon.setImageResource(R.drawable.ic_toogle_off);
                    // The label's background follows the state: the input box style when off, the
                    // success box style when on.
                    label.setBackgroundResource(R.drawable.back_login_input);
                } else {
                    icon.setTag("on");
                    icon.setImageResource(R.drawable.ic_toogle_on);
                    label.setBackgroundResource(R.drawable.back_success_box);
                }
                break;
            }
            default: {
                if ("on".equals(icon.getTag())) {
                    icon.setTag("off");
                    icon.setImageResource(R.drawable.ic_toogle_off);
                    label.setBackgroundResource(R.drawable.back_login_input);
                } else {
                    icon.setTag("on");
                    icon.setImageResource(R.drawable.ic_toogle_on);
                    label.setBackgroundResource(R.drawable.back_success_box);
                }
                break;
            }
        }
    }
}
