/*
 * One text watcher shared by many input fields, choosing its behaviour by the action code given at
 * construction and casting the stored target to the matching screen type. Most work happens after
 * a change lands. Several cases rewrite the field's own text, which would re-enter this watcher,
 * so they detach it, write the text, move the cursor to the end and reattach it. Other cases
 * recompute derived amounts, update password checklists, clear error labels or toggle a clear
 * button. A code paired with the wrong target type fails with a ClassCastException at the first
 * callback.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.a0;

import popups.ClearButtonHolder;
import app.pickers.CoinPickerScreen;

import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivityProfileUsername;
import telrano.ir.bidarz.activities.ActivitySwapMain;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm;

public final class InputTextWatcher implements TextWatcher {

    /**
     * Selects the branch in each callback; it must match the class of target, since every branch
     * casts target without a check.
     */
    public final int action;
    /**
     * Screen or holder the watcher acts on, typed as Object so one class can serve all of them.
     */
    public final Object target;

    public InputTextWatcher(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only action 0 reacts before the edit is applied, passing the fast-trade screen's stored
        // primaryAmount to both of its update methods.
        switch (this.action) {
            case 0:
                ActivityFastTrades main = (ActivityFastTrades) this.target;
                main.onAmountChanging( main.primaryAmount );
                main.refreshTotals( main.primaryAmount );
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action acts here; all post-edit work waits for afterTextChanged, when the Editable
        // holds the final text.
        switch (this.action) {
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.action) {

            // Action 0 already did its work in beforeTextChanged.
            case 0:
                break;

            case 1:
                ActivityFinancialAccount account = (ActivityFinancialAccount) this.target;
                // The bank name label is cleared on every edit, including one that empties the
                // field.
                account.bankNameText.setText("");

                String cardNumber = s.toString();
                // An empty field is left as is, so deleting all digits triggers no formatting.
                if (cardNumber.length() > 0) {
                    try {
                        account.cardNumber = AppGlobals.AppUtils.formatCardNumber(cardNumber);

                        // Discard listener, apply formatted number and add listener again
                        account.cardNumberInput.removeTextChangedListener(this);
                        account.cardNumberInput.setText(account.cardNumber);
                        // setText replaces the whole text, so the cursor is put after the last
                        // character to keep typing at the end.
                        account.cardNumberInput.setSelection(account.cardNumber.length());
                        account.cardNumberInput.addTextChangedListener(this);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                break;

            case 2:
                ActivityFinancialCompensate compensate = (ActivityFinancialCompensate) this.target;

                // Discard listener, apply formatted number and add listener again
                compensate.amountInput.removeTextChangedListener( compensate.amountWatcher );

                String formatted = s.toString();
                // The text is turned into a double by a0.w and then rewritten by the screen's
                // numberFormatter, so each keystroke re-renders the field in the formatter's
                // style.
                double current = a0.w( formatted );
                formatted = compensate.numberFormatter.v( current );

                // Apply formatted version to input
                compensate.amountInput.setText( formatted );
                compensate.amountInput.setSelection( formatted.length() );
                // Reattached only after setText and setSelection, so neither call re-enters this
                // case.
                compensate.amountInput.addTextChangedListener( compensate.amountWatcher );
                break;

            case 3:
                // Discard listener, apply formatted number and add listener again
                ActivityFinancialDeposit deposit = (ActivityFinancialDeposit) this.target;
                // Unlike the other reformatting cases, the watcher stays detached through the
                // total and message updates and is reattached only at the end of this case.
                deposit.amountInput.removeTextChangedListener( deposit.amountWatcher );

                // Initialize amount
                String result = s.toString();
                // Starts at zero, so an empty or unparsable field counts as an amount of 0.
                current = 0.;

                if (result.length() > 0) {
                    // Remove thousands separators from string
                    result = result.replaceAll(",", "");

                    // For example "1,250" becomes "1250" and parses to 1250.0; text that still
                    // fails to parse leaves current at 0.
                    try {
                        current = Double.parseDouble(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Format amount
                result = deposit.amountFormatter.v( current );

                // Apply formatted version to input
                deposit.amountInput.setText( result );
                deposit.amountInput.setSelection( result.length() );

                // Calculate total amount
                result = String.format( deposit.totalFormat,
                        deposit.amountFormatter.v( current + deposit.minimumAmount ) );

                // The total label shows the entered amount plus minimumAmount, formatted like the
                // input, inside the totalFormat pattern.
                deposit.totalLabel.setText( result );

                // Handle amount violations
                if ( current + deposit.minimumAmount > deposit.maximumAmount ) {
                    // The comparison is strict: with minimum 10 and maximum 100, an input of 91
                    // gives 101 and shows the message, while 90 gives exactly 100 and hides it.
                    deposit.messageText.setVisibility( View.VISIBLE );
                }
                else {
                    deposit.messageText.setVisibility( View.GONE );
                }

                // Add listener again
                deposit.amountInput.addTextChangedListener( deposit.amountWatcher );
                break;

            case 4:
                String password = s.toString();
                ActivityProfileLogin profileData = (ActivityProfileLogin) this.target;
                // The checklist result for the new password is handed to setPendingSubmit on every
                // keystroke.
                profileData.setPendingSubmit( profileData.updatePasswordChecklist( profileData, password ) );
                break;

            case 5:
                password = s.toString();
                ActivityProfileReset reset = (ActivityProfileReset) this.target;
                // Same checklist call as the login case, but the result is stored in
                // passwordLocked on the reset screen.
                reset.passwordLocked = reset.updatePasswordChecklist( reset, password );
                break;

            case 6:
                // Reset old value
                ActivityProfileUsername username = (ActivityProfileUsername) this.target;
                // A previous error disappears as soon as the user edits the field.
                username.errorText.setText("");
                break;

            case 7:
                // Recalculate secondary amount from primary amount
                ActivitySwapMain swapScreen = (ActivitySwapMain) this.target;

                // The primary amount is stored even when there is no positive estimate; in that
                // case secondaryAmount keeps its old value.
                swapScreen.primaryAmount = a0.w(s.toString());

                if ( 0. < swapScreen.estimatedAmount ) {
                    double taxSum;
                    // With auto fill, the fee is taken from the primary amount before dividing by
                    // priceRate: primary 100, totalRate 0.01 and priceRate 2 give (100 - 1) / 2 =
                    // 49.5.
                    if ( swapScreen.isAutoFill ) {
                        taxSum = swapScreen.primaryAmount - (swapScreen.primaryAmount * swapScreen.totalRate);
                        swapScreen.secondaryAmount = taxSum / swapScreen.priceRate;
                    }
                    else {
                        // Otherwise the amount is converted first and the fee comes off the
                        // result: 100 * 2 = 200, minus 200 * 0.01 = 2, gives 198.
                        swapScreen.secondaryAmount = swapScreen.primaryAmount * swapScreen.priceRate;
                        taxSum = swapScreen.secondaryAmount * swapScreen.totalRate;
                        swapScreen.secondaryAmount -= taxSum;
                    }
                }

                // Update secondary amount label
                swapScreen.secondaryAmountInput.setText(
                        String.format( swapScreen.getString( 2131886603 ),
                                swapScreen.formatter.E( swapScreen.secondaryAmount )) );
                break;

            case 8:
                double number;
                String number2;

                ActivityTradeVIPMain tradeVIPMain = (ActivityTradeVIPMain) this.target;
                // The value parsed from the user's text is stored before the field is rewritten;
                // the rewrite happens with the watcher detached, so it does not overwrite price.
                tradeVIPMain.price = a0.w(s.toString());

                // Discard listener, apply formatted number and add listener again
                tradeVIPMain.searchField.removeTextChangedListener( tradeVIPMain.searchWatcher );

                // Format number of digits and move cursor to the end
                number = tradeVIPMain.price;
                number2 = tradeVIPMain.viewModel6.E( number );
                tradeVIPMain.searchField.setText( number2 );

                // The cursor goes after the last character of the text now in the field.
                number2 = tradeVIPMain.searchField.getText().toString();
                tradeVIPMain.searchField.setSelection( number2.length() );

                // Add listener again
                tradeVIPMain.searchField.addTextChangedListener( tradeVIPMain.searchWatcher );

                // Show badge only when the value differs
                if ( tradeVIPMain.amount == tradeVIPMain.price ) {
                    // Exact double equality: any difference between amount and price, however
                    // small, shows the badge.
                    tradeVIPMain.badgeView.setVisibility(View.GONE);
                }
                else {
                    tradeVIPMain.badgeView.setVisibility(View.VISIBLE);
                }
                break;

            case 9:
                // Clear error label
                ActivityWalletWithdrawConfirm withdrawInit = (ActivityWalletWithdrawConfirm) this.target;
                withdrawInit.errorView.setText("");
                break;

            case 10:
                // Change text alignment of nameInput
                BankAccountsFragment cardList = (BankAccountsFragment) this.target;

                // Alignment is RIGHT while the field is empty and CENTER once anything is typed.
                if (s.length() > 0) {
                    cardList.nameInput.setGravity( Gravity.CENTER );
                }
                else {
                    cardList.nameInput.setGravity( Gravity.RIGHT );
                }
                break;

            case 11:
                password = s.toString();
                // Update password checklist
                SecuritySettingsFragment security = (SecuritySettingsFragment) this.target;
                // The checklist runs on the fragment's settingsTabs, which is also passed as its
                // first argument, and the result is stored in busy.
                security.busy = security.settingsTabs.updatePasswordChecklist( security.settingsTabs, password );
                break;

            case 12:
                // Show or hide clear button
                CoinPickerScreen fragment = (CoinPickerScreen) this.target;

                // The clear button is visible only while the search text is non-empty.
                if (s.length() > 0) {
                    fragment.clearButton.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.clearButton.setVisibility(View.GONE);
                }
                break;

            // Every code from 13 upward lands here, so the target must be a ClearButtonHolder.
            default:
                // Show or hide clear button
                ClearButtonHolder holder = (ClearButtonHolder) this.target;

                if (s.length() > 0) {
                    holder.clearButton.setVisibility(View.VISIBLE);
                }
                else {
                    holder.clearButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void beforeTextChangedAccount(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedCompensate(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedDeposit(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedLogin(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedReset(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedUsername(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedSwap(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedVip(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedWithdraw(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedBankAccounts(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedSecurity(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedCoinPicker(int x, int y, int z, CharSequence k) { }

    private void beforeTextChangedClearButton(int x, int y, int z, CharSequence k) { }

    private void onTextChangedFastTrades(int x, int y, int z, CharSequence k) { }

    private void onTextChangedAccount(int x, int y, int z, CharSequence k) { }

    private void onTextChangedCompensate(int x, int y, int z, CharSequence k) { }

    private void onTextChangedDeposit(int x, int y, int z, CharSequence k) { }

    private void onTextChangedLogin(int x, int y, int z, CharSequence k) { }

    private void onTextChangedReset(int x, int y, int z, CharSequence k) { }

    private void onTextChangedUsername(int x, int y, int z, CharSequence k) { }

    private void onTextChangedSwap(int x, int y, int z, CharSequence k) { }

    private void onTextChangedVip(int x, int y, int z, CharSequence k) { }

    private void onTextChangedWithdraw(int x, int y, int z, CharSequence k) { }

    private void onTextChangedBankAccounts(int x, int y, int z, CharSequence k) { }

    private void onTextChangedSecurity(int x, int y, int z, CharSequence k) { }

    private void onTextChangedCoinPicker(int x, int y, int z, CharSequence k) { }

    private void onTextChangedClearButton(int x, int y, int z, CharSequence k) { }

    private void afterTextChangedFastTrades(Editable s) { }
}
