/*
 * Lambda-friendly callback that receives a value together with its integer index.
 */
package app.callback

fun interface ValueCallback<T> {
   fun onValue(value: T, index: Int)
}
