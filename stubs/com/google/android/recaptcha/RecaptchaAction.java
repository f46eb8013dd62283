// Stands in for com.google.android.recaptcha.RecaptchaAction (recaptcha is not served): a named action.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public final String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return action;
    }
}
