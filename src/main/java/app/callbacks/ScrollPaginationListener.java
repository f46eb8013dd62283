/*
 * Turns scroll events into next-page requests for many paged screens. kind picks the owner's type,
 * and each branch casts owner to that type. It calls the owner's loader with counter + 1 only when
 * the owner is not loading, its counter is below its bound and the last visible row is the final
 * item. Most branches also require the first visible row to be past position 0. The owner's flag
 * is the only guard against sending a request on every scroll event, so each loader has to set it.
 * The counter and bound fields differ by screen and are used as they stand.
 */
package app.callbacks;

import android.view.View;

import popups.ClearButtonHolder;
import app.pickers.CoinPickerScreen;

import telrano.ir.bidarz.activities.ActivityClubHistory;
import telrano.ir.bidarz.activities.ActivityFastTrades;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityOrders;
import telrano.ir.bidarz.activities.ActivityP2PChats;
import telrano.ir.bidarz.activities.ActivityP2PHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistoryBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistorySell;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityP2PProfile;
import telrano.ir.bidarz.activities.ActivitySwapHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPHistory;
import telrano.ir.bidarz.activities.ActivityTradeVIPMain;
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotDetails;
import telrano.ir.bidarz.activities.ActivityWalletDetails;
import telrano.ir.bidarz.activities.ActivityWalletStakeHistory;

// Requests the next page once the last visible row comes near the end of the list
public final class ScrollPaginationListener implements View.OnScrollChangeListener {
    /**
     * Fixed at construction; values 0 to 22 name a screen type, and any other value is treated as
     * a ClearButtonHolder.
     */
    public final int kind;
    /**
     * Typed as Object so one class serves all screens; a kind that does not match the owner's real
     * type throws ClassCastException on the first scroll.
     */
    public final Object owner;

