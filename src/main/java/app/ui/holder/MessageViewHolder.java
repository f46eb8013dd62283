/*
 * Caches a message row's views (root group, avatar image, name text and message text), each looked
 * up by id once when the row is created, so that binding code reads them from fields.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import statLabelD.BaseViewHolder;

public final class MessageViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public final ViewGroup root;

    public final ImageView avatarView;

    public final TextView nameView;
    public final TextView messageView;

    /**
     * Taken from the inflated view, so it is the context the row was inflated with.
     */
    public final Context context;

    public MessageViewHolder(View view) {
        super(view);

        root = view.findViewById(2131362633);

        avatarView = view.findViewById(2131362461);

        nameView = view.findViewById(2131363316);
        messageView = view.findViewById(2131363315);

        context = view.getContext();
    }
}
