package progress;

public interface StepListener {
    void onStep(int step);
}
