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
