/*
 * One keyboard-action listener shared by several screens; the mode chosen at construction says
 * what type owner is and which reload to run. On the search action every mode starts a fresh load,
 * either from page 1 or as a plain reload, and returns true to consume the event. Any other action
 * returns false, so the view's default handling goes on.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySupportTickets;

import search.PagedListFilter;
import search.PagedListSearch;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 0 currencies, 1 orders, 2 chats, 3 FAQs, 4 tickets, 5 and 6 the orders list fragment, 7
     * paged search; 8 and any other value fall through to the paged filter.
     */
    public final int mode;
    /**
     * Must match the type its mode expects; a mismatch throws ClassCastException on the first key
     * action, since the cast runs before the action id is checked.
     */
    public final Object owner;

    public EditorActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // action id 3 is the keyboard's search action
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (mode) {
            case 0: {
                ActivityCurrencies activityCurrencies = (ActivityCurrencies) owner;
                if (i != 3) {
                    return false;
                }
                // Reloads the currently selected tab from page 1 rather than continuing to page.
                activityCurrencies.loadData(activityCurrencies.selectedTab, 1);
                return true;
            }
            case 1: {
                ActivityOrders orders = (ActivityOrders) owner;
                if (i != 3) {
                    return false;
                }
                orders.loadOrders(1);
                return true;
            }
            case 2: {
                ActivityP2PChats chats = (ActivityP2PChats) owner;
                if (i != 3) {
                    return false;
                }
                chats.searchChats();
                return true;
            }
            case 3: {
                ActivitySupportFaqs faqs = (ActivitySupportFaqs) owner;
                if (i != 3) {
                    return false;
                }
                faqs.loadFaqs();
                return true;
            }
            case 4: {
                ActivitySupportTickets tickets = (ActivitySupportTickets) owner;
                if (i != 3) {
                    return false;
                }
                tickets.loadTickets();
                return true;
            }
            case 5: {
                OrdersListFragment searchFragment = (OrdersListFragment) owner;
                if (i != 3) {
                    return false;
                }
                searchFragment.loadPage(1);
                return true;
            }
            case 6: {
                // Behaves exactly like mode 5.
                OrdersListFragment filterFragment = (OrdersListFragment) owner;
                if (i != 3) {
                    return false;
                }
                filterFragment.loadPage(1);
                return true;
            }
            case 7: {
                PagedListSearch listSearch = (PagedListSearch) owner;
                if (i != 3) {
                    return false;
                }
                listSearch.loadPage(1);
                return true;
            }
            default: {
                PagedListFilter listFilter = (PagedListFilter) owner;
                if (i != 3) {
                    return false;
                }
                listFilter.loadPage(1);
                return true;
            }
        }
    }
}
