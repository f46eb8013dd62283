package app.ui.holder;

import model.Compensation;

public interface TabListener {
    void onTabSelected(int position);

    void onTabChanged(Compensation tab);
}
