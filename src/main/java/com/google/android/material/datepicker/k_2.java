package com.google.android.material.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CallbackDispatcher;
import app.callbacks.ImageFragment2;
import app.callbacks.TradeListFragment;
import app.camera.video.ApiCallback;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityTrades;

public final class k_2 implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public k_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8: {
                TextView counterView = (TextView) this.target;
                counterView.animate().cancel();
                counterView.setScaleX(1.0f);
                counterView.setScaleY(1.0f);
                counterView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
                        .withEndAction(new CounterPulseEnd(counterView)).start();
                return;
            }
            case 19: {
                ActivityTrades activity = (ActivityTrades) ((CallbackDispatcher) this.target).getTarget();
                activity.app.preferences.edit().putBoolean("app_stop_limit_visited", true).apply();
                return;
            }
            case 20: {
                TradeListFragment fragment = (TradeListFragment) this.target;
                fragment.activity.openMarketScreen();
                return;
            }
            case 21: {
                ImageFragment2 fragment = (ImageFragment2) this.target;
                if (fragment.helper == null) {
                    return;
                }
                ViewPager2 pager = (ViewPager2) fragment.helper.activity.findViewById(R.id.StateFilterText);
                if (pager != null && pager.getAdapter() != null && pager.getCurrentItem() + 1 < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }
                return;
            }
            case 22: {
                ApiCallback captcha = (ApiCallback) this.target;
                captcha.loading = false;
                Object dialog = captcha.closeButton.getTag();
                if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
                    ((Dialog) dialog).dismiss();
                }
                return;
            }
            case 23: {
                ImageButton checkBox = (ImageButton) this.target;
                if ("on".equals(checkBox.getTag())) {
                    checkBox.setTag("off");
                    checkBox.setImageResource(2131231007);
                } else {
                    checkBox.setTag("on");
                    checkBox.setImageResource(2131231009);
                }
                return;
            }
            default:
                ((Activity) this.target).finish();
                return;
        }
    }

    public static final class CounterPulseEnd implements Runnable {

        public final View view;

        public CounterPulseEnd(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
        }
    }
}
