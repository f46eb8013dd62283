package app.imaging;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MarketListFragment;
import app.callbacks.MultiCallback;
import app.callbacks.MultiCallback3;
import app.callbacks.OpenOrderClickListener;
import app.callbacks.OrdersCallback;
import app.callbacks.OrdersFragment;
import app.callbacks.TradeListFragment;
import app.camera.video.DepositPresenter;
import actions.ActivityHost;
import app.network.ImageCallback;
import app.pickers.CoinPickerScreen;
import holders.ActivityHolder;

import telrano.ir.bidarz.activities.ActivityClubDetails;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityGiftHistory;
import telrano.ir.bidarz.activities.ActivityP2PHistory;

public final class CallbackWrapper implements ImageCallback, Runnable {

    public final Object listener;

    public final int position;

    public final int kind;

    public CallbackWrapper(Object listener, int position, int kind) {
        this.listener = listener;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onImageLoaded(String key, boolean success) {
        if (success && this.position >= 0) {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    private RecyclerView.Adapter adapter() {
        switch (this.kind) {
            case 1:
                return ((ActivityClubDetails) ((ActivityHost) this.listener).target).adapter;
            case 2:
                return ((ActivityClubMain) ((ActivityHolder) this.listener).target).adapter;
            case 9:
                return ((ActivityGiftHistory) ((ActivityHost) this.listener).target).giftAdapter;
            case 13:
                return ((ActivityP2PHistory) ((DepositPresenter) this.listener).target).historyAdapter;
            case 15:
                return ((ActivityFinancialDepositWithId) ((ActivityHolder) this.listener).target).dialogAdapter;
            case 22:
                return ((MarketListFragment) ((app.callbacks.ItemClickHandler) this.listener).owner).listAdapter;
            case 23:
                return ((OrdersFragment) ((MultiCallback3) this.listener).target).adapter;
            case 24:
                return ((app.callbacks.OrdersListFragment) ((MultiCallback) this.listener).getTarget()).adapter;
            case 26:
                return ((CoinPickerScreen) ((OpenOrderClickListener) this.listener).target).adapter;
            case 27:
                return ((popups.ClearButtonHolder) ((MultiCallback3) this.listener).target).adapter;
            case 28:
                return ((TradeListFragment) ((app.callbacks.CallbackAdapter) this.listener).target).adapter;
            case 29:
                return ((telrano.ir.bidarz.activities.ActivityOTCHistoryBuy) ((hosts.CurrencyHost) this.listener).target).adapter;
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = adapter();
        if (adapter != null && this.position < adapter.getItemCount()) {
            adapter.notifyItemChanged(this.position);
        }
    }
}
