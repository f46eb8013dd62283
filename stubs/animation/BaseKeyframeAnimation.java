// Stands in for Lottie's BaseKeyframeAnimation as copied under a short package: the keyframes an animation runs through.
package animation;

import java.util.Collections;
import java.util.List;

public class BaseKeyframeAnimation {
    public final List keyframes;
    public float progress;

    public BaseKeyframeAnimation() {
        this(Collections.emptyList());
    }

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
