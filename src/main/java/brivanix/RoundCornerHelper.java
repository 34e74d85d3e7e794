/*
 * Holds the state and drawing steps for a view with rounded or circular corners and an optional
 * stroke. loadAttributes must run first, since it reads the XML attributes and creates the bounds,
 * path, region and paint that the other methods use. onSizeChanged stores the size and rebuilds
 * the clip path through refreshRegion, and draw then strokes and masks the view's pixels with that
 * path. drawableStateChanged picks a stroke color for the current states and hands it back through
 * RoundCornerView.setStrokeColor.
 */
package brivanix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.gcssloop.rclayout.R;

import java.util.ArrayList;

public class RoundCornerHelper {

    public boolean needsRefresh;
    /**
     * Full view size from (0,0) to (w,h), set by onSizeChanged; refreshRegion insets the shape
     * from it by the padding.
     */
    public RectF bounds;

    public boolean clipBackground; //是否裁剪背景
    public Region region;

    // 描边与遮罩共用的画笔
    public Paint paint;

    // 路径用于裁剪view
    public Path path;

    /**
     * 圆角弧度半径数组([0]&[1]-左上角 [2]&[3]-右上角 [4]&[5]-右下角 [6]&[7]-左下角)
     * 注：我们所讲的一个角的圆角半径其实是由想x轴半径和y轴半径组成，椭圆的圆角都是由一个x轴半径和一个y轴半径共同决定的，
     * 而圆的圆角是由x轴半径或者y轴半径决定的
     */
    public float[] radii = new float[8];
    public boolean roundAsCircle = false; //是否为圆形

    public int strokeColor;
    public int strokeColorDefault;// 默认描边颜色
    public ColorStateList strokeColorList; // 描边颜色列表，可以用来实现选择器效果
    /**
     * Stroke width in pixels; zero turns the stroke off in draw.
     */
    public int strokeWidth;

    public OnStateChangeListener listener;

