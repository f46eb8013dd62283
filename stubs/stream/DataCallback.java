// Stands in for a data-stream callback copied from library internals (a refresh and a request-change notice).
package stream;

public interface DataCallback {

    void refreshCharts();

    void onRequestChanged(app.callbacks.CallbackAdapter request);
}
