package app.dialogs;

import events.MessageListener;

public interface DialogActionListener extends MessageListener {
    void onTextEntered(String text);

    @Override
    default void onMessage(String message) {
        onTextEntered(message);
    }
}
