package topics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicAction implements SuccessContinuation<Object, Void> {

    public final String topic;

    public final int kind;

    public TopicAction(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public final Task<Void> then(Object subscriber) {
        if (this.kind == 1) {
            return FirebaseMessaging.getInstance().unsubscribeFromTopic(this.topic);
        }
        return FirebaseMessaging.getInstance().subscribeToTopic(this.topic);
    }
}
