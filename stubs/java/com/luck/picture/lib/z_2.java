// Stand-in for the gallery picker library (not served from Maven Central), under the names the
// app's calls use. A plain picker, not the library's gallery screen: y(listener) opens the system
// picker for images or videos (several at once in selection mode 2), keeps at most the maximum
// count and hands the picked uris to the listener. The looks of the library's own screen (style,
// colours, preview, camera, compression switches) have nothing to act on here and are only kept.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.b_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import k4.j_2;

public final class z_2 {
    private final Activity activity;

    private z_2(Activity activity) {
        this.activity = activity;
    }

    public static z_2 a(Activity activity) {
        return new z_2(activity);
    }

    /** Opens the picker for a media type of {@link b_2}. */
    public Model l(int mimeType) {
        return new Model(activity, mimeType);
    }

    public static final class Model {
        private final Activity activity;
        private final int mimeType;
        private int selectionMode = 1;
        private int maxSelectNum = 9;
        private int themeStyle;
        private int statusBarColor;
        private ImageEngine imageEngine;

        Model(Activity activity, int mimeType) {
            this.activity = activity;
            this.mimeType = mimeType;
        }

        public Model m1(int themeStyleId) { themeStyle = themeStyleId; return this; }
        public Model g1(int color) { statusBarColor = color; return this; }
        public Model n0(boolean enabled) { return this; }
        public Model b0(boolean enabled) { return this; }
        public Model C(ImageEngine engine) { imageEngine = engine; return this; }
        public Model I(boolean enabled) { return this; }
        /** 1 single, 2 multiple. */
        public Model O0(int mode) { selectionMode = mode; return this; }
        public Model t0(int max) { maxSelectNum = max; return this; }
        public Model U(boolean enabled) { return this; }
        public Model q0(boolean enabled) { return this; }
        public Model l1(boolean enabled) { return this; }
        public Model z(boolean enabled) { return this; }
        public Model x0(int quality) { return this; }

        /** Opens the picker; the result goes to the listener. */
        public void y(j_2<LocalMedia> listener) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == b_2.A() ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2);
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.maxSelectNum = maxSelectNum;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "picture_picker").commitAllowingStateLoss();
        }
    }

    /** A fragment with no view that starts the picker and takes its result. */
    public static final class ResultFragment extends Fragment {
        Intent intent;
        int maxSelectNum;
        j_2<LocalMedia> listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 188);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                listener.onCancel();
                return;
            }
            List<LocalMedia> result = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && result.size() < maxSelectNum; i++) {
                    result.add(new LocalMedia(clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                result.add(new LocalMedia(uri));
            }
            listener.a(result);
        }
    }
}
