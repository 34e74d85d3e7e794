// Stand-in for BGAQRCode's QRCodeDecoder (library not served): the ZXing decode hints for each
// BarcodeType, built on the served ZXing core.
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * This stub holds only the hint maps; the BGAQRCode class also offers static decode methods such
 * as syncDecodeQRCode, which turn a picture path or Bitmap into text, and this stub has none of
 * them.
 */
public class QRCodeDecoder {
    public static final Map<DecodeHintType, Object> ALL_HINT_MAP = hints(Arrays.asList(BarcodeFormat.values()));
    public static final Map<DecodeHintType, Object> ONE_DIMENSION_HINT_MAP = hints(Arrays.asList(
            BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION));
    public static final Map<DecodeHintType, Object> TWO_DIMENSION_HINT_MAP = hints(Arrays.asList(
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE));
    public static final Map<DecodeHintType, Object> QR_CODE_HINT_MAP = hints(Arrays.asList(BarcodeFormat.QR_CODE));
    public static final Map<DecodeHintType, Object> CODE_128_HINT_MAP = hints(Arrays.asList(BarcodeFormat.CODE_128));
    public static final Map<DecodeHintType, Object> EAN_13_HINT_MAP = hints(Arrays.asList(BarcodeFormat.EAN_13));
    public static final Map<DecodeHintType, Object> HIGH_FREQUENCY_HINT_MAP = hints(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128));

    private static Map<DecodeHintType, Object> hints(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        map.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return map;
    }
}
