// Stand-in for the (result code, data) pair ActivityResultRegistry dispatches when a launch fails (activity library internals).
package events;

import android.content.Intent;

public class CallbackRequest {
    public final int resultCode;
    public final Intent data;

    public CallbackRequest(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
