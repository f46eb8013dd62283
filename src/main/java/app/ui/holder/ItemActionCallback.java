package app.ui.holder;

import app.model.ChatItem;

public interface ItemActionCallback {
    void removeItem(ChatItem chatItem);

    void updateItem(int i, ChatItem chatItem);
}
