package app.callbacks;

import android.view.ViewTreeObserver;

import AppGlobals.AppUtils;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TradeWizardFragment fragment;

    public GlobalLayoutListener(TradeWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        TradeWizardFragment fragment = this.fragment;
        int height = fragment.recyclerView.getHeight();
        if (height > 0 && fragment.mainActivity != null) {
            TradeWizardFragment.compactLayout = height < AppUtils.getScreenSize(fragment.mainActivity).y / 2;
        }
    }
}
