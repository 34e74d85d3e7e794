package h6

/**
 * An action that takes nothing and gives a value.
 */
interface NoArgAction<T> {
    fun invoke(): T
}
