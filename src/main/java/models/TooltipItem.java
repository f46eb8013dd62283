package models;

import android.view.View;

public final class TooltipItem {
    public final View view;
    public final String title;
    public final String message;

    public TooltipItem(View view, String title, String message) {
        this.view = view;
        this.title = title;
        this.message = message;
    }
}
