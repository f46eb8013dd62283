package app.picker;

import android.view.View;

import app.pickers.CoinPickerScreen;

public final class PickerClickListener implements View.OnClickListener {

    public final CoinPickerScreen screen;

    public final int kind;

    public PickerClickListener(CoinPickerScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CoinPickerScreen screen = this.screen;
        if (this.kind == 0) {
            screen.searchInput.setText("");
        } else {
            screen.inputMethodManager.hideSoftInputFromWindow(screen.searchInput.getWindowToken(), 0);
        }
        if (!screen.loading) {
            screen.loadPage(1);
        }
    }
}
