/*
 * Click handler for the settings screen, with the action chosen by kind. The actions are: close
 * the screen, open a link taken from a string resource, copy the instruction text to the clipboard
 * with a toast, or submit a code with "activate", "deactivate" or an empty string. Any other kind
 * turns on autoSubmit before submitting the empty string.
 */
package app.callbacks;

import android.content.ClipData;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.activities.ActivitySettingsGoogle;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ActivitySettingsGoogle settings;

    public SettingsClickListener2(ActivitySettingsGoogle varSettings, int varKind) {
        this.kind = varKind;
        this.settings = varSettings;
    }

    @Override
    public final void onClick(View view) {
        ActivitySettingsGoogle varSettings = this.settings;
        switch (this.kind) {
            case 0:
                varSettings.finish();
                return;
            case 1:
                varSettings.openUri(Uri.parse(varSettings.getString(2131887634)));
                return;
            case 2:
                // The clip label comes from a string resource; the copied text is whatever the
                // instruction view shows at click time.
                ClipData varClip = ClipData.newPlainText(varSettings.getString(2131886356), varSettings.instructionView.getText());
                varSettings.clipboard.setPrimaryClip(varClip);
                Toast.makeText(varSettings, 2131886368, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                varSettings.submitCode("activate");
                return;
            case 4:
                varSettings.submitCode("deactivate");
                return;
            default:
                // autoSubmit is set before submitCode is called, so that call already sees it as
                // true.
                varSettings.autoSubmit = true;
                varSettings.submitCode("");
                return;
        }
    }
}
