/*
 * Opens a contact channel on the support screen using the stored value. Mode 0 dials it as a phone
 * number, mode 1 composes an email to it, and any other mode parses it as a URI for
 * openUriChooser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySupportContact;

public final class SupportContactClickListener implements View.OnClickListener {

    public final ActivitySupportContact contact;
    public final String value;
    public final int mode;

    public SupportContactClickListener(ActivitySupportContact contact, String value, int mode) {
        this.mode = mode;
        this.contact = contact;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        String value = this.value;
        final ActivitySupportContact activity = contact;
        switch (mode) {
            case 0: {
                activity.dialPhone(value);
                return;
            }
            case 1: {
                // The value follows "mailto:" unencoded, and the chooser title comes from the
                // iban_refresh string resource.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + value));
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.iban_refresh)));
                return;
            }
            default: {
                activity.openUriChooser(Uri.parse(value));
            }
        }
    }
}
