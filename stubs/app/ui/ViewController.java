// Stands in for a controller that posts work to its host view, as copied under a short package.
package app.ui;

public final class ViewController {
    public Object view;

    public ViewController(Object view) {
        this.view = view;
    }
}
