/*
 * One click listener class serves several buttons of the currencies screen. The integer given to
 * the constructor picks the action, so each button gets its own instance. Codes 0 to 4 close the
 * screen, open the orders screen, switch to tab 2 or 3, or clear the search and reload. Any other
 * code reloads the selected tab with 0 as the second argument.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityOrders;

public final class CurrenciesClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityCurrencies activity;

    public CurrenciesClickListener(ActivityCurrencies activityCurrencies, int i5) {
        this.action = i5;
        this.activity = activityCurrencies;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityCurrencies activityCurrencies = this.activity;
        switch (this.action) {
            case 0:
                activityCurrencies.finish();
                return;
            case 1:
                activityCurrencies.startActivity(new Intent(activityCurrencies.currentActivity, ActivityOrders.class));
                return;
            case 2:
                activityCurrencies.selectTab(2);
                return;
            case 3:
                activityCurrencies.selectTab(3);
                return;
            case 4:
                // Code 4 empties the search field before reloading the selected tab with second
                // argument 1. The default branch reloads with 0 and leaves the field as it is.
                activityCurrencies.searchInput.setText("");
                activityCurrencies.loadData(activityCurrencies.selectedTab, 1);
                return;
            default:
                // Every code other than 0 to 4 lands here, negative values included.
                activityCurrencies.loadData(activityCurrencies.selectedTab, 0);
                return;
        }
    }
}