    /**
     * 加载自定义布局属性
     */
    public void loadAttributes(Context context, AttributeSet attributeSet) {
        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.RCAttrs);
        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);

        // 获取 ColorStateList
        strokeColorList = ta.getColorStateList(R.styleable.RCAttrs_brivanix_stroke_color);
        // The list's default color seeds both the current and the fallback color, so unmatched
        // states in drawableStateChanged fall back to it.
        if (strokeColorList != null) {
            strokeColor = strokeColorList.getDefaultColor();
            strokeColorDefault = strokeColorList.getDefaultColor();
        } else {
            // A missing color attribute gives a white stroke.
            strokeColor = Color.WHITE;
            strokeColorDefault = Color.WHITE;
        }
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_brivanix_stroke_width, 0); //默认宽度为0，不显示边框
        clipBackground = ta.getBoolean(R.styleable.RCAttrs_clip_background, false);

        // The shared radius is each corner's default, so a corner attribute overrides only that
        // corner; e.g. round_corner 8 with top_left 0 gives 0, 8, 8, 8 clockwise from top left.
        int radius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        int radiusTopLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, radius);
        int radiusTopRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, radius);
        int radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, radius);
        int radiusBottomRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, radius);
        ta.recycle();

        // 设置圆角弧度
        radii[0] = radii[1] = radiusTopLeft;
        radii[2] = radii[3] = radiusTopRight;
        // Index 4–5 is bottom right and 6–7 bottom left, the clockwise order Path.addRoundRect
        // expects.
        radii[4] = radii[5] = radiusBottomRight;
        radii[6] = radii[7] = radiusBottomLeft;

        // These objects are created only here, so calling onSizeChanged or draw before
        // loadAttributes hits null fields.
        bounds = new RectF();
        path = new Path();
        region = new Region();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Works on pixels already on the canvas, since DST_OUT and DST_IN only erase existing content;
     * path must already match the current size.
     */
    public void draw(Canvas canvas) {
        // 在 SRC_OVER 模式下绘制描边，可以实现半透明描边
        if (strokeWidth > 0) {
            // 过程：
            // 1. 清空两倍宽度的描边
            // 2. 以 SRC_OVER 模式绘制描边
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            // The clearing pass erases a band 2×strokeWidth wide centred on the path, so a
            // translucent stroke is not blended over content; e.g. width 3 clears 3 px on each
            // side.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // This pass keeps the doubled width; the outer half lies outside the shape and is
            // erased by the mask below, leaving strokeWidth pixels visible inside.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // 背景与内容进行遮罩显示
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Both branches keep only the pixels inside path: one masks with the filled path, the
        // other erases the view rectangle minus the path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Android P 之前, 使用 DST_IN 模式进行绘制
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path invertPath = new Path();
            // bounds holds the int size from onSizeChanged, so the casts lose nothing.
            invertPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            // 差集模式，保留不一致的区域
            invertPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(invertPath, paint);
        }
    }

    /**
     * The path and region depend on size and padding and are rebuilt only through refreshRegion,
     * so the view must forward its size changes here.
     */
    public void onSizeChanged(View view, int w, int h) {
        bounds.set(0, 0, w, h);
        refreshRegion(view);
    }

    /**
     * Collects the view's current state flags and asks the color list for the matching color, with
     * strokeColorDefault as the fallback. The result goes back through the view's setStrokeColor.
     */
    public void drawableStateChanged(View view) {
        if (view instanceof RoundCornerView) {
            ArrayList<Integer> states = new ArrayList<>();
            // state_checkable is added for any Checkable view, and state_checked only while it is
            // checked.
            if (view instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }
            if (view.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                states.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                states.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                states.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }

            // The list is consulted only when it is stateful and at least one state is set;
            // otherwise the stroke color stays as it was.
            if (strokeColorList != null && strokeColorList.isStateful() && !states.isEmpty()) {
                int[] realStates = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    realStates[i] = states.get(i);
                }
                int colorDefault = strokeColorList.getColorForState(realStates, strokeColorDefault);
                ((RoundCornerView) view).setStrokeColor(colorDefault);
            }
        }
    }

    /**
     * 刷新区域
     */
    public void refreshRegion(View view) {
        // Reads the size saved in bounds, so onSizeChanged must have set it first.
        int w = (int) bounds.width();
        int h = (int) bounds.height();

        final RectF boundsF = new RectF();
        boundsF.left = view.getPaddingLeft();
        boundsF.top = view.getPaddingTop();
        boundsF.right = w - view.getPaddingRight();
        boundsF.bottom = h - view.getPaddingBottom();

        final Path path = this.path;
        path.reset();

        if (roundAsCircle) {
            // 圆形
            float radius = (boundsF.width() >= boundsF.height()) ? boundsF.height() / 2 : boundsF.width() / 2;
            // The centre is the middle of the full view, not the padded area, and uses integer
            // division; e.g. w 101 gives x 50.
            PointF point = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                // Android P 之前直接添加圆形，并把路径起止点移到视图两角
                path.addCircle(point.x, point.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                // 先将起点移到圆的上边缘，再添加圆形
                float bottom = point.y - radius;
                float left = boundsF.left;
                path.moveTo(left, bottom);
                path.addCircle(point.x, bottom + radius, radius, Path.Direction.CW);
            }

        } else {
            // 弧形
            path.addRoundRect(boundsF, radii, Path.Direction.CW);
        }

        // 设置区域
        Region clip = new Region((int) boundsF.left, (int) boundsF.top, (int) boundsF.right, (int) boundsF.bottom);
        // Keeps only the part of path inside the padded rectangle, with its edges truncated to
        // whole pixels.
        region.setPath(path, clip);
    }

    /**
     * Callback carrying a view and a hasFocus flag, held in the listener field.
     */
    public interface OnStateChangeListener {

        void onStateChanged(View view, boolean hasFocus);
    }
}
