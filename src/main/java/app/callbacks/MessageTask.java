package app.callbacks;

import AppGlobals.AppUtils;

public final class MessageTask implements Runnable {
    public final int kind;
    public final BankAccountsFragment fragment;
    public final String message;

    public MessageTask(int kind, BankAccountsFragment fragment, String message) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        AppUtils.showMessage(fragment.activity, message, 1);
    }
}
