/*
 * Draws a run of text inside a rounded box with its own text size, padding and trailing margin;
 * the box can be stroked, filled or gradient-filled. getSize measures the text at the span's size
 * and records the line's original text size. draw then restores that size, centres the box on the
 * line's text, paints the background and draws the text inside it. The two run in that order on
 * the same Paint, so draw relies on originalTextSize being set by getSize. Styling comes from one
 * of two constructors plus setters that take effect on the next draw.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Size;

import com.ch999.commonUI.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    /**
     * Reused across draws instead of being allocated on each call.
     */
    private RectF rect = new RectF();
    private float textSize ;
    /**
     * Set in getSize and restored onto the paint at the start of draw, so the box is placed
     * against the surrounding text rather than the span's own size.
     */
    private float originalTextSize ;
    private int cornerRadius;
    private int paddingHorizontal ;
    private int marginRight ;
    /**
     * Zero means no fill, and the box is then stroked with strokeColor instead.
     */
    private int fillColor;
    private int strokeColor ;
    private int paddingVertical ;
    private float strokeWidth ;
    /**
     * The gradient applies only when both colours are non-zero, and it then overrides fill or
     * stroke with a filled box.
     */
    private int startColor,endColor;
    private int textColor;
    /**
     * When set, these replace the uniform cornerRadius as the 8 x/y radii that Path.addRoundRect
     * expects, ordered top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii;

    private void drawRoundRect(Canvas canvas, RectF rect, float[] radii, Paint paint) {
        Path path = new Path();
        path.addRoundRect(rect,radii, Path.Direction.CW);
        canvas.drawPath(path,paint);
    }

    /**
     * Accepts 4 per-corner flags or 8 x/y flags. Each of the 4 flags is doubled into its corner's
     * x and y slots, so {true,false,false,true} becomes {t,t,f,f,f,f,t,t}. A true slot gets
     * cornerRadius, read at call time; a false slot gets defaultRadius as raw pixels. Any other
     * length throws.
     */
    public void setCornerRadii(@Size(min = 4, max = 8) boolean[] position, int defaultRadius) {
        if (position.length == 4) {
            boolean[] newPosition = new boolean[8];
            for (int i = 0; i < 4; i++) {
                newPosition[i * 2] = position[i];
                newPosition[i * 2 + 1] = position[i];
            }
            position = newPosition;
        } else if (position.length != 8) {
            throw new IllegalArgumentException("position length should be 4 or 8, got " + position.length);
        }

        cornerRadii = new float[8];

        for (int i = 0; i < 8; i++) {
            if (position[i]) {
                cornerRadii[i] = cornerRadius;
            } else {
                cornerRadii[i] = defaultRadius;
            }
        }
    }



    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Sizes are given in sp or dp and converted to pixels here. Fill and text colour stay 0, so
     * the box is stroked and the text uses strokeColor.
     */
    public RoundBackgroundSpan(Context context,float text_size, float margin_right, float padding_horizontal, float padding_vertical, @ColorInt int stroke_color, float stroke_width, float corner_radius) {
        this.textSize = DensityUtils.sp2px(context, text_size);    //文字大小
        this.paddingHorizontal = DensityUtils.dip2px(context, padding_horizontal);    //左右间隔
        this.paddingVertical = DensityUtils.dip2px(context, padding_vertical);    //上下间隔
        this.marginRight = DensityUtils.dip2px(context, margin_right); //与右边的距离
        this.strokeColor = stroke_color;    //边框颜色
        this.strokeWidth = DensityUtils.dip2px(context, stroke_width);    //边框宽度
        this.cornerRadius = DensityUtils.dip2px(context, corner_radius);    //圆角半径

    }
    /**
     * Sets up a gradient badge. strokeWidth stays 0, and strokeColor copies startColor.
     */
    public RoundBackgroundSpan(Context context,@ColorInt int startColor,@ColorInt int endColor, @ColorInt int textColor) {
        this.textSize = DensityUtils.sp2px(context, 11);    //文字大小
        this.paddingHorizontal = DensityUtils.dip2px(context, 3);    //左右间隔
        this.paddingVertical = DensityUtils.dip2px(context, 2);    //上下间隔
        this.marginRight = DensityUtils.dip2px(context, 4); //与右边的距离

        this.startColor = startColor;
        this.strokeColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = DensityUtils.dip2px(context, 3);

        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(originalTextSize);    // 恢复原本的size
        float baseline_bottom = y + paint.getFontMetrics().descent;    //底部Y轴
        float baseline_top = y + paint.getFontMetrics().ascent;    //顶部Y轴
        float baseline2 = baseline_top + (baseline_bottom - baseline_top) / 2; //计算文字高度中线

        if (fillColor != 0) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);    //重新定义文字的大小

        // The box height is the text height at the span's size, centred on the line text's
        // midline, then padded vertically. Top and bottom are clamped inside the line by half the
        // stroke width. For example, ascent −10 and descent 3 give height 13, so the box spans the
        // midline ±6.5 plus paddingVertical.
        float baseline2_bottom = baseline2 + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2; //计算field的底部Y轴(数据取中间值)
        float baseline2_top = Math.max(baseline2 - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2 - paddingVertical, top + strokeWidth / 2);
        float rect_bottom = Math.min(baseline2_bottom + paddingVertical, bottom - strokeWidth / 2);    //计算底部Y轴

        // The width matches getSize without marginRight: text width plus padding on both sides
        // plus twice the stroke width, leaving the margin empty after the box.
        rect.set(x + strokeWidth / 2, baseline2_top, x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2, rect_bottom);
        if (startColor!=0 && endColor!=0){
            Shader linearGradient;
            // The gradient starts at the box's top-left corner, so the whole ramp shows wherever
            // the span sits.
            linearGradient = new LinearGradient(x,baseline2_top,x + paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth * 2,rect_bottom,startColor,endColor, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
        }
        if (cornerRadii != null) {
            drawRoundRect(canvas, rect, cornerRadii, paint);
        } else {
            //圆角背景
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // Clearing the shader keeps the gradient from colouring the text or the next drawing done
        // with this Paint.
        paint.setShader(null);

        paint.setColor(strokeColor);    //文字颜色默认取边框颜色
        paint.setStyle(Paint.Style.FILL);
        //文字在圆角中间x,y
        float text_center_y = baseline2_bottom - paint.getFontMetrics().descent;    //文字的基线Y轴
        if (textColor != 0) {
            paint.setColor(textColor);
        }
        canvas.drawText(text, start, end, x + paddingHorizontal + strokeWidth, text_center_y, paint);    //文字
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Takes raw pixels, unlike the constructor, which converts from dp.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Android calls this before draw. It records the line's text size for draw to restore and
        // leaves the paint at the span's size. For example, 40 px of text with 3 px padding, a 1
        // px stroke and a 4 px margin gives 40 + (6 + 2) + 4 = 52.
        originalTextSize = paint.getTextSize();    // 获取原本的size
        paint.setTextSize(textSize);    //TextSize
        float paddingWidth = paddingHorizontal * 2 + strokeWidth * 2;    //补充宽
        return (int) (paint.measureText(text, start, end) + paddingWidth + marginRight);
    }
}
