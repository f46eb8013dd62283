/*
 * Click handler for the wallet tab whose action is chosen by the mode given at construction. It
 * can open a menu dialog, explain the latest profit and loss, toggle balance visibility, clear the
 * search, refresh, or switch between USD and IRT display. Every branch works on state held by the
 * DepositHolder. Modes 2 to 4 and the default then redraw through updateView(1), or through
 * refreshPnlView and the coin adapter; modes 0 and 1 only show dialogs.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import dialogs.CustomDialog;
import app.ui.holder.MultiViewTypeAdapter;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsClickListener3 implements View.OnClickListener
{
    public final int mode;
    public final DepositHolder wallet;

    public MainTabsClickListener3(final DepositHolder wallet, final int mode) {
        this.mode = mode;
        this.wallet = wallet;
    }

    @Override
    public final void onClick(final View view) {
        final DepositHolder wallet = this.wallet;
        switch (this.mode)
        {
            // Reuses the wallet-more layout with four buttons hidden. Only the order and wallet
            // buttons stay active, wired to MainTabsMenuListener modes 12 and 13, and both receive
            // the dialog.
            case 0:
            {
                final ActivityMainTabs activity = wallet.activity;
                final CustomDialog dialog = AppUtils.createDialog(activity, R.layout.dialog_wallet_more);
                dialog.findViewById(R.id.makeFavoriteButton).setVisibility(View.GONE);
                dialog.findViewById(R.id.buyButton).setVisibility(View.GONE);
                dialog.findViewById(R.id.tradeButton).setVisibility(View.GONE);
                dialog.findViewById(R.id.saveButton).setVisibility(View.GONE);
                dialog.findViewById(R.id.orderButton).setOnClickListener(new MainTabsMenuListener(activity, dialog, 12));
                dialog.findViewById(R.id.walletButton).setOnClickListener(new MainTabsMenuListener(activity, dialog, 13));
                dialog.show();
                return;
            }
            case 1:
            {
                wallet.activity.logItemSelected("wallet_pnl_info_clicked");
                String s;
                // The sign of the percent picks the text. Positive uses the gain template.
                // Negative uses the loss template with absolute values. Exactly 0.0 shows the
                // no-data text. For example, pnlPercent -2.5 with pnlUsd -40 passes 2.5 and 40 to
                // the negative template with the USD label.
                if (wallet.usdMode) {
                    if (wallet.pnlPercent > 0.0) {
                        s = String.format(wallet.getString(R.string.latest_pnl_description),
                                wallet.formatter.u(Double.valueOf(wallet.pnlPercent)),
                                wallet.formatter.E(Double.valueOf(wallet.pnlUsd)),
                                wallet.getString(R.string.usd));
                    }
                    else if (wallet.pnlPercent < 0.0) {
                        s = String.format(wallet.getString(R.string.latest_pnl_negative_description),
                                wallet.formatter.u(Double.valueOf(Math.abs(wallet.pnlPercent))),
                                wallet.formatter.E(Double.valueOf(Math.abs(wallet.pnlUsd))),
                                wallet.getString(R.string.usd));
                    }
                    else {
                        s = wallet.getString(R.string.latest_pnl_no_data_description);
                    }
                }
                else if (wallet.pnlPercentIrt > 0.0) {
                    s = String.format(wallet.getString(R.string.latest_pnl_description),
                            wallet.formatter.u(Double.valueOf(wallet.pnlPercentIrt)),
                            wallet.formatter.E(Double.valueOf(wallet.pnlIrt)),
                            wallet.getString(R.string.irt));
                }
                else if (wallet.pnlPercentIrt < 0.0) {
                    s = String.format(wallet.getString(R.string.latest_pnl_negative_description),
                            wallet.formatter.u(Double.valueOf(Math.abs(wallet.pnlPercentIrt))),
                            wallet.formatter.E(Double.valueOf(Math.abs(wallet.pnlIrt))),
                            wallet.getString(R.string.irt));
                }
                else {
                    s = wallet.getString(R.string.latest_pnl_no_data_description);
                }
                AppUtils.buildDialog(wallet.activity, wallet.getString(R.string.latest_pnl), s, null).show();
                return;
            }
            case 2:
            {
                // Mode 2 must be attached to an ImageView because the view is cast.
                final ImageView imageView = (ImageView) view;
                // The tag records the state. Any tag other than "on", including none, counts as
                // off, so the first tap on an untagged icon turns visibility on.
                if ("on".equals(imageView.getTag())) {
                    imageView.setTag("off");
                    imageView.setImageResource(R.drawable.baseline_visibility_off_24);
                    wallet.balanceVisible = false;
                }
                else {
                    imageView.setTag("on");
                    imageView.setImageResource(R.drawable.baseline_visibility_24);
                    wallet.balanceVisible = true;
                }
                // The redraw runs after balanceVisible changes so the new flag is used.
                wallet.updateView(1);
                return;
            }
            case 3:
                wallet.searchInput.setText("");
                wallet.updateView(1);
                return;
            case 4:
                wallet.updateView(1);
                return;
            default:
            {
                // Any mode above 4 flips the currency. The icon, the PnL view and the adapter flag
                // all follow the new usdMode value.
                wallet.usdMode = !wallet.usdMode;
                if (wallet.usdMode) {
                    wallet.toggleIcon.setImageResource(R.drawable.round_currency_exchange_24_red);
                }
                else {
                    wallet.toggleIcon.setImageResource(R.drawable.round_currency_exchange_24);
                }
                wallet.refreshPnlView();
                // showDollarTotals is static, so it applies to every MultiViewTypeAdapter. It is
                // set before notifyDataSetChanged so that rebinding reads the new value.
                MultiViewTypeAdapter.showDollarTotals = wallet.usdMode;
                wallet.coinAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
