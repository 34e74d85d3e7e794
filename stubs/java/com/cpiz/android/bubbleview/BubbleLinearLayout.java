/*
 * Stand-in for the BubbleView library's BubbleLinearLayout (not served): a LinearLayout on a white
 * rounded bubble with a small arrow on the side its ArrowDirection names.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private final float radius;
    private ArrowDirection direction = ArrowDirection.None;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        // The library reads its bb_ attributes from attrs; this stub ignores them, so the fill is
        // always white, the corner radius 4dp and the arrow 6dp.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 6 * density;
        radius = 4 * density;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2 * density, 0, 0, 0x33000000);
        setWillNotDraw(false);
        applyPadding();
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        this.direction = direction;
        applyPadding();
        invalidate();
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return direction;
    }

    private void applyPadding() {
        int a = (int) arrowSize;
        setPadding(direction == ArrowDirection.Left ? a : 0, direction == ArrowDirection.Up ? a : 0,
                direction == ArrowDirection.Right ? a : 0, direction == ArrowDirection.Down ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        float cx = w / 2, cy = h / 2;
        switch (direction) {
            case Down:
                path.moveTo(cx - arrowSize, body.bottom);
                path.lineTo(cx, h);
                path.lineTo(cx + arrowSize, body.bottom);
                break;
            case Up:
                path.moveTo(cx - arrowSize, body.top);
                path.lineTo(cx, 0);
                path.lineTo(cx + arrowSize, body.top);
                break;
            case Left:
                path.moveTo(body.left, cy - arrowSize);
                path.lineTo(0, cy);
                path.lineTo(body.left, cy + arrowSize);
                break;
            case Right:
                path.moveTo(body.right, cy - arrowSize);
                path.lineTo(w, cy);
                path.lineTo(body.right, cy + arrowSize);
                break;
            // With Auto this stub draws no arrow, unlike the library, which points the arrow at
            // its target view.
            default:
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
