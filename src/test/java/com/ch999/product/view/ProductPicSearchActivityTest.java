/*
 * Drives the picture-search screen from start to finish under Robolectric's native graphics mode,
 * so that Bitmap pixels and JPEG compression produce a real file on disk. The test writes a noisy
 * photo to app storage and hands it back as the result of the screen's ACTION_GET_CONTENT request.
 * It then checks the one listed product and the three requests ShopBackend recorded, in their
 * order: the token fetch, the upload, and the image search that carries the uploaded file's
 * address.
 */
package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductPicSearchActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPicSearchActivityTest {
    @After
    public void settle() throws Exception {
        // JUnit runs this after every test, whether the test passed or failed.
        Backend.settle();
    }

    @Test
    public void aPickedPhotoIsCompressedUploadedThroughUploadUtilsAndTheMatchingProductsAreListed() throws Exception {
        Backend.start();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/picSearch");
        ProductPicSearchActivity activity = Robolectric.buildActivity(ProductPicSearchActivity.class, intent).setup().get();
        // A 1280×960 photo of about 100 KB: larger than 1 KB, smaller than 1 MB.
        Bitmap photo = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        // The fixed seed 1 makes the noise, and so the compressed size, the same on every run.
        // Only every fourth pixel in each direction is set, which is 320×240 pixels.
        Random noise = new Random(1);
        for (int y = 0; y < 960; y += 4) {
            for (int x = 0; x < 1280; x += 4) {
                photo.setPixel(x, y, noise.nextInt());
            }
        }
        File image = new File(activity.getFilesDir(), "phone.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        // The test depends on the size window: the file must be over 100 KB and under 1 MB.
        assertTrue(image.length() > 100 * 1024 && image.length() < 1024 * 1024);

        activity.findViewById(R.id.pick_image).performClick();
        // The pick button must start a GET_CONTENT intent. receiveResult then answers that intent
        // with a file Uri, in the way a picker returns a chosen photo.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        LinearLayout result = activity.findViewById(R.id.pic_search_result);
        Backend.await(() -> result.getChildCount() == 1);

        assertEquals("示例手机 ¥2999", ((TextView) result.getChildAt(0)).getText().toString());
        // takeRequest gives requests in the order they arrived. So this fails if the upload or the
        // search comes before the token call.
        assertEquals("/web/api/fileService/getToken/v1", ShopBackend.takeRequest().path);
        ShopBackend.Recorded upload = ShopBackend.takeRequest();
        assertEquals("/file/upload/mall", upload.path);
        // The upload's Referer is the route string that opened the screen.
        assertEquals("app/native/picSearch", upload.header("Referer"));
        ShopBackend.Recorded search = ShopBackend.takeRequest();
        assertTrue(search.path.endsWith("imageSearch/v1"));
        // The search sends the address returned by the upload, form-encoded in the query.
        assertEquals("image=https%3A%2F%2Fimg.shop.example%2Fmall%2Ff1.jpg", search.query);
    }
}
