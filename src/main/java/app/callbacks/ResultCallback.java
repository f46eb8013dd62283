package app.callbacks;

import state.ResultViewState;

public interface ResultCallback {
    void onResult(ResultViewState resultViewState);
}
