/*
 * Processes the server reply for a bank-accounts fragment and pushes its effects onto the UI
 * thread of the fragment's host activity. Mode 0 only forwards the outcome to a
 * FragmentResponseTask. In any other mode, a successful reply is parsed on the main thread into
 * the owner's userAccounts, bidarzAccounts and bankTypes lists. An "error" status or a failed call
 * posts a message runnable instead. If the host activity is null, nothing runs.
 */
package app.callbacks;

import android.os.Looper;

import java.util.Iterator;

import telrano.ir.bidarz.activities.ActivityFinancialTabs;

import models.BankAccount;
import models.BankTypeItem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankAccountsCallback implements app.network.ResponseCallback {

    /**
     * Only 0 is checked: 0 forwards the result, and any other value parses the account data.
     */
    public final int mode;
    public final BankAccountsFragment owner;

    public BankAccountsCallback(BankAccountsFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onResponse(String error, String errorMessage, String responseString, boolean succeeded) {
        // The host activity is stored on the owner before any null check, so owner.activity can
        // become null here.
        ActivityFinancialTabs financialTabs = (ActivityFinancialTabs) owner.getHostActivity();
        owner.activity = financialTabs;
        if (mode == 0) {
            if (financialTabs != null) {
                // Passes both success and failure through unchanged, together with the fixed code
                // 17.
                financialTabs.runOnUiThread(new FragmentResponseTask(owner, succeeded, error, errorMessage, 17));
            }
            return;
        }
        if (financialTabs != null) {
            if (succeeded) {
                // A call can succeed at transport level yet carry "error" as its status;
                // errorMessage is then shown via MessageTask.
                if ("error".equals(error)) {
                    owner.activity.runOnUiThread(new MessageTask(28, owner, errorMessage));
                } else if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Re-invokes this same method on the UI thread, where the Looper check passes
                    // and parsing runs, so the owner's lists are only changed on the main thread.
                    financialTabs.runOnUiThread(() -> onResponse(error, errorMessage, responseString, succeeded));
                } else {
                    // Lists are cleared before parsing, so a parse failure partway leaves them
                    // partly filled, for example user accounts loaded but the other two lists
                    // empty.
                    owner.userAccounts.clear();
                    owner.bidarzAccounts.clear();
                    owner.bankTypes.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject resultsObject = jsonObject.getJSONObject("results");
                        JSONArray userAccountsArray = resultsObject.getJSONArray("userBankAccounts");
                        JSONArray bidarzAccountsArray = resultsObject.getJSONArray("bidarzBankAccounts");
                        JSONObject typesObject = resultsObject.getJSONObject("types");

                        int length = userAccountsArray.length();
                        for (int i = 0; i < length; ++i) {
                            JSONObject accountObject = userAccountsArray.getJSONObject(i);
                            String imgLink = accountObject.getString("img");
                            // The same img link fills both image arguments, and every account gets
                            // Boolean.TRUE.
                            BankAccount bankAccount = new BankAccount(
                                String.valueOf(accountObject.getInt("id")),
                                imgLink, imgLink,
                                accountObject.getString("bankTitle"),
                                accountObject.getString("fullName"),
                                accountObject.getString("accountNumber"),
                                accountObject.getString("cardNumber"),
                                accountObject.getString("shaba"),
                                Boolean.TRUE
                            );
                            owner.userAccounts.add(bankAccount);
                        }
                        int length2 = bidarzAccountsArray.length();
                        for (int j = 0; j < length2; ++j) {
                            JSONObject accountObject2 = bidarzAccountsArray.getJSONObject(j);
                            String imgLink = accountObject2.getString("img");
                            BankAccount bankAccount = new BankAccount(
                                String.valueOf(accountObject2.getInt("id")),
                                imgLink, imgLink,
                                accountObject2.getString("bankTitleFa"),
                                accountObject2.getString("fullName"),
                                accountObject2.getString("accountNumber"),
                                accountObject2.getString("cardNumber"),
                                accountObject2.getString("shaba"),
                                Boolean.TRUE
                            );
                            owner.bidarzAccounts.add(bankAccount);
                        }
                        Iterator<String> keysIterator = typesObject.keys();
                        while (keysIterator.hasNext()) {
                            String key = keysIterator.next();
                            // A per-key try lets one bad key be skipped while the other types
                            // still load; for example, key "x" throws NumberFormatException and is
                            // dropped.
                            try {
                                int typeInt = Integer.parseInt(key);
                                Integer typeInteger = typeInt;
                                // toString turns any value, number or nested object, into its
                                // text.
                                String string = typesObject.get(key).toString();
                                typesObject.toString();
                                BankTypeItem bankTypeItem = new BankTypeItem(typeInteger, string);
                                int drawableRes;
                                // Types 1 to 4 each get their own drawable; any other number, such
                                // as 0 or 7, falls to the default drawable.
                                switch (typeInt) {
                                    case 1:
                                        drawableRes = 2131231143;
                                        break;
                                    case 2:
                                        drawableRes = 2131231146;
                                        break;
                                    case 3:
                                        drawableRes = 2131231147;
                                        break;
                                    case 4:
                                        drawableRes = 2131231142;
                                        break;
                                    default:
                                        drawableRes = 2131230877;
                                        break;
                                }
                                bankTypeItem.iconRes = drawableRes;
                                // Items are added in the order the JSONObject iterator yields its
                                // keys, which may not be numeric order.
                                owner.bankTypes.add(bankTypeItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // A missing "results", array or field aborts all remaining parsing here,
                        // and the error is only printed.
                        e.printStackTrace();
                    }
                }
            } else {
                // A failed call shows message code 3 instead of the list data.
                financialTabs.runOnUiThread(new ShowMessageRunnable(owner, 3));
            }
        }
    }
}
