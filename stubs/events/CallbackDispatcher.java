// Stand-in for the result-dispatch entry points of androidx.activity.result.ActivityResultRegistry (activity library internals copied into UiUpdateTask).
package events;

import androidx.activity.result.ActivityResultRegistry;

public class CallbackDispatcher {
    public final ActivityResultRegistry registry;

    public CallbackDispatcher(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    public void dispatch(int requestCode, CallbackRequest request) {
        registry.dispatchResult(requestCode, request.resultCode, request.data);
    }

    public boolean dispatchResult(int requestCode, CallbackResult result) {
        return registry.dispatchResult(requestCode, result.value);
    }
}
