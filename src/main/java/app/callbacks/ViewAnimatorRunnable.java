/*
 * Runs animation steps for dashboard views, chosen by kind. Kind 0 fades the given view to 40%
 * opacity over 300 ms with linear timing, then runs kind 1, which passes the view to the
 * fragment's flashView. Any other kind removes the view from the photo container and does nothing
 * when the view is null.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.LinearInterpolator;

public final class ViewAnimatorRunnable implements Runnable{

    public final int kind;

    public final DashboardFragment screen;

    public final View view;

    public ViewAnimatorRunnable(DashboardFragment dashboardScreen, View view, int i8) {
        this.kind = i8;
        this.screen = dashboardScreen;
        this.view = view;
    }


    @Override
    public final void run() {

        switch (kind) {
            case 0:

                DashboardFragment screen = this.screen;

                screen.getClass();

                View v = this.view;

                // A new kind-1 instance is chained as the end action, so the second step keeps the
                // same fragment and view.
                v.animate()
                        .alpha(0.4f)
                        .setDuration(300)
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(new ViewAnimatorRunnable(screen, v, 1))
                        .start();

                break;

            case 1:

                screen = this.screen;

                v = this.view;

                screen.flashView(v);

                break;

            default:

                screen = this.screen;

                v = this.view;

                if (v != null)
                    screen.photoContainer.removeView(v);
                else
                    screen.getClass();

                break;
        }



    }


}
