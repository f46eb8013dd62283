package androidx.lifecycle;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class f0_2 implements ViewPager2.PageTransformer {

    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void transformPage(View page, float position) {
        if (position <= -1.0f || position >= 1.0f) {
            page.setAlpha(0.0f);
            return;
        }
        float offset = Math.abs(position);
        float scale = Math.max(0.9f, 1.0f - offset * 0.1f);
        page.setAlpha(1.0f - offset * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
