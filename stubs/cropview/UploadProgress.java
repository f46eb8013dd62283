// Stands in for the slider-captcha view copied under a short package: where the slider was dropped, and who hears of it.
package cropview;

import app.callbacks.LoginDialogCallbacks;

public class UploadProgress {
    public LoginDialogCallbacks listener;
    public String refId;
    public float offsetX;
    public float offsetY;
    public float width;
    public float height;
}
