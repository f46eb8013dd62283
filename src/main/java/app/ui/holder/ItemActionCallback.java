/*
 * Receives a row's request to update a chat message at a position, or to remove it.
 */
package app.ui.holder;

import models.ChatMessage;

public interface ItemActionCallback {
    void removeItem(ChatMessage chatItem);

    void updateItem(int i, ChatMessage chatItem);
}