    public ScrollPaginationListener(Object activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object activity = owner;
        // The switch runs on every scroll callback, which can fire many times during one gesture.
        switch (kind) {
            case 0:
                ActivityClubHistory club = (ActivityClubHistory) activity;
                // With 20 items, size - 2 is 18, so the last visible position must be 19, the
                // final row. The first-visible test > 0 means a list that fits on screen without
                // scrolling never asks for more.
                if (!club.loading && club.currentPage < club.totalPage && club.layoutManager.findFirstVisibleItemPosition() > 0 && club.layoutManager.findLastVisibleItemPosition() > club.items.size() - 2) {
                    // counter + 1 is the page requested; for the counter to advance, the loader
                    // has to store the number it is given, as NotificationsFragment.loadPage does.
                    club.loadPage(club.currentPage + 1);
                    return;
                }
                // When any test fails nothing is sent, and the next scroll event checks again.
                return;
            case 1:
                ActivityFastTrades fast = (ActivityFastTrades) activity;
                // Here the flag is busy, the bound is totalPages and the list is orderList.
                if (!fast.busy && fast.currentPage < fast.totalPages && fast.layoutManager.findFirstVisibleItemPosition() > 0 && fast.layoutManager.findLastVisibleItemPosition() > fast.orderList.size() - 2) {
                    fast.loadPage(fast.currentPage + 1);
                    return;
                }
                return;
            case 2:
                ActivityFinancialDepositWithIdHistory dep = (ActivityFinancialDepositWithIdHistory) activity;
                // This screen keeps its bound in startPage.
                if (!dep.loading && dep.currentPage < dep.startPage && dep.layoutManager.findFirstVisibleItemPosition() > 0 && dep.layoutManager.findLastVisibleItemPosition() > dep.items.size() - 2) {
                    dep.loadPage(dep.currentPage + 1);
                    return;
                }
                return;
            case 3:
                ActivityGiftHistory gift = (ActivityGiftHistory) activity;
                // Gift history pages its gifts list against lastPage.
                if (!gift.loading && gift.currentPage < gift.lastPage && gift.layoutManager.findFirstVisibleItemPosition() > 0 && gift.layoutManager.findLastVisibleItemPosition() > gift.gifts.size() - 2) {
                    gift.loadPage(gift.currentPage + 1);
                    return;
                }
                return;
            case 4:
                ActivityOTCHistoryBuy otcBuy = (ActivityOTCHistoryBuy) activity;
                // The OTC buy and sell history screens use firstPage as the bound and loadHistory
                // as the loader.
                if (!otcBuy.loading && otcBuy.currentPage < otcBuy.firstPage && otcBuy.layoutManager.findFirstVisibleItemPosition() > 0 && otcBuy.layoutManager.findLastVisibleItemPosition() > otcBuy.items.size() - 2) {
                    otcBuy.loadHistory(otcBuy.currentPage + 1);
                    return;
                }
                return;
            case 5:
                ActivityOTCHistorySell otcSell = (ActivityOTCHistorySell) activity;
                if (!otcSell.loading && otcSell.currentPage < otcSell.firstPage && otcSell.layoutManager.findFirstVisibleItemPosition() > 0 && otcSell.layoutManager.findLastVisibleItemPosition() > otcSell.items.size() - 2) {
                    otcSell.loadHistory(otcSell.currentPage + 1);
                    return;
                }
                return;
            case 6:
                ActivityOrders orders = (ActivityOrders) activity;
                // Orders use page as the counter and sortOrder as the bound, and load through
                // loadOrders.
                if (!orders.loading && orders.page < orders.sortOrder && orders.layoutManager.findFirstVisibleItemPosition() > 0 && orders.layoutManager.findLastVisibleItemPosition() > orders.items.size() - 2) {
                    orders.loadOrders(orders.page + 1);
                    return;
                }
                return;
            case 7:
                ActivityP2PChats p2pChats = (ActivityP2PChats) activity;
                // Cases 7 to 10 share one shape: page is the counter and pageSize the bound, each
                // with its own loader.
                if (!p2pChats.loading && p2pChats.page < p2pChats.pageSize && p2pChats.layoutManager.findFirstVisibleItemPosition() > 0 && p2pChats.layoutManager.findLastVisibleItemPosition() > p2pChats.items.size() - 2) {
                    p2pChats.loadChats(p2pChats.page + 1);
                    return;
                }
                return;
            case 8:
                ActivityP2PHistory p2pHist = (ActivityP2PHistory) activity;
                if (!p2pHist.loading && p2pHist.page < p2pHist.pageSize && p2pHist.layoutManager.findFirstVisibleItemPosition() > 0 && p2pHist.layoutManager.findLastVisibleItemPosition() > p2pHist.items.size() - 2) {
                    p2pHist.loadHistory(p2pHist.page + 1);
                    return;
                }
                return;
            case 9:
                ActivityP2PHistoryBuy p2pBuy = (ActivityP2PHistoryBuy) activity;
                if (!p2pBuy.loading && p2pBuy.page < p2pBuy.pageSize && p2pBuy.layoutManager.findFirstVisibleItemPosition() > 0 && p2pBuy.layoutManager.findLastVisibleItemPosition() > p2pBuy.items.size() - 2) {
                    p2pBuy.loadBuyHistory(p2pBuy.page + 1);
                    return;
                }
                return;
            case 10:
                ActivityP2PHistorySell p2pSell = (ActivityP2PHistorySell) activity;
                if (!p2pSell.loading && p2pSell.page < p2pSell.pageSize && p2pSell.layoutManager.findFirstVisibleItemPosition() > 0 && p2pSell.layoutManager.findLastVisibleItemPosition() > p2pSell.items.size() - 2) {
                    p2pSell.loadSellHistory(p2pSell.page + 1);
                    return;
                }
                return;
            case 11:
                ActivityP2POffers p2pOffers = (ActivityP2POffers) activity;
                // Offers check isLoading rather than loading and compare currentPage against
                // startPage.
                if (!p2pOffers.isLoading && p2pOffers.currentPage < p2pOffers.startPage && p2pOffers.layoutManager.findFirstVisibleItemPosition() > 0 && p2pOffers.layoutManager.findLastVisibleItemPosition() > p2pOffers.offers.size() - 2) {
                    p2pOffers.loadOffers(p2pOffers.currentPage + 1);
                    return;
                }
                return;
            case 12:
                ActivityP2PProfile p2pProfile = (ActivityP2PProfile) activity;
                // The profile pages its reviews list with pageNumber as the counter.
                if (!p2pProfile.isLoading && p2pProfile.pageNumber < p2pProfile.startPage && p2pProfile.layoutManager.findFirstVisibleItemPosition() > 0 && p2pProfile.layoutManager.findLastVisibleItemPosition() > p2pProfile.reviews.size() - 2) {
                    p2pProfile.loadReviews(p2pProfile.pageNumber + 1);
                    return;
                }
                return;
            case 13:
                ActivitySwapHistory swap = (ActivitySwapHistory) activity;
                // In the swap history, requestMode is the value advanced and passed on, and
                // currentPage is the bound.
                if (!swap.isLoading && swap.requestMode < swap.currentPage && swap.layoutManager.findFirstVisibleItemPosition() > 0 && swap.layoutManager.findLastVisibleItemPosition() > swap.historyItems.size() - 2) {
                    swap.requestHistory(swap.requestMode + 1);
                    return;
                }
                return;
            case 14:
                ActivityTradeVIPHistory vipHist = (ActivityTradeVIPHistory) activity;
                // Cases 14 to 16 advance page and compare it with startPage.
                if (!vipHist.loading && vipHist.page < vipHist.startPage && vipHist.layoutManager.findFirstVisibleItemPosition() > 0 && vipHist.layoutManager.findLastVisibleItemPosition() > vipHist.items.size() - 2) {
                    vipHist.loadPage(vipHist.page + 1);
                    return;
                }
                return;
            case 15:
                ActivityTradeVIPMain vipMain = (ActivityTradeVIPMain) activity;
                if (!vipMain.loading && vipMain.page < vipMain.startPage && vipMain.layoutManager.findFirstVisibleItemPosition() > 0 && vipMain.layoutManager.findLastVisibleItemPosition() > vipMain.items.size() - 2) {
                    vipMain.loadPage(vipMain.page + 1);
                    return;
                }
                return;
            case 16:
                ActivityTradeVIPRobotDetails vipRobot = (ActivityTradeVIPRobotDetails) activity;
                if (!vipRobot.loading && vipRobot.page < vipRobot.startPage && vipRobot.layoutManager.findFirstVisibleItemPosition() > 0 && vipRobot.layoutManager.findLastVisibleItemPosition() > vipRobot.items.size() - 2) {
                    vipRobot.loadPage(vipRobot.page + 1);
                    return;
                }
                return;
            case 17:
                ActivityWalletDetails wallet = (ActivityWalletDetails) activity;
                // Wallet details compare currentPage with nextPage and page the transactions list.
                if (!wallet.isLoading && wallet.currentPage < wallet.nextPage && wallet.layoutManager.findFirstVisibleItemPosition() > 0 && wallet.layoutManager.findLastVisibleItemPosition() > wallet.transactions.size() - 2) {
                    wallet.loadTransactions(wallet.currentPage + 1);
                    return;
                }
                return;
            case 18:
                ActivityWalletStakeHistory stakeHist = (ActivityWalletStakeHistory) activity;
                // Stake history uses initialPage as the bound.
                if (!stakeHist.loading && stakeHist.currentPage < stakeHist.initialPage && stakeHist.layoutManager.findFirstVisibleItemPosition() > 0 && stakeHist.layoutManager.findLastVisibleItemPosition() > stakeHist.historyItems.size() - 2) {
                    stakeHist.loadPage(stakeHist.currentPage + 1);
                    return;
                }
                return;
            case 19:
                OrdersListFragment ordersFrag = (OrdersListFragment) activity;
                // OrdersListFragment is a fragment rather than an activity, but it goes through
                // the same test.
                if (!ordersFrag.loading && ordersFrag.currentPage < ordersFrag.firstPage && ordersFrag.layoutManager.findFirstVisibleItemPosition() > 0 && ordersFrag.layoutManager.findLastVisibleItemPosition() > ordersFrag.items.size() - 2) {
                    ordersFrag.loadPage(ordersFrag.currentPage + 1);
                    return;
                }
                return;
            case 20:
                DepositHolder deposit = (DepositHolder) activity;
                // DepositHolder uses refreshing as its flag and pages its coins list through
                // reload.
                if (!deposit.refreshing && deposit.currentPage < deposit.totalPages && deposit.layoutManager.findFirstVisibleItemPosition() > 0 && deposit.layoutManager.findLastVisibleItemPosition() > deposit.coins.size() - 2) {
                    deposit.reload(deposit.currentPage + 1);
                    return;
                }
                return;
            case 21:
                NotificationsFragment notif = (NotificationsFragment) activity;
                // Kind 21 is the one NotificationsFragment registers; with its lastPage of 1 from
                // view creation, this branch stays idle until lastPage is raised.
                if (!notif.loading && notif.currentPage < notif.lastPage && notif.layoutManager.findFirstVisibleItemPosition() > 0 && notif.layoutManager.findLastVisibleItemPosition() > notif.items.size() - 2) {
                    notif.loadPage(notif.currentPage + 1);
                    return;
                }
                return;
            case 22:
                CoinPickerScreen coinPicker = (CoinPickerScreen) activity;
                // Case 22 and the default leave out the first-visible test. They can load more
                // while the first row is on screen, as in a short list that already shows its last
                // row.
                if (!coinPicker.loading && coinPicker.currentPage < coinPicker.totalPage
                        && coinPicker.layoutManager.findLastVisibleItemPosition() > coinPicker.items.size() - 2) {
                    coinPicker.loadPage(coinPicker.currentPage + 1);
                    return;
                }
                return;
            default:
                // Any unmatched kind lands here, so a wrong kind shows up as a ClassCastException
                // against ClearButtonHolder.
                ClearButtonHolder clearBtn = (ClearButtonHolder) activity;
                if (!clearBtn.loading && clearBtn.currentPage < clearBtn.lastPage && clearBtn.layoutManager.findLastVisibleItemPosition() > clearBtn.items.size() - 2) {
                    clearBtn.loadPage(clearBtn.currentPage + 1);
                    return;
                }
                return;
        }
    }
}
