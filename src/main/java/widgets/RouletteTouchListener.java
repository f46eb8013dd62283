package widgets;

import android.view.MotionEvent;
import android.view.View;

public final class RouletteTouchListener implements View.OnTouchListener {
    public final AnimatedView wheel;
    public final View target;
    public float lastAngle;

    public RouletteTouchListener(AnimatedView wheel, View target) {
        this.wheel = wheel;
        this.target = target;
    }

    private float angleOf(MotionEvent event) {
        float dx = event.getX() - target.getWidth() / 2.0f;
        float dy = event.getY() - target.getHeight() / 2.0f;
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AnimatedView wheel = this.wheel;
        if (wheel.getIsRolling()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = angleOf(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float angle = angleOf(event);
                float delta = angle - lastAngle;
                lastAngle = angle;
                wheel.currentAngle = (wheel.currentAngle + delta) % 360.0f;
                wheel.setRotation(wheel.currentAngle);
                return true;
            }
            case MotionEvent.ACTION_UP:
                wheel.targetAngle = wheel.currentAngle;
                view.performClick();
                return true;
            default:
                return true;
        }
    }
}
