package handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import telrano.ir.bidarz.activities.ActivityProfileSignup;

public final class PushTokenListener implements OnCompleteListener<String> {
    public final Object target;
    public final int kind;

    public PushTokenListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<String> task) {
        switch (kind) {
            default: {
                if (task.isSuccessful() && task.getResult() != null) {
                    ((ActivityProfileSignup) target).pushId = task.getResult();
                }
                break;
            }
        }
    }
}
