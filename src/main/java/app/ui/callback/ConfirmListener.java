/*
 * Two-choice callback with one method for confirming and one for cancelling.
 */
package app.ui.callback;

public interface ConfirmListener {

    void confirm();
    void cancel();
}
