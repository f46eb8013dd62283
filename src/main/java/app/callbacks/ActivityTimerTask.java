/*
 * Runs periodic timer work for several screens, where the mode picked at construction decides both
 * how target is cast and what each firing does. Modes 1 to 4 reload data only while the screen's
 * request id and step or status fields show that an order is still in progress. Mode 0 resets a
 * counter. Modes 5 to 7 hand their work to the UI thread, because a java.util.Timer runs its tasks
 * on its own background thread. The default case runs a RefreshTimer's task directly on that timer
 * thread.
 */
package app.callbacks;

import android.app.Activity;

import timers.RefreshTimer;

import java.util.TimerTask;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivitySwapStatus;

public final class ActivityTimerTask extends TimerTask {

    /**
     * Its runtime type must match the mode: ActivityMainTabs for 0, the OTC and P2P screens for 1
     * to 4, ActivitySwapStatus for 5, ChartsHolder for 6 and 7, and RefreshTimer for any other
     * mode. A mismatch throws ClassCastException when the task fires.
     */
    public final Object target;
    public final int mode;

    public ActivityTimerTask(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ActivityMainTabs activity = (ActivityMainTabs) this.target;
                activity.counterA = 0;
                return;
            }
            case 1: {
                final ActivityOTCBuy activity = (ActivityOTCBuy) this.target;
                // Reloads only for a non-empty request id with attempts equal to 1 or 3; a tick
                // with attempts at 2 does nothing.
                if (activity.requestId != null && activity.requestId.length() > 0 && (activity.attempts == 1 || activity.attempts == 3)) {
                    activity.loadPendingRequest();
                    return;
                }
                String requestId = activity.requestId;
                return;
            }
            case 2: {
                final ActivityOTCSell activity = (ActivityOTCSell) this.target;
                // Uses the same guard as mode 1, but checks orderStatus, which must be 1, 3 or 4.
                if (activity.requestId != null && activity.requestId.length() > 0 && (activity.orderStatus == 1 || activity.orderStatus == 3 || activity.orderStatus == 4)) {
                    activity.loadCoinList();
                }
                return;
            }
            case 3: {
                final ActivityP2PBuy activity = (ActivityP2PBuy) this.target;
                // requestId is dereferenced without a null check, so it must be non-null here. The
                // step must lie strictly between the first and the last: with 5 step views, only
                // steps 1 to 3 refresh.
                if (activity.requestId.length() > 0 && activity.currentStep > 0 && activity.currentStep < activity.stepViews.size() - 1) {
                    activity.refreshOffer();
                    return;
                }
                return;
            }
            case 4: {
                final ActivityP2PSell activity = (ActivityP2PSell) this.target;
                // Refreshes only for a non-empty exchange id and a step from 6 up to size minus 2;
                // with 8 step layouts, only step 6 qualifies.
                if (activity.exchangeId.length() <= 0 || activity.currentStep <= 5 || activity.currentStep >= activity.stepLayouts.size() - 1) {
                    return;
                }
                activity.refreshOrder();
                return;
            }
            case 5: {
                com.google.android.material.timepicker.e_2 task = new com.google.android.material.timepicker.e_2(this, 26);
                ((ActivitySwapStatus) this.target).runOnUiThread(task);
                return;
            }
            case 6: {
                final Activity activity = ((ChartsHolder) this.target).activity;
                activity.runOnUiThread(new ShowMessageRunnable(activity, 1));
                return;
            }
            case 7: {
                final Activity activity = ((ChartsHolder) this.target).activity;
                activity.runOnUiThread(new ShowMessageRunnable(activity, 1));
                return;
            }
            default: {
                ((Runnable) ((RefreshTimer) this.target).task).run();
            }
        }
    }
}
