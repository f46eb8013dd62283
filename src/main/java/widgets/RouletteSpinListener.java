package widgets;

public final class RouletteSpinListener implements Runnable {
    public final AnimatedView wheel;
    public final int kind;

    public RouletteSpinListener(AnimatedView wheel, int kind) {
        this.wheel = wheel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                AnimatedView wheel = this.wheel;
                wheel.running = false;
                wheel.pendingResult = null;
                wheel.targetAngle = wheel.currentAngle;
                wheel.setRotation(wheel.currentAngle);
                wheel.invalidate();
                break;
            }
        }
    }
}
