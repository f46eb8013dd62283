/*
 * Applies three kinds of withdraw API reply to ActivityWalletWithdraw on the UI thread. Mode 0
 * reads coin details, shows the balance, toggles the tag input and fills the network list. Mode 1
 * handles a submitted request, either showing a level dialog or opening the confirm screen with
 * the details the screen holds. Any other mode reads the fee and shows it together with the amount
 * left after it. Modes 1 and 2 clear submitting at the end; mode 0 leaves it unchanged.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletWithdraw;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

import org.json.JSONObject;

public final class WithdrawResultTask implements Runnable {

    public final int mode;

    public final ActivityWalletWithdraw withdraw;
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public WithdrawResultTask(ActivityWalletWithdraw target, boolean success, String status, String message, String body, int mode) {
        this.mode = mode;
        this.withdraw = target;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        String message = this.message;
        String status = this.status;
        boolean success = this.success;
        ActivityWalletWithdraw withdraw = this.withdraw;
        String body = this.body;

        switch (mode) {
            case 0: {
                if (success) {
                    // A reply with status "error" shows the server message; any other status is
                    // parsed as coin details.
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showToast(withdraw.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject o = new JSONObject(body);

                            JSONObject results = o.getJSONObject("results");
                            // The numeric id is stored as text, so 12 becomes "12".
                            withdraw.coinId = "" + results.getInt("id");

                            String networksData;
                            // availableBalance goes into minAmount, which is also the value the
                            // balance label formats.
                            withdraw.minAmount = results.getDouble("availableBalance");

                            String msg = String.format(withdraw.getString(R.string.title_balance), withdraw.formatter.format(withdraw.minAmount));
                            withdraw.statusLabel.setText(AppUtils.formatAmount(withdraw.currentActivity, msg, withdraw.currency));

                            // Without a required tag, the extra input is hidden and
                            // updateToggle(true) is called. With a required tag, the input is
                            // shown and the toggle is left as it is.
                            if (results.getBoolean("tagRequired")) {
                                withdraw.extraLayout.setVisibility(View.VISIBLE);
                            } else {
                                withdraw.extraLayout.setVisibility(View.GONE);
                                withdraw.updateToggle(true);
                            }

                            networksData = results.getString("networks");
                            // The networks value is read as text and passed to populateFromArray,
                            // together with feeLayout and a mode 1 WithdrawClickListener.
                            withdraw.populateFromArray(withdraw.feeLayout, networksData, new WithdrawClickListener(withdraw, 1), false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showToast(withdraw.currentActivity, withdraw.getString(2131887387), 1);
                }
                break;
            }
            case 1: {
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showToast(withdraw.currentActivity, message, 1);
                    } else {
                        // A "level" status carries the level as decimal text in message. For
                        // example, "2" opens showInfoDialog(2).
                        if ("level".equals(status)) {
                            int newLevel = Integer.parseInt(message);
                            withdraw.showInfoDialog(newLevel);
                        } else {
                            try {
                                JSONObject o = new JSONObject(body);

                                JSONObject results = o.getJSONObject("results");
                                // requestNumber and confirmToken are kept on the screen as well as
                                // being sent as extras.
                                withdraw.referenceCode = results.getString("requestNumber");
                                withdraw.tagText = results.getString("confirmToken");
                                String twoFaType = results.getString("twoFaType");
                                Intent intent;
                                intent = new Intent(withdraw, ActivityWalletWithdrawConfirm.class);
                                intent.putExtra("extra_req_number", withdraw.referenceCode);
                                intent.putExtra("extra_req_token", withdraw.tagText);
                                intent.putExtra("extra_currency", withdraw.currency);
                                intent.putExtra("extra_wallet_address", withdraw.walletAddress);
                                intent.putExtra("extra_wallet_tag", withdraw.memo);
                                intent.putExtra("extra_network", withdraw.networkId);
                                intent.putExtra("extra_network_name", withdraw.networkName);
                                // The extra names and fields don't line up by name: extra_amount
                                // takes feeAmount, extra_fee takes maxAmount and extra_transferred
                                // takes balanceAmount. This matches how the fee reply fills those
                                // fields.
                                intent.putExtra("extra_amount", withdraw.feeAmount);
                                intent.putExtra("extra_fee", withdraw.maxAmount);
                                intent.putExtra("extra_transferred", withdraw.balanceAmount);
                                // Any twoFaType other than "sms", including an unknown one, sets
                                // extra_is_ga to true.
                                intent.putExtra("extra_is_ga", !"sms".equals(twoFaType));
                                // The confirm screen is started through scanLauncher, so its
                                // result returns to the callback that launcher was registered
                                // with.
                                withdraw.scanLauncher.launch(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showToast(withdraw.currentActivity, withdraw.getString(R.string.api_info_result_error), 1);
                }
                withdraw.submitting = false;
                break;
            }
            default:
                // A failed call shows no toast in this mode; only submitting is cleared.
                if (success) {
                    if ("error".equals(status)) {
                        AppGlobals.AppUtils.showToast(withdraw.currentActivity, message, 1);
                    } else {
                        try {
                            JSONObject o = new JSONObject(body);

                            JSONObject results = o.getJSONObject("results");
                            // fee arrives as a string and is parsed with Double.valueOf. The
                            // amount left is feeAmount minus the fee, so 100 minus 0.5 gives 99.5
                            // in confirmLabel and 0.5 in submitLabel.
                            withdraw.maxAmount = Double.valueOf(results.getString("fee"));
                            withdraw.balanceAmount = withdraw.feeAmount - withdraw.maxAmount;

                            withdraw.submitLabel.setText(AppUtils.formatAmount(withdraw.currentActivity, withdraw.formatter.format(withdraw.maxAmount), withdraw.currency));
                            withdraw.confirmLabel.setText(AppUtils.formatAmount(withdraw.currentActivity, withdraw.formatter.format(withdraw.balanceAmount), withdraw.currency));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                withdraw.submitting = false;
                break;
        }

    }

}
