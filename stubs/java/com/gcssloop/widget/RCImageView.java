// Stand-in for RCImageView of the rclayout library (not served from Maven Central): the library
// clips the picture to rounded corners; here it is a plain image view.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
