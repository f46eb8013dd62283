/*
 * Runs a deferred visibility change on a view, but only if the view's tag still equals the tag
 * captured at construction. Setting a different tag on the view in the meantime cancels the
 * change. classId 0 hides the view with GONE. Any other value resets alpha and scale to 1 and
 * makes the view visible.
 */
package app.callbacks;

import android.view.View;

public final class TagVisibilityRunnable implements Runnable {
    public final int classId;
    public final String tag;
    public final View view;

    public TagVisibilityRunnable(String string, View view, int n) {
        this.classId = n;
        this.tag = string;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only case 0 returns from inside the switch; every other classId falls through to the
        // show branch below it.
        switch (classId) {
            case 0:
                View view = this.view;
                if (this.tag.equals(view.getTag())) {
                    view.setVisibility(View.GONE);
                }
                return;
        }
        final View view = this.view;
        if (this.tag.equals(view.getTag())) {
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setVisibility(View.VISIBLE);
        }
    }
}
