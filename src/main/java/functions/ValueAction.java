package functions;

/**
 * An action that takes a value and returns a result.
 */
public interface ValueAction<T, R> {
    R invoke(T value);
}
