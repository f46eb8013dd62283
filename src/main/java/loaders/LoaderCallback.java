package loaders;

import app.callbacks.ActivityHolder2;
import app.callbacks.BankAccountsFragment;
import app.callbacks.CallbackAdapter;
import app.callbacks.FinancialTabsFragment;
import app.network.ImageCallback;

public final class LoaderCallback implements ImageCallback {
    public final Object target;
    public final int position;
    public final int kind;

    public LoaderCallback(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        if (!success) {
            return;
        }
        switch (this.kind) {
            case 19:
                FinancialTabsFragment tabsFragment = (FinancialTabsFragment) ((ActivityHolder2) this.target).target;
                tabsFragment.adapter.notifyItemChanged(this.position);
                return;
            case 20:
                BankAccountsFragment accountsFragment = (BankAccountsFragment) ((CallbackAdapter) this.target).target;
                accountsFragment.userAccountsAdapter.notifyItemChanged(this.position);
                return;
            default:
                return;
        }
    }
}
