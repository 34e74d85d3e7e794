// Stand-in for an obfuscated library type (package d7) that animation.ObjectValueAnimator calls,
// written from that caller: the TypeEvaluator that interpolates AnimatableValue endpoints.
package d7;

import android.animation.TypeEvaluator;

public class AnimatableEvaluator implements TypeEvaluator<AnimatableValue> {
    @Override
    public AnimatableValue evaluate(float fraction, AnimatableValue startValue, AnimatableValue endValue) {
        return startValue.interpolate(endValue, fraction);
    }
}
