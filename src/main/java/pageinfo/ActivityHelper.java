package pageinfo;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Answers the ActivityConfig questions from the Activity itself.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * The extras the screen was opened with; an empty Bundle when there are none.
     */
    public static Object getExtraConfig(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    /**
     * True when the screen shows no action bar.
     */
    public static boolean isTitleBarHidden(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            return actionBar == null || !actionBar.isShowing();
        }
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar == null || !actionBar.isShowing();
    }
}
