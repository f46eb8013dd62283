/*
 * Handles every click on the peer-to-peer buy screen with one listener, where classId picks the
 * action. The listener keeps no state of its own and reads and writes fields on the ActivityP2PBuy
 * it holds. Most branches call a method on that activity, copy one of its text views to the
 * clipboard, or paste clipboard text into an input. Shared activity state decides several
 * outcomes: busy and currentStep decide what going back does, the tagToggle tag decides whether
 * tagInput shows, walletType decides whether cancelling asks first, and the app and flag fields
 * decide whether walletType 2 may be chosen.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PMessages;

import app.dialogs.DialogCallback;
import actions.ActivityHost;

public final class BuyClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 20 select the matching case; any other value runs the
     * default branch, which looks at the clicked view's id instead.
     */
    public final int classId;
    public final ActivityP2PBuy activity;

    public BuyClickListener(ActivityP2PBuy p2PBuy, int n) {
        this.classId = n;
        this.activity = p2PBuy;
    }

    @Override
    public final void onClick(View view) {
        ActivityP2PBuy p2PBuy = this.activity;
        switch (classId) {
            case 0:
                p2PBuy.refreshOffer();
                break;
            case 1:
                // Back is ignored while busy. At step 3 it steps back through goToStep(-1, true);
                // on every other step the activity is closed.
                if (p2PBuy.busy) return;
                if (p2PBuy.currentStep == 3) {
                    p2PBuy.goToStep(-1, true);
                    break;
                }
                p2PBuy.finish();
                break;
            case 2:
                // The tag holds the toggle state as a string. "on" switches to "off", sets the
                // other image and shows tagInput; "off", null or any other tag switches to "on"
                // and hides tagInput.
                if ("on".equals(p2PBuy.tagToggle.getTag())) {
                    p2PBuy.tagToggle.setTag("off");
                    p2PBuy.tagToggle.setImageResource(2131231007);
                    p2PBuy.tagInput.setVisibility(View.VISIBLE);
                    break;
                }
                p2PBuy.tagToggle.setTag("on");
                p2PBuy.tagToggle.setImageResource(2131231009);
                p2PBuy.tagInput.setVisibility(View.GONE);
                break;
            case 3:
                // Replaces whatever the user typed with sellerAmount passed through
                // moneyFormatter.
                p2PBuy.amountInput.setText(p2PBuy.moneyFormatter.format(p2PBuy.sellerAmount));
                break;
            case 4: {
                // Asks for confirmation only when the app has confirmEnabled and walletType is 2.
                // In every other case the request is cancelled at once, with no dialog.
                if (p2PBuy.app.confirmEnabled && p2PBuy.walletType == 2) {
                    Dialog dialog = p2PBuy.progressDialog;
                    // Stops a second tap from stacking another dialog on one that is still
                    // showing. The new dialog is stored in progressDialog so this check sees it on
                    // the next tap.
                    if (dialog != null && dialog.isShowing()) break;
                    // flagC picks which of two message strings the dialog body shows; the answer
                    // goes to a DialogCallback built with code 27.
                    String string2 = p2PBuy.flagC ? p2PBuy.getString(2131887107) : p2PBuy.getString(2131887106);
                    (p2PBuy.progressDialog = AppGlobals.AppUtils.buildDialog(p2PBuy, 2131231092, p2PBuy.getString(2131886950), string2, true, new DialogCallback(p2PBuy, 27))).show();
                    break;
                }
                p2PBuy.cancelRequest();
                break;
            }
            case 5:
                p2PBuy.requestRefund();
                break;
            case 6:
                // stepChanging is set before goToStep runs, so it is already true while the step
                // changes.
                p2PBuy.stepChanging = true;
                p2PBuy.goToStep(-1, false);
                break;
            case 7:
                p2PBuy.openUriChooser(android.net.Uri.parse(p2PBuy.spareTextB));
                break;
            case 8:
                p2PBuy.sendBuyerCode();
                break;
            case 9:
                AppGlobals.AppUtils.createDialog(p2PBuy.currentActivity, 2131558604, true, new ActivityHost(p2PBuy, 27)).show();
                break;
            case 10: {
                // Cases 10 to 17 share one pattern: put the current text of one view on the
                // clipboard under a label string, then show the same short toast.
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131887420), p2PBuy.productDescText.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 11: {
                Intent intent = new Intent(p2PBuy, ActivityP2PMessages.class);
                intent.putExtra("extra_peer_id", p2PBuy.spareTextA);
                intent.putExtra("extra_peer_user", p2PBuy.productTitle);
                p2PBuy.startActivity(intent);
                break;
            }
            case 12: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131887166), p2PBuy.requestNumberText.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 13: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131886114), p2PBuy.priceTitleText.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 14: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131887618), p2PBuy.buyerNicknameSummary.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 15: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131887704), p2PBuy.buyerTagValue.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 16: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131887659), p2PBuy.buyerWalletValue.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 17: {
                ClipData clipData = ClipData.newPlainText(p2PBuy.getString(2131886698), p2PBuy.extraValue.getText());
                p2PBuy.clipboard.setPrimaryClip(clipData);
                Toast.makeText(p2PBuy, 2131886368, Toast.LENGTH_SHORT).show();
                break;
            }
            case 18: {
                // Pastes only when the clipboard holds a clip described as text/plain, and the
                // first item's text replaces tagInput; otherwise a short toast is shown. Case 19
                // does the same for walletInput.
                if (p2PBuy.clipboard.hasPrimaryClip() && p2PBuy.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item clipItem = p2PBuy.clipboard.getPrimaryClip().getItemAt(0);
                    p2PBuy.tagInput.setText(clipItem.getText());
                    break;
                }
                Toast.makeText(p2PBuy, 2131886949, Toast.LENGTH_SHORT).show();
                break;
            }
            case 19: {
                if (p2PBuy.clipboard.hasPrimaryClip() && p2PBuy.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item clipItem = p2PBuy.clipboard.getPrimaryClip().getItemAt(0);
                    p2PBuy.walletInput.setText(clipItem.getText());
                    break;
                }
                Toast.makeText(p2PBuy, 2131886949, Toast.LENGTH_SHORT).show();
                break;
            }
            case 20:
                // The "edit" tag is put on primaryButton before goToStep is called, so it is
                // already set while the step changes.
                p2PBuy.primaryButton.setTag("edit");
                p2PBuy.goToStep(-1, true);
                break;
            default:
                // A click on the view with this id selects walletType 1 and hides
                // priceDetailPanel. Any other view asks for walletType 2. app.restricted, flagA
                // and flagB each block that choice, checked in that order, with a notice or a
                // dialog. Only when none of them is set are the two icons swapped the other way
                // and the panel shown.
                if (view.getId() == 2131363005) {
                    p2PBuy.statusIconA.setImageResource(2131231161);
                    p2PBuy.statusIconB.setImageResource(2131231159);
                    p2PBuy.priceDetailPanel.setVisibility(View.GONE);
                    p2PBuy.walletType = 1;
                } else if (p2PBuy.app.restricted) {
                    p2PBuy.showLockedNotice();
                } else if (p2PBuy.flagA) {
                    AppGlobals.AppUtils.buildDialog(p2PBuy, p2PBuy.getString(2131886693), p2PBuy.getString(2131886697), null).show();
                } else if (p2PBuy.flagB) {
                    AppGlobals.AppUtils.buildDialog(p2PBuy, p2PBuy.getString(2131887130), p2PBuy.getString(2131887131), null).show();
                } else {
                    p2PBuy.statusIconA.setImageResource(2131231159);
                    p2PBuy.statusIconB.setImageResource(2131231161);
                    p2PBuy.priceDetailPanel.setVisibility(View.VISIBLE);
                    p2PBuy.walletType = 2;
                }
        }
    }
}
