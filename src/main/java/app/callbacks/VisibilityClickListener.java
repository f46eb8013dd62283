/*
 * Forwards a click to the owner's setThumbState for one fixed target view: kind 0 passes true, and
 * every other kind passes false.
 */
package app.callbacks;

import android.view.View;

public final class VisibilityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity owner;
    public final View target;

    /**
     * The target is fixed at construction, so each listener always acts on the same view.
     */
    public VisibilityClickListener(BaseActivity owner, View  target, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                View shownView = this.target;
                owner.setThumbState(shownView, true);
                break;
            default:
                View hiddenView = this.target;
                owner.setThumbState(hiddenView, false);


        }
    }
}
