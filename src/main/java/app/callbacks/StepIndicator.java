/*
 * A ViewPager2 page-change callback that mirrors the current page on a step bar. It hides
 * firstLabel on page 0 and secondLabel on page 3. The child of stepContainer at the page's index
 * gets the active circle background, and every other child gets the inactive one.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import telrano.ir.bidarz.R;

public final class StepIndicator extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public final ViewGroup stepContainer;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public StepIndicator(TextView tv1, TextView tv2, ViewGroup container) {
        this.firstLabel = tv1;
        this.secondLabel = tv2;
        this.stepContainer = container;
    }

    @Override
    public final void onPageSelected(int step) {
        int n = 0;
        // 8 and 0 are View.GONE and View.VISIBLE, so on pages 1 and 2 both labels show.
        firstLabel.setVisibility(step == 0 ? 8 : 0);
        secondLabel.setVisibility(step == 3 ? 8 : 0);

        // Highlight only the child that matches the current step
        ViewGroup container = stepContainer;
        int childCount = container.getChildCount();
        // When step is past the last child, for example page 5 with four children, every child
        // stays inactive.
        for (int i = n; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (i == step) {
                v.setBackgroundResource(R.drawable.p2p_step_circle_active);
            } else {
                v.setBackgroundResource(R.drawable.p2p_step_circle_inactive);
            }
        }
    }
}
