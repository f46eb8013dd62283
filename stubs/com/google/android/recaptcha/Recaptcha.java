// Stands in for com.google.android.recaptcha.Recaptcha (recaptcha is not served): the client task always fails, so callers take their "RECAPTCHA_ERROR" path.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available on this device (site key " + siteKey + ")"));
    }
}
