/*
 * Reports a file operation's outcome: the file on success and on completion, or an error code,
 * message and cause.
 */
package app.ui.callback;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileCallback {

    void onSuccess(@NonNull File filePath);

    void onComplete(@NonNull File filePath);

    void onError(final int code, String message, Throwable exception);
}
