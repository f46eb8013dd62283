package popups;

import android.view.View;

public final class ClearButtonClickListener implements View.OnClickListener {

    public final ClearButtonHolder picker;

    public final int kind;

    public ClearButtonClickListener(ClearButtonHolder picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ClearButtonHolder picker = this.picker;
        if (this.kind == 0) {
            picker.searchField.setText("");
            picker.loadPage(1);
            return;
        }
        picker.inputMethodManager.hideSoftInputFromWindow(picker.searchField.getWindowToken(), 0);
        picker.dialog.dismiss();
    }
}
