package widgets;

public interface StateListener {
    void onStateChanged(int state);

    void onPositionSelected(int position);

    void onPositionScrolled(int position, float offset);

    void onCleared();
}
