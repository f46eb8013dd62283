/*
 * Drives the dashboard's rotating ticker and photo banner. Kind 2 posts a kind-0 runnable to the
 * UI thread. Kind 0 fades the ticker out, advances the photo when there is more than one, and
 * chains kind 1 when the fade ends. Kind 1 shows the next secondary item's title and fades the
 * ticker back in. The ticker view's tag holds the index last shown. Any other kind flashes the
 * highlight target and plays the card highlight animation.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import models.BannerItem2;

public final class MainBannerRunnable implements Runnable {

    public final int kind;

    public final DashboardFragment screen;

    public MainBannerRunnable(DashboardFragment dashboardScreen, int i10) {

        this.kind = i10;

        this.screen = dashboardScreen;

    }


    @Override
    public final void run() {


        switch (kind) {
            case 0:

                DashboardFragment screen = this.screen;

                // With no secondary items the ticker is left as it is; the photo step below still
                // runs on its own check.
                if (screen.secondaryItems.size() > 0) {
                    screen.tickerView.animate()
                            .setDuration(100L)
                            .alpha(0f)
                            .translationY(-10f)
                            .withEndAction(new MainBannerRunnable(screen, 1))
                            .start();
                }

                if (screen.photoItems.size() > 1)
                    screen.showNextPhoto();

                break;


            case 1:

                screen = this.screen;
                int nextIndex = 0;

                // With no tag nothing has been shown yet, so the index starts at 0; otherwise it
                // steps one past the stored index.
                if (screen.tickerView.getTag() != null)
                    nextIndex = (int) ((Integer) screen.tickerView.getTag()) + 1;

                // Running past the end wraps to the start; for example, with 3 items and tag 2,
                // nextIndex 3 resets to 0.
                if (nextIndex < screen.secondaryItems.size()) {
                    // nothing
                } else
                    nextIndex = 0;

                ((TextView) screen.tickerView.findViewById(2131362501))
                        .setText(((BannerItem2) screen.secondaryItems.get(nextIndex)).title);

                screen.tickerView.animate()
                        .setDuration(100L)
                        .alpha(1f)
                        .translationY(0f)
                        .start();

                // The index is stored only after the title is set, so the next run continues from
                // this item.
                screen.tickerView.setTag(nextIndex);

                break;


            case 2:

                screen = this.screen;

                screen.mainActivity.runOnUiThread(new MainBannerRunnable(screen, 0));

                break;

            default:

                screen = this.screen;

                screen.flashView(screen.highlightTarget);

                Animation cardAnim = AnimationUtils.loadAnimation(screen.mainActivity, telrano.ir.bidarz.R.anim.card_highlight);

                screen.animatedCard.startAnimation(cardAnim);

                break;

        }


    }


}
