/*
 * Two Robolectric tests cover the review page that FragmentHostActivity hosts, reached from the
 * comment URL. The first answers the review info endpoint with the on-disk JSON, edited to give
 * every rating, and captures System.err while the host binds. It then walks through the guide
 * dialog, the title bar, two picture uploads (the second failing), the remark hint, the back
 * confirmation and the submission. Last, it checks the sent JSON and the started
 * EvaluateResultActivity. The second recreates the host, counts its fragments and fills the
 * picture row to six. find walks fragment managers recursively, albumPicture writes a PNG, and
 * takeRequest skips recorded requests up to a path prefix.
 */
package com.ch999.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.route.FragmentHostActivity;
import com.ch999.order.R;
import com.ch999.order.page.EvaluateResultActivity;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.ShopBackend;

/**
 * Writing a review from the comment link: the page in the fragment host under its own title bar, its
 * data-binding lists whole, album pictures
 * uploaded (a failed one is not sent), back asks first, a sent review opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderEvaluateFragmentTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theCommentLinkOpensTheReviewWithItsAlbumPictureWhichIsSentAndOpensTheResultPage() throws Exception {
        // The backend address is set before the router or host can build requests.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // the stand-in's review with every rating given
        JSONObject info = JSON.parseObject(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data/web/api/orderComment/info/v1.json")), "UTF-8"));
        JSONObject data = info.getJSONObject("data");
        data.getJSONArray("employees").getJSONObject(0).put("score", 5);
        data.getJSONArray("productComments").getJSONObject(0).put("score", 5);
        data.getJSONObject("areaComments").put("score", 5);
        data.getJSONObject("recommend").put("score", 9);
        data.put("evaluationTopInfo", "店员是否向您索要好评？");
        ShopBackend.answer("/web/api/orderComment/info/v1", info.toJSONString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url("https://m.shop.example/member/comment?type=V&code=C20003&orderId=20003")
                .context(from).go();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        // the data-binding lists bind their rows and wrap their footers without "View is not a binding layout"
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stderr = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        ActivityController<FragmentHostActivity> host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        ShopBackend.Recorded request = null;
        // At most five requests are read, stopping at the first path ending in
        // orderComment/info/v1; startup requests to other endpoints before it are skipped.
        for (int i = 0; i < 5 && (request == null || !request.path.endsWith("orderComment/info/v1")); i++) {
            request = ShopBackend.takeRequest();
        }
        assertTrue(request.query, request.query.contains("code=C20003") && request.query.contains("type=V"));
        // This is a fixed 100 rounds of 20 ms, about 2 seconds, of idling with no exit condition.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.ch999.product.Backend.settle(); // the review's answer is bound, however long it took
        System.setErr(stderr);
        assertFalse(err.toString(), err.toString().contains("not a binding layout"));
        // the guide question asks first: 未索要 closes it, and the box of the status it sets reads 未索要
        Dialog guide = ShadowDialog.getLatestDialog();
        android.widget.TextView notAsked = guide.findViewById(R.id.btn_ok);
        assertEquals("未索要", notAsked.getText().toString());
        notAsked.performClick();
        assertFalse(guide.isShowing());
        // The status box picks up the label of the button that closed the guide, and the same
        // choice is later sent as guideStatus 2.
        assertEquals("未索要", ((android.widget.TextView) host.get().findViewById(R.id.cb_guide_second)).getText().toString());
        // one title bar: the page's own; no standby rating without standbyFlag
        assertFalse(host.get().getSupportActionBar().isShowing());
        assertEquals(android.view.View.VISIBLE, host.get().findViewById(R.id.title_bar).getVisibility());
        assertEquals(android.view.View.GONE, host.get().findViewById(R.id.layoutStandbyMachine).findViewById(R.id.layout_content).getVisibility());

        // two album pictures: the first is uploaded, the second fails
        EvaluateGoodsFragment goods = find(host.get().getSupportFragmentManager(), EvaluateGoodsFragment.class).get(0);
        // The same album picture is handed to the goods fragment twice, once per upload.
        com.luck.picture.lib.entity.LocalMedia media = albumPicture(host.get());
        new EvaluateGoodsFragment.MediaResultCallback(6, goods).onResult(java.util.Collections.singletonList(media));
        assertTrue(takeRequest("/file/upload/").path.startsWith("/file/upload/"));
        com.ch999.product.Backend.settle();
        // The upload endpoint now answers code 1, so the second upload of the picture fails and
        // must not appear in the sent review.
        ShopBackend.answer("/file/upload/javaweb", "{\"code\":1,\"msg\":\"上传失败\"}");
        new EvaluateGoodsFragment.MediaResultCallback(6, goods).onResult(java.util.Collections.singletonList(media));
        takeRequest("/file/upload/");
        com.ch999.product.Backend.settle();

        // the word count of the recommendation shows as the remark's hint; the remark typed stays
        android.widget.EditText remark = host.get().findViewById(R.id.et_remark);
        // The remark is typed first, and focus then moves to the recommendation field.
        remark.setText("包装完好");
        android.widget.EditText recommend = host.get().findViewById(R.id.et_recommend);
        recommend.setText("值得推荐");
        assertTrue(recommend.requestFocus());
        assertEquals("包装完好", remark.getText().toString());
        // "值得推荐" has 4 characters, so the hint reads 已写4个字, while the remark's own text is
        // unchanged.
        assertEquals("已写4个字，说说原因", remark.getHint().toString());

        // back asks before leaving an unsent review
        host.get().onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertFalse(host.get().isFinishing());
        // The dialog is dismissed without leaving, so the page stays open for the submit below.
        ask.dismiss();

        host.get().findViewById(R.id.rb_submit).performClick();
        ShopBackend.Recorded sent = null;
        // The same five-request skip is used as for the info request.
        for (int i = 0; i < 5 && (sent == null || !sent.path.endsWith("orderComment/add/v3")); i++) {
            sent = ShopBackend.takeRequest();
        }
        assertEquals("/web/api/orderComment/add/v3", sent.path);
        // guideStatus 2 is the value that the 未索要 choice in the guide dialog sends.
        assertEquals(2, JSON.parseObject(sent.body).getIntValue("guideStatus"));
        JSONObject product = JSON.parseObject(sent.body).getJSONArray("productComments").getJSONObject(0);
        // Only the first, successful upload is listed, with its javaweb image URL.
        assertEquals(1, product.getJSONArray("files").size());
        assertEquals("https://img.shop.example/javaweb/f1.jpg", product.getJSONArray("files").getJSONObject(0).getString("image"));
        Intent result = null;
        // The result page is started asynchronously after the submit answer; polling is capped at
        // 750 rounds of 20 ms.
        for (int i = 0; i < 750 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(host.get()).getNextStartedActivity();
        }
        assertEquals(EvaluateResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void aRecreatedReviewShowsEachPartOnceAndSixPicturesLeaveNoAddTile() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url("https://m.shop.example/member/comment?type=V&code=C20003&orderId=20003")
                .context(from).go();
        ActivityController<FragmentHostActivity> host =
                Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // Settling before and after recreate lets both the first load and the recreated load
        // finish before the fragments are counted.
        com.ch999.product.Backend.settle();
        host.recreate();
        com.ch999.product.Backend.settle();
        androidx.fragment.app.FragmentManager manager = host.get().getSupportFragmentManager();
        // A count of one for each type shows that recreation did not leave a second copy of a
        // part.
        assertEquals(1, find(manager, EvaluateServiceFragment.class).size());
        java.util.List<EvaluateGoodsFragment> goodsFragments = find(manager, EvaluateGoodsFragment.class);
        assertEquals(1, goodsFragments.size());

        EvaluateGoodsFragment goods = goodsFragments.get(0);
        // Six copies of one picture are fed in two batches, 2 and then 4.
        java.util.List<com.luck.picture.lib.entity.LocalMedia> six = java.util.Collections.nCopies(6, albumPicture(host.get()));
        new EvaluateGoodsFragment.MediaResultCallback(6, goods).onResult(six.subList(0, 2));
        com.ch999.product.Backend.settle();
        androidx.recyclerview.widget.RecyclerView pictures = goods.requireView().findViewById(R.id.camera_recycler_view);
        com.ch999.order.adapter.PicSelectEvaluateAdapter adapter = (com.ch999.order.adapter.PicSelectEvaluateAdapter) pictures.getAdapter();
        // With two pictures the adapter still has its header, the add tile.
        assertTrue(adapter.hasHeaderLayout());
        new EvaluateGoodsFragment.MediaResultCallback(4, goods).onResult(six.subList(2, 6));
        com.ch999.product.Backend.settle();
        // 2 + 4 gives the full six.
        assertEquals(6, adapter.getData().size());
        // the row is full: no add tile is left to pick a seventh
        assertFalse(adapter.hasHeaderLayout());
        host.destroy();
    }

    /** Every fragment of the type in the manager and in its fragments' child managers. */
    private static <T> java.util.List<T> find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // The search is depth-first: each fragment is tested and then its child manager is
        // searched, so nested fragments are found after their parent.
        java.util.List<T> found = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found.add(type.cast(f));
            found.addAll(find(f.getChildFragmentManager(), type));
        }
        return found;
    }

    /** A picture in the screen's cache, as the album hands it over. */
    private static com.luck.picture.lib.entity.LocalMedia albumPicture(Activity screen) throws java.io.IOException {
        // Every call writes the same album.png in the cache dir, overwriting the last one; the
        // 40×40 PNG gives the upload real image bytes.
        java.io.File picture = new java.io.File(screen.getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(android.net.Uri.fromFile(picture).toString());
        return media;
    }

    /**
     * Reads recorded requests until one whose path starts with pathStart, discarding every earlier
     * one, and fails once takeRequest gives null.
     */
    private static ShopBackend.Recorded takeRequest(String pathStart) throws InterruptedException {
        for (ShopBackend.Recorded r; (r = ShopBackend.takeRequest()) != null; ) {
            if (r.path.startsWith(pathStart)) return r;
        }
        throw new AssertionError("no request to " + pathStart);
    }
}
