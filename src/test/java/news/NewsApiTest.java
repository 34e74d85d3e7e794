package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.news.model.NewsListData;
import com.ch999.news.model.ReplyListData;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.ShopBackend;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class NewsApiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void readsTheNewsAndARepliesPageAndPostsAComment() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        AtomicReference<Object> news = new AtomicReference<>();
        NewsApi.getNewsList(app, 3, 1, new ResultCallback<NewsListData>(app) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
                news.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                news.set(e);
            }
        });
        NewsListData list = (NewsListData) await(news);
        assertEquals("以旧换新指南", list.getList().get(1).getTitle());
        assertEquals("act=GetNewsList&page=1&cid=3", ShopBackend.takeRequest().query);

        AtomicReference<Object> replies = new AtomicReference<>();
        new NewsApi().getReplies(app, "c1", list.getList().get(0).getId(), 1, 20, new ResultCallback<ReplyListData>(app) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
                replies.set(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                replies.set(e);
            }
        });
        assertEquals("说得对", ((ReplyListData) await(replies)).getList().get(0).getContent());
        assertTrue(ShopBackend.takeRequest().query.contains("newsId=n1"));

        AtomicReference<Object> posted = new AtomicReference<>();
        new NewsApi().addComment(app, "n1", "c1", "好文", new ResultCallback<String>(app) {
            @Override
            public void onSucc(Object bean, String extraData, String extraMsg, int code) {
                posted.set(extraMsg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                posted.set(e);
            }
        });
        assertEquals("评论成功", await(posted));
        ShopBackend.Recorded comment = ShopBackend.takeRequest();
        assertEquals("POST", comment.method);
        assertTrue(comment.body.contains("isAnonymous=false") && comment.body.contains("parentId=c1"));
    }
}
