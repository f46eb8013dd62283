// Stands in for the Play-services status callback binder that completes a task with the call's result.
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCallback extends Binder implements IInterface {
    public final TaskCompletionSource taskCompletionSource;
    public final int kind;

    public TaskCallback(TaskCompletionSource taskCompletionSource, int kind) {
        this.taskCompletionSource = taskCompletionSource;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onResult(Object result) {
        taskCompletionSource.trySetResult(result);
    }

    public void onError(Exception error) {
        taskCompletionSource.trySetException(error);
    }
}
