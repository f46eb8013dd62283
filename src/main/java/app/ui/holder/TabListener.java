/*
 * Callback for tab rows: a selection by position, or a change carrying the Compensation item.
 */
package app.ui.holder;

import models.Compensation;

public interface TabListener {
    void onTabSelected(int position);

    void onTabChanged(Compensation tab);
}
