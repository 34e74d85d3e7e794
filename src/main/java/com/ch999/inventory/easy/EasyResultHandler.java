package com.ch999.inventory.easy;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Hands an Activity result that reached a fragment on to its child fragments, where the pickers
 * they opened wait for it.
 */
public class EasyResultHandler {
    public static void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }
}
