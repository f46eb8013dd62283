package app.callbacks;

import AppGlobals.AppUtils;

import telrano.ir.bidarz.activities.ActivityP2PBuy;

public final class P2PBuyResultTask implements Runnable {
    public final int mode;
    public P2PBuyResultTask(ActivityP2PBuy activityP2PBuy,boolean success, String response, String message, int mode){
        this.mode = mode;
        this.buy = activityP2PBuy;
        this.success = success;
        this.response = response;
        this.message = message;
    }
    public final ActivityP2PBuy buy;
    public final boolean success;
    public final String response;
    public final String message;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityP2PBuy p2PBuy = buy;
                String string = response;
                String message = this.message;
                int i = ActivityP2PBuy.DEFAULT_STEP;
                if (success) {
                    if ("error".equals(string)) {
                        p2PBuy.goToStep(2, false);
                        AppUtils.showToast(p2PBuy.currentActivity, message, 1);
                    } else {
                        p2PBuy.goToStep(3, false);
                    }
                } else {
                    p2PBuy.goToStep(2, false);
                    AppUtils.showToast(p2PBuy.currentActivity, p2PBuy.getString(2131887387), 1);
                }
                return;
            case 1:
                p2PBuy = buy;
                string = response;
                message = this.message;
                i = ActivityP2PBuy.DEFAULT_STEP;
                if (success) {
                    if ("error".equals(string)) {
                        AppUtils.showToast(p2PBuy.currentActivity, message, 1);
                    } else {
                        p2PBuy.finish();
                    }
                } else {
                    AppUtils.showToast(p2PBuy.currentActivity, p2PBuy.getString(2131887387), 1);
                }
                return;
            case 2:
                ActivityP2PBuy buy2 = buy;
                String message2 = response;
                String obj = this.message;
                if (success) {
                    if ("error".equals(message2)) {
                        buy2.primaryButton.setTag("");
                        buy2.goToStep(3, false);
                        AppUtils.showToast(buy2.currentActivity, obj, 1);
                    } else {
                        buy2.primaryButton.setTag("sms");
                        buy2.goToStep(3, false);
                    }
                } else {
                    buy2.primaryButton.setTag("");
                    buy2.goToStep(3, false);
                    AppUtils.showToast(buy2.currentActivity, buy2.getString(2131887387), 1);
                }
                break;
            case 3:
                ActivityP2PBuy p2PBuy3 = buy;
                String string6 = response;
                String message6 = this.message;
                if (success) {
                    if ("error".equals(string6)) {
                        p2PBuy3.goToStep(2, false);
                        AppUtils.showToast(p2PBuy3.currentActivity, message6, 1);
                    } else {
                        p2PBuy3.goToStep(3, false);
                    }
                } else {
                    p2PBuy3.goToStep(2, false);
                    AppUtils.showToast(p2PBuy3.currentActivity, p2PBuy3.getString(2131887387), 1);
                }
                break;
            case 4:
                ActivityP2PBuy p2PBuy4 = buy;
                String msg3 = response;
                String errorMsg3 = this.message;
                if (success) {
                    if ("error".equals(msg3)) {
                        p2PBuy4.goToStep(6, false);
                        AppUtils.showToast(p2PBuy4.currentActivity, errorMsg3, 2);
                    } else {
                        p2PBuy4.finish();
                    }
                } else {
                    p2PBuy4.goToStep(6, false);
                    AppUtils.showToast(p2PBuy4.currentActivity, p2PBuy4.getString(2131887387), 1);
                }
                break;
            case 5:
                ActivityP2PBuy p2PBuy5 = buy;
                String msg5 = response;
                String errorMsg5 = this.message;
                if (success) {
                    if ("error".equals(msg5)) {
                        p2PBuy5.goToStep(3, false);
                        AppUtils.showToast(p2PBuy5.currentActivity, errorMsg5, 1);
                    } else {
                        p2PBuy5.pendingStatus = p2PBuy5.attemptCount * 60;
                        int nextStep = p2PBuy5.flagB ? 6 : 4;
                        p2PBuy5.goToStep(nextStep, false);
                    }
                } else {
                    p2PBuy5.goToStep(3, false);
                    AppUtils.showToast(p2PBuy5.currentActivity, p2PBuy5.getString(2131887387), 1);
                }
                break;
            case 6:
                ActivityP2PBuy buy5 = buy;
                String message5 = response;
                String obj5 = this.message;
                if (success) {
                    if ("error".equals(message5)) {
                        buy5.primaryButton.setTag("");
                        buy5.goToStep(3, false);
                        AppUtils.showToast(buy5.currentActivity, obj5, 1);
                    } else {
                        buy5.statusCode = 3;
                        buy5.goToStep(3, false);
                    }
                } else {
                    buy5.primaryButton.setTag("");
                    buy5.goToStep(3, false);
                    AppUtils.showToast(buy5.currentActivity, buy5.getString(2131887387), 1);
                }
                break;
            case 7:
                ActivityP2PBuy p2PBuy7 = buy;
                String message7 = response;
                String errorMessage7 = this.message;
                if (success) {
                    if ("error".equals(message7)) {
                        p2PBuy7.goToStep(5, false);
                        AppUtils.showToast(p2PBuy7.currentActivity, errorMessage7, 1);
                    } else {
                        p2PBuy7.goToStep(6, false);
                    }
                } else {
                    p2PBuy7.goToStep(5, false);
                    AppUtils.showToast(p2PBuy7.currentActivity, p2PBuy7.getString(2131887387), 1);
                }
                break;
            case 8:
                ActivityP2PBuy obj8 = buy;
                String msg8 = response;
                String errMsg8 = this.message;
                if (success) {
                    if ("error".equals(msg8)) {
                        obj8.goToStep(4, false);
                        AppUtils.showToast(obj8.currentActivity, errMsg8, 1);
                    } else {
                        obj8.pendingStatus = Math.abs(obj8.pendingStatus);
                        obj8.goToStep(4, false);
                    }
                } else {
                    obj8.goToStep(4, false);
                    AppUtils.showToast(obj8.currentActivity, obj8.getString(2131887387), 1);
                }
                break;
            default:
                ActivityP2PBuy p2PBuy9 = buy;
                String message9 = response;
                String obj9 = this.message;
                if (success) {
                    if ("error".equals(message9)) {
                        p2PBuy9.goToStep(3, false);
                        AppUtils.showToast(p2PBuy9.currentActivity, obj9, 1);
                    } else {
                        p2PBuy9.pendingStatus = -3600;
                        p2PBuy9.goToStep(3, false);
                    }
                } else {
                    p2PBuy9.goToStep(3, false);
                    AppUtils.showToast(p2PBuy9.currentActivity, p2PBuy9.getString(2131887387), 1);
                }
                break;
        }
    }
}
