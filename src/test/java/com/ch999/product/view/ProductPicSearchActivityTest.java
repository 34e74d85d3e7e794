package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductPicSearchActivity;
import com.scorpio.mylib.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ProductPicSearchActivityTest {

    @Test
    public void aPickedImageIsUploadedAndTheMatchingProductsAreListed() throws Exception {
        Backend.start();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/picSearch");
        ProductPicSearchActivity activity = Robolectric.buildActivity(ProductPicSearchActivity.class, intent).setup().get();
        File image = new File(activity.getFilesDir(), "phone.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3, 4});
        }

        activity.findViewById(R.id.pick_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        LinearLayout result = activity.findViewById(R.id.pic_search_result);
        Backend.await(() -> result.getChildCount() == 1);

        assertEquals("示例手机 ¥2999", ((TextView) result.getChildAt(0)).getText().toString());
        ShopBackend.Recorded search;
        do {
            search = ShopBackend.takeRequest();
        } while (!search.path.endsWith("imageSearch/v1"));
        assertEquals("image=https%3A%2F%2Fimg.shop.example%2Fmall%2Ff1.jpg", search.query);
    }
}
