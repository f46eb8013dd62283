// Stands in for com.google.android.recaptcha.RecaptchaTasksClient (recaptcha is not served).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
