/*
 * Stand-in for the BubbleView library's BubbleStyle (com.cpiz.android:bubbleview, not served):
 * a view drawn as a speech bubble whose arrow points one way.
 */
package com.cpiz.android.bubbleview;

public interface BubbleStyle {

    enum ArrowDirection {
        None, Auto, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection direction);

    ArrowDirection getArrowDirection();
}
