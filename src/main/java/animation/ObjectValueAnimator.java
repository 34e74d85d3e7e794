package animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import d7.AnimatableEvaluator;
import d7.AnimatableValue;

/**
 * Animator whose endpoints are AnimatableValue objects, interpolated by AnimatableEvaluator with
 * ease-in/ease-out timing by default.
 */
public class ObjectValueAnimator extends ValueAnimator {

    private boolean changed = false;

    public ObjectValueAnimator() {
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public boolean isChanged() {
        return changed;
    }

    public void setValues(AnimatableValue start, AnimatableValue end) {
        setObjectValues(start, end);
        // Records whether the two endpoints differ, as judged by AnimatableValue.hasChanged.
        changed = AnimatableValue.hasChanged(start, end);
    }

    private AnimatableEvaluator evaluator;

    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);
        // One evaluator is created and reused. It is set again after every value change so new
        // values use it.
        if (evaluator == null) {
            evaluator = new AnimatableEvaluator();
        }
        setEvaluator(evaluator);
    }
}
