package stream;

public interface DataCallback {

    void refreshCharts();

    void onRequestChanged(app.callbacks.CallbackAdapter request);
}
