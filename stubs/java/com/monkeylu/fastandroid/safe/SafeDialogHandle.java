/*
 * Stand-in for fastandroid's SafeDialogHandle (com.monkeylu.fastandroid, not served): shows a
 * dialog only while its Activity is alive.
 */
package com.monkeylu.fastandroid.safe;

import android.app.Dialog;

import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper;

public final class SafeDialogHandle {

    private SafeDialogHandle() {
    }

    public static void safeShowDialog(Dialog dialog) {
        SafeDialogHelper.show(dialog);
    }
}
