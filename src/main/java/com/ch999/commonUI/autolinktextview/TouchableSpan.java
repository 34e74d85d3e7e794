package com.ch999.commonUI.autolinktextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A tappable span drawn in its own colour (the pressed colour while touched), underlined or not. */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalColor;
    private final int pressedColor;
    private final boolean underline;
    private boolean pressed;

    public TouchableSpan(int normalColor, int pressedColor, boolean underline) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underline = underline;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(pressed ? pressedColor : normalColor);
        paint.setUnderlineText(underline);
    }
}
