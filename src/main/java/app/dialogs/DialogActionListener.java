package app.dialogs;

public interface DialogActionListener {
    void onTextEntered(String text);
}
