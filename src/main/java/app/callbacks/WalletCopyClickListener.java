/*
 * Handles taps on the wallet transaction details screen. Kind 0 closes the screen; the other kinds
 * copy one shown value to the clipboard as plain text and confirm with a short toast.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.activities.ActivityWalletTransactionDetails;

public final class WalletCopyClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivityWalletTransactionDetails details;

    public WalletCopyClickListener(ActivityWalletTransactionDetails aDetails, int argKind) {
        kind = argKind;

        details = aDetails;

    }

    @Override
    public final void onClick(View v) {
        ActivityWalletTransactionDetails aDetails = this.details;
        switch (kind) {
            case 0 :
                aDetails.finish();
                break;
            // Kind 1 copies typeView, kind 2 copies amountView, and any other kind copies
            // statusView. Kind 2 and the default share one clip label resource, and every copy
            // shows the same toast string resource.
            case 1 :
                aDetails.clipboard.setPrimaryClip(ClipData.newPlainText(aDetails.getString(2131886698), aDetails.typeView.getText()));
                Toast.makeText(aDetails, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            case 2 :
                aDetails.clipboard.setPrimaryClip(ClipData.newPlainText(aDetails.getString(2131886418), aDetails.amountView.getText()));
                Toast.makeText(aDetails, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            default :
                aDetails.clipboard.setPrimaryClip(ClipData.newPlainText(aDetails.getString(2131886418), aDetails.statusView.getText()));
                Toast.makeText(aDetails, 2131886368, Toast.LENGTH_SHORT).show();
        }
    }
}
