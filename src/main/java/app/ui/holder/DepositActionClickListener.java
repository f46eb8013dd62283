/*
 * Forwards a tap on a deposit row to the presenter, using an action code fixed when the listener
 * is built. One instance is made per control, and each one carries the same holder, presenter and
 * deposit.
 */
package app.ui.holder;

import android.net.Uri;
import android.view.View;

import app.camera.video.DepositPresenter;
import models.DepositItem;

import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;

public final class DepositActionClickListener implements View.OnClickListener {
    private final int action;
    private final WalletAssetViewHolder holder;
    private final DepositPresenter presenter;
    private final DepositItem deposit;

    public DepositActionClickListener(WalletAssetViewHolder holder, DepositPresenter presenter, DepositItem deposit, int action) {
        this.action = action;
        this.holder = holder;
        this.presenter = presenter;
        this.deposit = deposit;
    }

    @Override
    public void onClick(View v) {
        // Action codes are translated rather than passed through: 0 sends 1, 1 sends 2, 2 sends 4
        // and 3 sends 3, so action 2 calls onAction(deposit, 4).
        switch (action) {
            case 0: {
                holder.getItemPosition();
                presenter.onAction(deposit, 1);
                return;
            }
            case 1: {
                holder.getItemPosition();
                presenter.onAction(deposit, 2);
                return;
            }
            case 2: {
                holder.getItemPosition();
                presenter.onAction(deposit, 4);
                return;
            }
            case 3: {
                holder.getItemPosition();
                presenter.onAction(deposit, 3);
                return;
            }
            default: {
                holder.getItemPosition();
                // Any other action opens deposit.link in a chooser. The cast needs presenter.owner
                // to be an ActivityFinancialDepositWithId; otherwise it throws ClassCastException.
                Uri uri = Uri.parse(deposit.link);
                ((ActivityFinancialDepositWithId) presenter.owner).openUriChooser(uri);
                return;
            }
        }
    }
}
