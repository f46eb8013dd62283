/*
 * Dispatches every click to one of many small actions chosen by the integer code given at
 * construction. target and payload are stored untyped, and each case casts them to the types it
 * expects, so a listener built with a mismatched code and objects fails with ClassCastException
 * only when clicked. The active cases copy text to the clipboard and show a toast, record in
 * shared preferences that a rules dialog was seen before dismissing it, open the club history or
 * orders screen, store a time picked in a TimePicker, or pass a card position to a callback. Any
 * code outside 0–28 takes the default branch.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import dialogs.CustomDialog;

import sellTab.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.ItemBinder;

import app.ui.holder.AssetViewHolder;
import app.ui.holder.BalanceViewHolder;
import app.ui.holder.WalletAssetViewHolder;
import app.ui.holder.DepositViewHolder;
import app.ui.holder.MarketHolder;
import app.ui.holder.MarketPairHolder;
import app.ui.holder.NoticeViewHolder;
import app.ui.holder.OfferActionCallbacks;
import app.ui.holder.OrderViewHolder;
import app.ui.holder.PlaceholderHolder;
import app.ui.holder.ProgressItemHolder;
import app.ui.holder.ReviewViewHolder;
import app.ui.holder.SimpleTextHolder;
import app.ui.holder.StatusRowHolder;
import app.ui.holder.TextRowHolder;
import app.ui.holder.TransactionViewHolder;
import app.ui.holder.UserCardViewHolder;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;
import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;
import telrano.ir.bidarz.activities.ActivityWalletDetails;

import models.ClubTransaction;

import statLabelD.BaseViewHolder;

import holders.ActivityHolder;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The object each case acts on, usually an activity, fragment or view holder; its runtime type
     * must match the case chosen by action.
     */
    public final Object target;
    /**
     * Case-specific argument such as a dialog to dismiss, text to copy, a view group, a TimePicker
     * or a callback.
     */
    public final Object payload;
    public final int action;

    /**
     * Note the argument order (action first) differs from the holder-based constructor at the end
     * of the class.
     */
    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {

        // Local copies of the final fields, read once per click.
        Object payload = this.payload;
        Object target = this.target;

        switch (this.action) {

            // Marks the docs screen's dialog as already shown before dismissing the CustomDialog
            // held in payload.
            case 0:

                ((ActivityAuthenticationDocs) target).dialogShown = true;
                ((CustomDialog) payload).dismiss();

                return;

            // Same as case 0, but for the authentication video screen.
            case 1:

                ((ActivityAuthenticationVideo) target).dialogShown = true;
                ((CustomDialog) payload).dismiss();

                return;

            case 2: {

                ActivityClubDetails details = (ActivityClubDetails) target;

                // Without a clipboard manager nothing is copied and no toast appears; the click is
                // silently ignored.
                if (details.clipboardManager != null) {

                    // The clip label comes from a string resource and the copied text is the
                    // payload, which must be a String.
                    ClipData clipData = ClipData.newPlainText(details.getString(2131886285), (String) payload);
                    details.clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(details, 2131886368, Toast.LENGTH_SHORT).show();
                }

                return;
            }

            case 3: {


                // The club details activity serves as the Context for the Intent; the history
                // screen is started before the dialog in payload is dismissed.
                Context context = (ActivityClubDetails) target;
                context.startActivity(new Intent(context, ActivityClubHistory.class));

                ((CustomDialog) payload).dismiss();

                return;
            }

            case 4: {

                ActivityClubHistory history = (ActivityClubHistory) target;

                if (history.clipboardManager != null) {

                    // Copies the reference field of the ClubTransaction passed as payload, not the
                    // whole object.
                    ClipData clipData = ClipData.newPlainText(history.getString(2131886285),
                            ((ClubTransaction) payload).reference);
                    history.clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(history, 2131886368, Toast.LENGTH_SHORT).show();
                }

                return;
            }

            case 5: {

                ActivityClubRoulette roulette = (ActivityClubRoulette) target;

                if (roulette.clipboardManager != null) {

                    // Same clipboard copy as case 2, but from the roulette screen with a String
                    // payload.
                    ClipData clipData = ClipData.newPlainText(roulette.getString(2131886285), (String) payload);
                    roulette.clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(roulette, 2131886368, Toast.LENGTH_SHORT).show();
                }

                return;
            }

            case 6: {


                // Mirrors case 3: opens club history from the roulette screen, then dismisses the
                // dialog.
                Context context = (ActivityClubRoulette) target;
                context.startActivity(new Intent(context, ActivityClubHistory.class));

                ((CustomDialog) payload).dismiss();

                return;
            }

            // Sets the compensation-rules flag; apply() updates the in-memory preferences at once
            // and writes to disk in the background.
            case 7: {


                ((ActivityFinancialCompensate) target).app.preferences.edit()
                        .putBoolean("app_compensation_rules_visited", true)
                        .apply();

                ((Dialog) payload).dismiss();

                return;
            }

            case 8: {


                ActivityFinancialDeposit deposit = (ActivityFinancialDeposit) target;
                // The flag is saved first, so the rules dialog is marked as seen even if
                // submitDeposit fails afterwards.
                deposit.app.preferences.edit().putBoolean("app_deposit_rules_visited", true).apply();

                ((Dialog) payload).dismiss();
                // Runs only after the dialog is dismissed, so deposit submission continues from
                // the rules dialog's confirm click.
                deposit.submitDeposit();

                return;
            }

            case 9: {


                ActivityFinancialDepositWithId deposit2 = (ActivityFinancialDepositWithId) target;

                deposit2.app.preferences
                        .edit()
                        .putBoolean("app_deposit_with_id_rules_visited", true)
                        .apply();

                ((Dialog) payload).dismiss();
                // Same order as case 8: save flag, dismiss dialog, then show the deposit details
                // for the ID-based deposit.
                deposit2.showDepositDetails();

                return;
            }

            case 10: {

                ActivitySettingsMenu menu = (ActivitySettingsMenu) target;

                // The options dialog is closed and the URI chooser opened before finish(), so the
                // chooser starts while the settings activity is still alive.
                menu.optionsDialog.dismiss();
                menu.openUriChooser(Uri.parse((String) payload));
                menu.finish();

                return;
            }

            // Stores the key of the item that BaseActivity.buildSelectedItem derives from the
            // payload ViewGroup and the clicked view as the wallet type.
            case 11: {


                ((ActivityWalletDetails) target).walletType =
                        (String) BaseActivity.buildSelectedItem((ViewGroup) payload, view).key;

                return;
            }

            case 12: {

                BankAccountsFragment fragment = (BankAccountsFragment) target;

                TimePicker picker = (TimePicker) payload;

                // TimePicker reports hour in 0–23 and minute in 0–59; both values feed two format
                // strings below.
                int hour = picker.getHour();
                int minute = picker.getMinute();

                // Gravity value 17 is Gravity.CENTER, so the shown time is centered in the input.
                fragment.fullNameInput.setGravity(17);
                // The picked time is formatted twice from string resources: once for display in
                // fullNameInput and once into payTime, e.g. 9 and 5 go into both formats.
                fragment.fullNameInput.setText(String.format(fragment.activity.getString(2131886643),
                        Integer.valueOf(hour), Integer.valueOf(minute)));

                fragment.payTime = String.format(fragment.activity.getString(2131886644),
                        Integer.valueOf(hour), Integer.valueOf(minute));

                // Dismissed only after both the display text and payTime are set.
                fragment.dialog.dismiss();

                return;
            }

            case 13: {

                // Forwards the holder's adapter position to the payload callback as the selected
                // page.
                int position = ((UserCardViewHolder) target).getPosition();

                ((OfferActionCallbacks) payload).onPageSelected(position);

                return;
            }

            case 14:

                ((BalanceViewHolder) target).getPosition();

                return;

            case 15:

                ((SimpleTextHolder) target).getPosition();

                return;

            case 16:

                ((MarketHolder) target).getPosition();

                return;

            case 17:

                ((WalletAssetViewHolder) target).getPosition();

                return;

            case 18:

                ((AssetViewHolder) target).getPosition();

                return;

            case 19: {

                ((StatusRowHolder) target).getPosition();


                return;
            }

            case 20: {

                BaseViewHolder holder = (ProgressItemHolder) target;
                CallbackAdapter adapter = (CallbackAdapter) payload;

                // A null adapter makes the click do nothing.
                if (adapter != null) {

                    holder.getPosition();

                    // The adapter's target must be a TradeListFragment; its host activity is the
                    // Intent context and the fragment starts the orders screen.
                    BaseFragment fragment = (TradeListFragment) adapter.target;
                    FragmentActivity host = fragment.getHostActivity();

                    fragment.startActivity(new Intent(host, ActivityOrders.class));
                }

                return;
            }

            case 21:

                ((TextRowHolder) target).getPosition();

                return;

            case 22:

                ((TransactionViewHolder) target).getPosition();

                return;

            case 23: {

                ((ReviewViewHolder) target).getPosition();


                return;
            }

            case 24: {

                BaseViewHolder holder = (PlaceholderHolder) target;
                SwapHistoryCallback adapter = (SwapHistoryCallback) payload;

                if (adapter != null) {
                    holder.getPosition();
                }

                return;
            }

            case 25:

                ((MarketPairHolder) target).getPosition();

                switch (((ItemBinder) payload).kind) {

                    case 12: {

                        break;
                    }

                    default: {

                        break;
                    }
                }

                return;

            case 26:

                ((DepositViewHolder) target).getPosition();

                return;

            case 27:

                ((OrderViewHolder) target).getPosition();

                return;

            case 28:

                ((NoticeViewHolder) target).getPosition();

                return;

            default: {

                // The holder may be null; the payload Dialog is dismissed in either case, so
                // payload must never be null here.
                ActivityHolder holder = (ActivityHolder) target;

                if (holder != null) {
                    holder.setActivity(null);
                }

                ((Dialog) payload).dismiss();

                return;
            }
        }
    }

    /**
     * Builds a listener whose target is a view holder; used by the holder cases above.
     */
    public ActionClickListener(BaseViewHolder holder, Object payload, Object extra, int action) {
        this.action = action;
        this.target = holder;
        this.payload = payload;
    }
}
