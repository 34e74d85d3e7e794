// Stand-in for CZXing's BarcodeReader (its native library is not served): the same calls, with
// the decoding handed on to the served ZXing core. read() decodes on a worker thread and reports to
// the listener; readSync() answers at once. The OpenCV detection switch has nothing to switch here.
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeReader {
    public interface ReadCodeListener {
        void onFocus();

        void onAnalysisBrightness(boolean isDark);

        void onReadCodeResult(CodeResult result);
    }

    private static BarcodeReader instance;

    public static synchronized BarcodeReader getInstance() {
        if (instance == null) {
            instance = new BarcodeReader();
        }
        return instance;
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile ReadCodeListener listener;
    private volatile boolean reading;

    private BarcodeReader() {
    }

    public void enableCVDetect(boolean enable) {
    }

    public void prepareRead() {
        reading = true;
    }

    public void stopRead() {
        reading = false;
    }

    public void setReadCodeListener(ReadCodeListener listener) {
        this.listener = listener;
    }

    public void read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        readAsync(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * data is a camera frame of rowWidth x rowHeight; the code is looked for in the crop at
     * left, top of width x height.
     */
    public void read(byte[] data, int left, int top, int width, int height, int rowWidth, int rowHeight) {
        readAsync(new PlanarYUVLuminanceSource(data, rowWidth, rowHeight, left, top, width, height, false));
    }

    public String readSync(byte[] data, int left, int top, int width, int height, int rowWidth, int rowHeight) {
        Result result = decode(new PlanarYUVLuminanceSource(data, rowWidth, rowHeight, left, top, width, height, false));
        return result == null ? null : result.getText();
    }

    private void readAsync(LuminanceSource source) {
        executor.execute(() -> {
            ReadCodeListener current = listener;
            if (!reading || current == null) {
                return;
            }
            Result result = decode(source);
            if (result == null) {
                current.onReadCodeResult(null);
                return;
            }
            ResultPoint[] resultPoints = result.getResultPoints();
            float[] points = new float[resultPoints == null ? 0 : resultPoints.length * 2];
            for (int i = 0; i < points.length / 2; i++) {
                points[2 * i] = resultPoints[i].getX();
                points[2 * i + 1] = resultPoints[i].getY();
            }
            current.onReadCodeResult(new CodeResult(result.getText(),
                    BarcodeFormat.valueOf(result.getBarcodeFormat().name()), points));
        });
    }

    private static Result decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
