/*
 * Click handler for the P2P sell screen whose behaviour is chosen by kind. It moves between steps,
 * flips switches whose state is kept in view tags, records two-option choices as the numbers 1 or
 * 2 on the activity, copies texts to the clipboard, opens info dialogs and other screens, and
 * sends a support request. All state lives on the shared ActivityP2PSell instance, so one listener
 * kind can be attached to several views and tell them apart by view id. Kinds outside 0 to 27 fall
 * to the default, which records a network choice from the clicked view.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.camera.video.ApiCallback;
import models.SelectedItem;
import app.dialogs.DialogCallback;
import app.ads.RetrofitClient;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityP2PMessages;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class P2PSellClickListener implements View.OnClickListener {
    public final ActivityP2PSell sell;
    public final int kind;

    public P2PSellClickListener(ActivityP2PSell sell, int kind) {
        this.kind = kind;
        this.sell = sell;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                sell.refreshOrder();
                break;
            }
            case 1: {
                // The switch's current state is its tag. A tag other than "on" yields true, so
                // each click requests the opposite state, and whatever toggleSwitch returns
                // becomes isInternal.
                boolean isCancelledOnly = !"on".equals(sell.settingsIcon.getTag());
                sell.isInternal = BaseActivity.toggleSwitch(sell.settingsIcon, isCancelledOnly, false);

                break;
            }
            case 2: {
                // Clicks are ignored while busy. For example, step 2 calls goToStep(-1, true),
                // while step 0, or step 4 and above, closes the screen.
                if (!sell.isBusy) {
                    if (sell.currentStep > 0 && sell.currentStep < 4) {
                        sell.goToStep(-1, true);
                    } else {
                        sell.finish();
                    }
                }
                break;
            }
            case 3: {
                // Same tag-based flip as kind 1, applied to the fiat option.
                boolean isSelected = !"on".equals(sell.fiatIcon.getTag());
                sell.setFiatVisible(isSelected, false);

                break;
            }
            case 4: {
                // One listener serves both options, and the clicked view's id picks which one.
                // Under app.restricted the first option is handed to handleRestrictedOrderType,
                // and no icon, layout or orderType is changed here.
                if (view.getId() == R.id.statusIconA) {
                    if(sell.app.restricted) {
                        sell.handleRestrictedOrderType();
                    } else {
                        sell.leftArrow.setImageResource(R.drawable.ic_done_success);
                        sell.refreshArrow.setImageResource(R.drawable.ic_done_success_sub);

                        sell.extraLayout.setVisibility(View.GONE);

                        sell.orderType = 1;
                        sell.actionButton.setText(R.string.buttons_south_field);
                    }
                } else {
                    sell.leftArrow.setImageResource(R.drawable.ic_done_success_sub);
                    sell.refreshArrow.setImageResource(R.drawable.ic_done_success);

                    sell.extraLayout.setVisibility(View.VISIBLE);

                    // orderType is 1 for the statusIconA choice and 2 for the other, and the extra
                    // layout is shown only for 2.
                    sell.orderType = 2;
                    sell.actionButton.setText(R.string.minutesWatchedSeconds);
                }
                break;
            }
            case 5: {
                // Kinds 5, 6 and 7 follow the same two-option pattern. They store 1 or 2 in
                // priceMethod, priceChange and rangeMode, and hide or show a related layout where
                // there is one.
                if (view.getId() == R.id.payIcon) {
                    sell.payIcon.setImageResource(R.drawable.ic_done_success);
                    sell.sellIcon.setImageResource(R.drawable.ic_done_success_sub);

                    sell.backButtonLayout.setVisibility(View.GONE);

                    sell.priceMethod = 1;
                } else {
                    sell.payIcon.setImageResource(R.drawable.ic_done_success_sub);
                    sell.sellIcon.setImageResource(R.drawable.ic_done_success);

                    sell.backButtonLayout.setVisibility(View.VISIBLE);

                    sell.priceMethod = 2;
                }
                break;
            }
            case 6: {
                if (view.getId() == R.id.walletIcon3) {
                    sell.walletIcon.setImageResource(R.drawable.ic_done_success);
                    sell.bankIcon.setImageResource(R.drawable.ic_done_success_sub);

                    sell.priceChange = 1;
                } else {
                    sell.walletIcon.setImageResource(R.drawable.ic_done_success_sub);
                    sell.bankIcon.setImageResource(R.drawable.ic_done_success);

                    sell.priceChange = 2;
                }
                break;
            }
            case 7: {
                if (view.getId() == R.id.qrIcon) {
                    sell.qrIcon.setImageResource(R.drawable.ic_done_success);
                    sell.statusIcon.setImageResource(R.drawable.ic_done_success_sub);

                    sell.rangeLayout.setVisibility(View.GONE);

                    sell.rangeMode = 1;
                } else {
                    sell.qrIcon.setImageResource(R.drawable.ic_done_success_sub);
                    sell.statusIcon.setImageResource(R.drawable.ic_done_success);

                    sell.rangeLayout.setVisibility(View.VISIBLE);

                    sell.rangeMode = 2;
                }
                break;
            }
            case 8: {
                // Kinds 8 and 10 both open the network picker.
                sell.showNetworkPicker();
                break;
            }
            case 9: {
                sell.openProfile(sell.bankAccountId);
                break;
            }
            case 10: {
                sell.showNetworkPicker();
                break;
            }
            case 11: {
                // Kinds 11, 18, 19, 21, 23, 24, 25 and 27 copy a text view's current text under a
                // string-resource label and confirm with a short toast. Kinds 25 and 27 copy the
                // same transferHashText under different labels.
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.app_title82), sell.paymentMethodText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 12: {
                // Kinds 12 to 14 only show an information dialog built from two string resources.
                AppUtils.buildDialog(sell, sell.getString(R.string.bark_ingredient_lock), sell.getString(R.string.accuracy_but_usage_preflight), null).show();

                break;
            }
            case 13: {
                AppUtils.buildDialog(sell, sell.getString(R.string.app_update_v60_support_2), sell.getString(R.string.app_update_v60_support_3), null).show();

                break;
            }
            case 14: {
                AppUtils.buildDialog(sell, sell.getString(R.string.app_title92), sell.getString(R.string.app_update_v53_main_3), null).show();

                break;
            }
            case 15: {
                // The secondary button's tag decides the action. "support" sends a getSupport
                // request for this exchange, and any other tag opens the bank dialog with
                // DialogCallback 29.
                if ("support".equals(sell.secondaryButton.getTag())) {
                    RequestViewModel viewModel = sell.viewModel;

                    final String exchangeId = sell.exchangeId;

                    P2PSellCallback2 callback = new P2PSellCallback2(sell, 4);

                    // Create request body
                    String requestData = "{" + (String) viewModel.session.authFields + "\"requestId\":\"" + exchangeId + "\", \"action\":\"getSupport\"}";

                    // authFields sits directly after the opening brace and before requestId, so it
                    // must carry its own trailing comma when non-empty for the body to be valid
                    // JSON. The response reaches P2PSellCallback2 kind 4 through ApiCallback 19.
                    RetrofitClient.updateP2pRequest(requestData, new ApiCallback(19, viewModel.session, callback, false));
                } else {
                    AppUtils.createDialog(sell.currentActivity, R.layout.dialog_bank_3, true, new DialogCallback(sell, 29)).show();
                }

                break;
            }
            case 16: {
                Intent i = new Intent(sell, ActivityP2PMessages.class);
                // The chat screen receives the seller phone and bank name as its peer extras.
                i.putExtra("extra_peer_id", sell.sellerPhone);
                i.putExtra("extra_peer_user", sell.bankName);
                sell.startActivity(i);
                break;
            }
            case 17: {
                // isSubmitting is set before goToStep, so the step change already runs with the
                // flag set.
                sell.isSubmitting = true;
                sell.goToStep(-1, false);
                break;
            }
            case 18: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.app_title112), sell.stepTitleText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 19: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.app_title82), sell.paymentMethodText2.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 20: {
                Intent i = new Intent(sell, ActivityFinancialAccount.class);
                sell.startActivity(i);
                break;
            }
            case 21: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.phone_requested2), sell.walletText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 22: {
                // The acceptance is written before the action button is clicked again. apply
                // updates the in-memory preferences at once, so a read during the replayed click
                // already sees true.
                sell.app.preferences.edit().putBoolean("app_p2p_guaranteed_rules_accepted", true).apply();
                sell.currentDialog.dismiss();
                sell.actionButton.performClick();
                break;
            }
            case 23: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.phone_requested2), sell.walletLabelText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 24: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.phone_requested2), sell.walletLabelText2.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 25: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.app_update_v53_account_remove), sell.transferHashText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            case 26: {
                // Kind 26 only dismisses the current dialog.
                sell.currentDialog.dismiss();
                break;
            }
            case 27: {
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.app_title49), sell.transferHashText.getText());
                sell.clipboard.setPrimaryClip(clip);

                Toast.makeText(sell, R.string.app_title71, Toast.LENGTH_SHORT).show();

                break;
            }
            default: {
                // A networksLayout tagged "disabled" ignores clicks. Otherwise buildSelectedItem
                // resolves the clicked view within the layout: its key becomes selectedNetworkId,
                // its label becomes remark, and the amount error text is cleared.
                if (!"disabled".equals(sell.networksLayout.getTag())) {
                    final SelectedItem pair = BaseActivity.buildSelectedItem(sell.networksLayout, view);
                    sell.selectedNetworkId = (String) pair.key;
                    sell.remark = (String) pair.label;

                    sell.amountErrorText2.setText("");
                }
            }
        }
    }
}
