/*
 * Applies the result of a delete-style request to one of four list screens once it is back on the
 * UI thread. The mode picks the host type, and host must be an instance of that type or the cast
 * fails. In each case ok false shows a generic failure message, a status of "error" shows the
 * server's message, and any other status changes the item at position. Modes 0, 2 and the default
 * also clear their screen's loading flag whatever the outcome.
 */
package app.callbacks;

import AppGlobals.AppUtils;

import models.Compensation;
import models.GiftItem;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityProfileSessions;

public final class FinancialResultRunnable implements Runnable {
    public final BaseActivity host;
    public final boolean success;
    public final String status;
    public final String message;
    public final int position;
    public final int mode;
    public FinancialResultRunnable(BaseActivity host, boolean success, String status, String message, int position, int mode) {
        this.mode = mode;
        this.host = host;
        this.success = success;
        this.status = status;
        this.message = message;
        this.position = position;
    }

    @Override
    public void run() {
        int pos = position;
        String msg = message;
        String st = status;
        boolean ok = success;
        BaseActivity host = this.host;
        switch (mode) {
            case 0:
                // The cast depends on the caller pairing mode 0 with an ActivityFinancialAccounts
                // host.
                ActivityFinancialAccounts financialHost = (ActivityFinancialAccounts) host;
                if (ok) {
                    if ("error".equals(st)) {
                        AppUtils.showMessage(financialHost.currentActivity, msg, 1);
                    } else {
                        // The account is removed from the backing list, then the whole list is
                        // handed back to the adapter rather than notifying one position.
                        financialHost.accounts.remove(pos);
                        financialHost.accountAdapter.setItems(financialHost.accounts);
                    }
                } else {
                    AppUtils.showMessage(financialHost.currentActivity, financialHost.getString(R.string.try_again_later), 1);
                }

                // Reset after every branch, so the screen accepts a new action whether or not the
                // request worked.
                financialHost.isLoading = false;
                break;
            case 1:
                ActivityFinancialCompensations hostComps = (ActivityFinancialCompensations) host;
                if (ok) {
                    if ("error".equals(st)) {
                        AppUtils.showMessage(hostComps, msg, 1);
                    } else {
                        try {
                            AppUtils.showMessage(hostComps.currentActivity, hostComps.getString(R.string.delete_successful), 3);
                            ((Compensation)hostComps.compensations.get(pos)).state = 5;
                            hostComps.compensationAdapter.notifyItemChanged(pos);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMessage(hostComps, hostComps.getString(R.string.can_not_remove_request), 1);
                }
                break;
            case 2:
                ActivityGiftHistory giftHost = (ActivityGiftHistory) host;
                if (ok) {
                    if ("error".equals(st)) {
                        AppUtils.showMessage(giftHost.currentActivity, msg, 1);
                    } else {
                        ((GiftItem)giftHost.gifts.get(pos)).status = -1;
                        giftHost.giftAdapter.notifyItemChanged(pos);
                    }
                } else {
                    AppUtils.showMessage(giftHost.currentActivity, giftHost.getString(R.string.try_again_later), 1);
                }

                giftHost.loading = false;
                break;
            default:
                ActivityProfileSessions sessionsHost = (ActivityProfileSessions) host;
                if (ok) {
                    if ("error".equals(st)) {
                        AppUtils.showMessage(sessionsHost.currentActivity, msg, 1);
                    } else {
                        // The entry is removed from progressPanel and then stopPanel is told about
                        // the same position; on success the server's message is shown as well.
                        sessionsHost.progressPanel.remove(pos);
                        sessionsHost.stopPanel.notifyItemRemoved(pos);
                        AppUtils.showMessage(sessionsHost.currentActivity, msg, 3);
                    }
                } else {
                    AppUtils.showMessage(sessionsHost.currentActivity, sessionsHost.getString(R.string.try_again_later), 1);
                }

                sessionsHost.loadingPanel = false;
        }

    }
}
