/*
 * Setters and getters that a rounded-corner view exposes for its corner radii, circle mode, stroke
 * width and color, and background clipping. RoundCornerHelper calls setStrokeColor on it when the
 * drawable state selects a new color.
 */
package brivanix;

/**
 * 圆角 View
 * 1. 支持圆形
 * 2. 支持四角圆角定制
 * 3. 支持描边
 * 4. 支持 ColorStateList
 */
public interface RoundCornerView {
    // 设置圆角
    void setRadius(int radius);

    void setTopLeftRadius(int radius);

    void setTopRightRadius(int radius);

    void setBottomLeftRadius(int radius);

    void setBottomRightRadius(int radius);

    /**
     * Getters return float while the setters take int.
     */
    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    // 设置是否为圆形
    void setRoundAsCircle(boolean roundAsCircle);

    // 设置边框宽度
    void setStrokeWidth(int width);

    // 设置边框颜色，默认为白色
    void setStrokeColor(int color);

    // 是否裁剪背景
    void setClipBackground(boolean clip);

    boolean isRoundAsCircle();

    int getStrokeWidth();

    int getStrokeColor();

    boolean isClipBackground();
}
