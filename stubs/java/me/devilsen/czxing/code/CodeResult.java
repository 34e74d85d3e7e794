// Stand-in for CZXing's CodeResult (library not served): a decoded text, its format and its points
// as x, y pairs.
package me.devilsen.czxing.code;

public class CodeResult {
    private final String text;
    private final BarcodeFormat format;
    private final float[] points;

    public CodeResult(String text, BarcodeFormat format, float[] points) {
        this.text = text;
        this.format = format;
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public float[] getPoints() {
        return points;
    }
}
