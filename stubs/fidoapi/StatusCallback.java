// Stands in for Play services FIDO's status callback stub: completes the waiting task with the service's answer.
package fidoapi;

import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallback {
    public final TaskCompletionSource<Object> source;

    public StatusCallback(TaskCompletionSource<Object> source) {
        this.source = source;
    }

    public void onResult(Object result) {
        source.setResult(result);
    }

    public void onFailure(Exception e) {
        source.setException(e);
    }
}
