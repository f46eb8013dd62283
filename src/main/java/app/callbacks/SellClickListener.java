/*
 * Handles clicks on the OTC sell screen, with the action value fixed at construction choosing the
 * behaviour. The actions dial or message a normalized number, reset the amount to the minimum,
 * copy the payment method, reload coins, open links, close the screen, choose a network, step
 * back, or open a payments sheet or a picker.
 */
package app.callbacks;

import android.content.ClipData;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityOTCSell;

import actions.ActivityHost;
import AppGlobals.AppUtils;

public final class SellClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityOTCSell sell;

    public SellClickListener(ActivityOTCSell sell, int action) {
        this.action = action;
        this.sell = sell;
    }

    @Override
    public void onClick(View v) {
        final ActivityOTCSell sell = this.sell;
        switch (action) {
            case 0:
                // coinName is passed through normalizeNumber and dialed as the phone number.
                sell.dialPhone(AppUtils.normalizeNumber(sell.coinName));
                break;
            case 1:
                // The normalized number from quoteLabel is appended to a WhatsApp send link and
                // offered through a chooser.
                sell.openUriChooser(Uri.parse("https://api.whatsapp.com/send?phone=" + AppUtils.normalizeNumber(sell.quoteLabel)));
                break;
            case 2:

                sell.amount = sell.minSellAmount;
                // Thousands separators are stripped so the input holds a plain number, for example
                // 1,500 becomes 1500; refreshSummary runs after both amount and the field are set.
                sell.amountInput.setText(sell.priceFormatter.format(sell.amount).replace(",", ""));
                sell.refreshSummary();

                break;
            case 3:
                ClipData clip = ClipData.newPlainText(sell.getString(R.string.string_2131887166), sell.payMethod);
                sell.clipboardManager.setPrimaryClip(clip);
                Toast.makeText(sell, R.string.string_2131886368, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                sell.loadCoinList();

                break;
            case 5:
                sell.openUriChooser(Uri.parse(sell.getString(R.string.string_2131887637)));
                break;
            case 6:

                // The screen closes only while no request is in progress.
                if (!sell.requestBusy) {
                    sell.finish();
                }

                break;
            case 7:
                // The key of the item selected in networksContainer for the clicked view becomes
                // the network id; it must be a String or the cast throws.
                sell.networkId = (String) BaseActivity.buildSelectedItem(sell.networksContainer, v).key;
                break;
            case 8:

                sell.stepBusy = true;
                sell.showStep(-1, false);

                break;
            case 9:

                AppUtils.createDialog(
                        sell.currentActivity,
                        R.layout.layout_bottom_payments,
                        true,
                        new ActivityHost(sell, 26)
                ).show();

                break;
            case 10:
                sell.showPicker(
                        5,
                        new SellPickerListener(sell, 3),
                        sell.symbol
                );
                break;
            default:
                sell.openUriChooser(Uri.parse(sell.getString(R.string.string_2131887637)));
                break;
        }
    }
}
