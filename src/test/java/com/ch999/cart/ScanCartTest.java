/*
 * Drives the scan-to-add-order screen end to end under Robolectric. The member tab's scan entry
 * starts ScanCartActivity, and each scan is simulated by clicking the scan button, checking that a
 * content-picker intent went out, and answering it with a PNG of a QR code made on the fly. The
 * test then checks the request sent to the qrCode endpoint and the list count and total label. It
 * also checks that a code from another host, or a failing qrCode answer, leaves the list at one
 * row. Backend.settle runs after every test.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.Backend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import backend.ShopBackend;
import ch999.app.UI.View.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCartTest {
    /**
     * Runs after each test, so work this test started on the backend is finished before the next
     * test begins.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** A picture of the code, as the picker hands it back. */
    private static Intent picture(Activity activity, String code) throws Exception {
        // Encodes the text as a 300x300 QR bit matrix; the bitmap below has the same size, so each
        // matrix cell maps to one pixel, black where the bit is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture is written into the activity's cache dir as a PNG, which ignores the quality
        // value, so the screen reads it back from a file URI as it would a picked image.
        File file = File.createTempFile("code", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the data URI is set on the result intent, as a content picker returns it.
        return new Intent().setData(Uri.fromFile(file));
    }

    /**
     * One scan: the click must start an ACTION_GET_CONTENT picker, and that request is answered
     * with RESULT_OK and the generated picture, so ScanCartActivity handles it as a normal
     * activity result.
     */
    private static void scan(ScanCartActivity activity, String code) throws Exception {
        activity.findViewById(R.id.btn_scan).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picture(activity, code));
    }

    @Test
    public void theMemberTabOpensScanningWhichHandsAShopCodeToOpenQrCode() throws Exception {
        Backend.start();
        // Index 4 of the main route opens the tab that holds the user_scan_cart entry.
        Intent tab = Routers.resolve(RuntimeEnvironment.getApplication(), "shopapp://app/native/main?index=4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        main.findViewById(com.ch999.user.R.id.user_scan_cart).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanCartActivity.class.getName(), opened.getComponent().getClassName());
        ScanCartActivity activity = Robolectric.buildActivity(ScanCartActivity.class, opened).setup().get();
        String code = "https://m.shop.example/staff/qr-code?staffId=12";

        scan(activity, code);
        Backend.settle();

        // Requests made while the screens opened can be queued ahead, so requests are taken until
        // the qrCode call appears; its query must be url= followed by the scanned text,
        // URL-encoded as UTF-8.
        ShopBackend.Recorded request;
        do {
            request = ShopBackend.takeRequest();
        } while (!request.path.equals("/web/api/open/qrCode"));
        assertEquals("url=" + URLEncoder.encode(code, "UTF-8"), request.query);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已加单 1 个", ((TextView) activity.findViewById(R.id.cart_total_price)).getText().toString());

        // A code from another host is refused with a toast, and the list keeps its single row.
        scan(activity, "https://other.example/qr");
        assertEquals("不是本店的加单二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        // The next qrCode call gets code 5000; its userMsg becomes the toast, and the count and
        // total label stay at one.
        ShopBackend.answer("/web/api/open/qrCode", "{\"code\":5000,\"userMsg\":\"二维码已失效\"}");
        scan(activity, "https://m.shop.example/staff/qr-code?staffId=13");
        Backend.settle();
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已加单 1 个", ((TextView) activity.findViewById(R.id.cart_total_price)).getText().toString());
    }
}
