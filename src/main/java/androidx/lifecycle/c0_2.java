package androidx.lifecycle;

import app.ui.holder.TabListener;
import models.Compensation;

public final class c0_2 implements TabListener {

    @Override
    public final void onTabSelected(int position) {
    }

    @Override
    public final void onTabChanged(Compensation tab) {
    }
}
