/*
 * Routes taps on the entries of the main screen's menu dialog to other screens and actions,
 * choosing the destination by the action code given at construction. Each branch starts an
 * activity, opens a URI chooser or the deposit screen, or shows a message in place of a disabled
 * screen. Every branch then dismisses the dialog the listener was built with, so the dialog closes
 * on every tap. OTC, P2P and gift entries also log a named event before acting.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;
import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityGiftMain;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistorySell;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivitySupportContact;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySupportFeedback;
import telrano.ir.bidarz.activities.ActivitySupportMessages;
import telrano.ir.bidarz.activities.ActivitySupportOnline;
import telrano.ir.bidarz.activities.ActivitySupportTickets;
import telrano.ir.bidarz.activities.ActivitySupportVIP;

import dialogs.CustomDialog;
import AppGlobals.AppUtils;

/**
 * There is one instance per menu entry. The tabs activity supplies the Context for each Intent,
 * and the dialog is the one to close.
 */
public final class MainTabsMenuListener implements View.OnClickListener {

    /**
     * Codes 0 to 28 have their own branches. Any other value opens ActivityFinancialTabs.
     */
    public final int action;
    public final ActivityMainTabs tabs;
    /**
     * The caller owns this dialog; this listener only dismisses it.
     */
    public final CustomDialog dialog;

    public MainTabsMenuListener(ActivityMainTabs tabs, CustomDialog dialog, int action) {
        this.action = action;
        this.tabs = tabs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied into locals once, and each branch ends with dismiss after its
        // action.
        CustomDialog customDialog = this.dialog;
        ActivityMainTabs activityMainTabs = this.tabs;
        switch (this.action) {
            // Codes 0 to 6 open the support screens directly, without logging an event. Their
            // Intents name only the target class and carry no extras.
            case 0: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportMessages.class));
                customDialog.dismiss();
                return;
            }
            case 1: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportVIP.class));
                customDialog.dismiss();
                return;
            }
            case 2: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportTickets.class));
                customDialog.dismiss();
                return;
            }
            case 3: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportOnline.class));
                customDialog.dismiss();
                return;
            }
            case 4: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportFaqs.class));
                customDialog.dismiss();
                return;
            }
            case 5: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportFeedback.class));
                customDialog.dismiss();
                return;
            }
            case 6: {
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivitySupportContact.class));
                customDialog.dismiss();
                return;
            }
            // The URI comes from a string resource and is handed to the activity's chooser rather
            // than started as an explicit Intent.
            case 7: {
                activityMainTabs.openUriChooser(Uri.parse(activityMainTabs.getString(2131887635)));
                customDialog.dismiss();
                return;
            }
            // The event is logged before the enabled check, so taps are counted even when OTC buy
            // is off. When it is off, a message of type 2 is shown instead of starting the screen,
            // and the dialog still closes.
            case 8: {
                activityMainTabs.logEvent("otc_menu_clicked_buy");
                if (activityMainTabs.otcBuyEnabled) {
                    activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityOTCBuy.class));
                } else {
                    AppUtils.showMessage(activityMainTabs, activityMainTabs.getString(2131886989), 2);
                }
                customDialog.dismiss();
                return;
            }
            // Same flow as code 8, gated by otcSellEnabled and using its own message string.
            case 9: {
                activityMainTabs.logEvent("otc_menu_clicked_sell");
                if (activityMainTabs.otcSellEnabled) {
                    activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityOTCSell.class));
                } else {
                    AppUtils.showMessage(activityMainTabs, activityMainTabs.getString(2131887034), 2);
                }
                customDialog.dismiss();
                return;
            }
            // Codes 10 and 11 open the history screens without checking the enabled flags; they
            // are only logged.
            case 10: {
                activityMainTabs.logEvent("otc_menu_clicked_buy_history");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityOTCHistoryBuy.class));
                customDialog.dismiss();
                return;
            }
            case 11: {
                activityMainTabs.logEvent("otc_menu_clicked_sell_history");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityOTCHistorySell.class));
                customDialog.dismiss();
                return;
            }
            // Codes 12 and 21 both delegate to openDepositScreen, so they behave the same.
            case 12: {
                activityMainTabs.openDepositScreen();
                customDialog.dismiss();
                return;
            }
            // Codes 13 and 23 both open ActivityFinancialCompensate, and neither logs an event.
            case 13: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialCompensate.class));
                customDialog.dismiss();
                return;
            }
            // Codes 14 to 18 cover the P2P screens, and each logs its own event name first. Buy
            // opens the offers list, while sell opens ActivityP2PSell.
            case 14: {
                activityMainTabs.logEvent("p2p_menu_clicked_buy");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityP2POffers.class));
                customDialog.dismiss();
                return;
            }
            case 15: {
                activityMainTabs.logEvent("p2p_menu_clicked_sell");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityP2PSell.class));
                customDialog.dismiss();
                return;
            }
            // The history and chat entries, codes 16 to 18, are not gated by any flag.
            case 16: {
                activityMainTabs.logEvent("p2p_menu_clicked_buy_history");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityP2PHistory.class));
                customDialog.dismiss();
                return;
            }
            case 17: {
                activityMainTabs.logEvent("p2p_menu_clicked_sell_history");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityP2PHistorySell.class));
                customDialog.dismiss();
                return;
            }
            case 18: {
                activityMainTabs.logEvent("p2p_menu_clicked_chat");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityP2PChats.class));
                customDialog.dismiss();
                return;
            }
            // Codes 19 and 20 open the gift screens after logging, with no enabled check.
            case 19: {
                activityMainTabs.logEvent("bidgift_menu_clicked_buy");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityGiftMain.class));
                customDialog.dismiss();
                return;
            }
            case 20: {
                activityMainTabs.logEvent("bidgift_menu_clicked_history");
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityGiftHistory.class));
                customDialog.dismiss();
                return;
            }
            case 21: {
                activityMainTabs.openDepositScreen();
                customDialog.dismiss();
                return;
            }
            // Codes 22 to 28 and the default branch open the financial screens without logging.
            case 22: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialAccounts.class));
                customDialog.dismiss();
                return;
            }
            case 23: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialCompensate.class));
                customDialog.dismiss();
                return;
            }
            case 24: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialTransactions.class));
                customDialog.dismiss();
                return;
            }
            case 25: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialCompensations.class));
                customDialog.dismiss();
                return;
            }
            case 26: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialDepositWithIdHistory.class));
                customDialog.dismiss();
                return;
            }
            case 27: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialDeposit.class));
                customDialog.dismiss();
                return;
            }
            case 28: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialDepositWithId.class));
                customDialog.dismiss();
                return;
            }
            // Any code outside 0 to 28 falls through to this branch.
            default: {
                activityMainTabs.getClass();
                activityMainTabs.startActivity(new Intent(activityMainTabs, ActivityFinancialTabs.class));
                customDialog.dismiss();
                return;
            }
        }
    }
}
