// Stands in for appcompat's ActionMenuPresenter (the toolbar overflow menu) as copied under a short package.
package actionmenu;

public class OverflowPresenter {
    public boolean showing;

    public boolean isShowing() {
        return this.showing;
    }
}
