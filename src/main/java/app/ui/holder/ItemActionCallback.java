package app.ui.holder;

import models.ChatItem;

public interface ItemActionCallback {
    void removeItem(ChatItem chatItem);

    void updateItem(int i, ChatItem chatItem);
}
