// Stand-in for an obfuscated library type (package d7) that animation.ObjectValueAnimator calls,
// written from that caller: a value that can be interpolated towards another value.
package d7;

public interface AnimatableValue {

    /** The value at {@code fraction} (0..1) of the way from this value to {@code end}. */
    AnimatableValue interpolate(AnimatableValue end, float fraction);

    /** Whether the two endpoints differ. */
    static boolean hasChanged(AnimatableValue a, AnimatableValue b) {
        return a == null ? b != null : !a.equals(b);
    }
}
