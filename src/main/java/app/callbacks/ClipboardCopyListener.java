/*
 * Copies one of two referral values from the owning fragment to the system clipboard when a view
 * is clicked, then shows a short confirmation toast. The constructor's kind picks the value: kind
 * 0 copies the code view's text, and any other kind copies the link view's text.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.R;

public final class ClipboardCopyListener implements View.OnClickListener {
    public final int kind;
    public final AffiliateTabsFragment owner;

    public ClipboardCopyListener(AffiliateTabsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AffiliateTabsFragment fragment = owner;
        switch (kind) {
            case 0:
                // The clip label comes from a string resource, and the text is whatever the code
                // view shows at the moment of the click, not a value saved earlier.
                ClipData codeClip = ClipData.newPlainText(fragment.getString(R.string.label_referral_text), fragment.referralCodeView.getText());
                fragment.clipboard.setPrimaryClip(codeClip);
                Toast.makeText(fragment.activity, R.string.message_copied, Toast.LENGTH_SHORT).show();
                return;
            default:
                ClipData linkClip = ClipData.newPlainText(fragment.getString(R.string.label_referral_link), fragment.referralLinkView.getText());
                fragment.clipboard.setPrimaryClip(linkClip);
                Toast.makeText(fragment.activity, R.string.message_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
