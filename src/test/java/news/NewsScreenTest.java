/*
 * End-to-end tests of the news screens against the local backend, which Backend starts before each
 * test and settles after it. The first test follows a news link to the list, opens an item, then
 * likes it, loads a comment's replies, replies and comments. Backend.await waits for the views to
 * reflect each server answer, and the recorded requests are checked at the end. The second test
 * opens the home tab, finds a news card by its text, and clicks it. The start helper checks an
 * Intent's target before building that screen, and the find helper searches a view tree by text.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.news.R;
import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;
import ch999.app.UI.View.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {
    @After
    public void settle() throws Exception {
        // Runs after each test so work still in flight against the backend is finished.
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        // Started before each test so the app's HTTP requests have a server to answer them.
        Backend.start();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Fails early, naming the screen, if the route picked a different activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Both text helpers cast to TextView, so any other view type throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void theNewsLinkListsTheNewsAndAnItemIsLikedRepliedToAndCommentedOn() throws Exception {
        // a news page named by other than its number opens as a web page
        new Routers.Router.RouterBuilder().url("https://m.shop.example/news/guide.html").context(app).go();
        // A news page whose name is not a number goes to the web container, with the link in
        // EXTRA_URL.
        assertEquals("https://m.shop.example/news/guide.html",
                shadowOf(app).getNextStartedActivity().getStringExtra(WebExtrasActivity.EXTRA_URL));
        new Routers.Router.RouterBuilder().url("https://m.shop.example/news").context(app).go();
        NewsActivity list = start(shadowOf(app).getNextStartedActivity(), NewsActivity.class);
        LinearLayout rows = list.findViewById(R.id.news_list);
        // The rows load asynchronously, so await polls until both items are present.
        Backend.await(() -> rows.getChildCount() == 2);
        assertEquals("以旧换新指南", text(rows.getChildAt(1)));
        // The list is fetched through the act query form, for page 1 and category 0.
        assertEquals("act=GetNewsList&page=1&cid=0", ShopBackend.takeRequest().query);

        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Clicking the first row starts the detail screen with news id n1.
        assertEquals("n1", opened.getStringExtra("newsId"));
        NewsDetailActivity item = start(opened, NewsDetailActivity.class);
        assertEquals("新品发布会", text(item, R.id.news_title));
        LinearLayout comments = item.findViewById(R.id.news_comments);
        Backend.await(() -> comments.getChildCount() == 2);

        item.findViewById(R.id.news_like).performClick();
        // The like button's own text changes only after the backend answers, and the message view
        // then shows the result.
        Backend.await(() -> text(item, R.id.news_like).equals("已赞"));
        assertEquals("点赞成功", text(item, R.id.news_message));

        View first = comments.getChildAt(0);
        LinearLayout replies = first.findViewById(R.id.news_comment_replies);
        // A comment's replies load only after its "more" control is clicked.
        first.findViewById(R.id.news_comment_replies_more).performClick();
        Backend.await(() -> replies.getChildCount() == 1);
        assertEquals("说得对", text(replies.getChildAt(0)));

        EditText input = item.findViewById(R.id.news_input);
        // Clicking reply on a comment targets it: the input's hint names the commenter, and the
        // next send becomes a reply to it.
        first.findViewById(R.id.news_comment_reply).performClick();
        assertEquals("回复 小明", input.getHint().toString());
        input.setText("同意");
        item.findViewById(R.id.news_send).performClick();
        // The reply is appended under the comment, after the reply already loaded.
        Backend.await(() -> replies.getChildCount() == 2);
        assertEquals("同意", text(replies.getChildAt(1)));

        // After a reply is sent, the next send is a top-level comment (parentId=0 below), inserted
        // first in the list.
        input.setText("好文");
        item.findViewById(R.id.news_send).performClick();
        Backend.await(() -> comments.getChildCount() == 3);
        assertEquals("好文", text(comments.getChildAt(0)));
        assertEquals("评论成功", text(item, R.id.news_message));

        List<String> sent = new ArrayList<>();
        // Requests are taken in the order sent; list, detail, like and reply-list requests are
        // skipped until two addComment bodies are collected.
        while (sent.size() < 2) {
            ShopBackend.Recorded request = ShopBackend.takeRequest();
            if (request.path.equals("/web/api/NewsComment/addComment/v1")) sent.add(request.body);
        }
        // The reply carries parentId c1, the first comment's id, and its content is URL-encoded as
        // UTF-8; the body doubles as the failure message.
        assertTrue(sent.get(0), sent.get(0).contains("newsId=n1&parentId=c1") && sent.get(0).contains("content=" + URLEncoder.encode("同意", "UTF-8")));
        assertTrue(sent.get(1), sent.get(1).contains("newsId=n1&parentId=0") && sent.get(1).contains("content=" + URLEncoder.encode("好文", "UTF-8")));
    }

    /**
     * A depth-first search returning the first TextView whose text matches exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aNewsCardOfTheHomeTabOpensItsItem() throws Exception {
        new Routers.Router.RouterBuilder().url("shopapp://app/native/main?index=0").context(app).go();
        MainActivity main = start(shadowOf(app).getNextStartedActivity(), MainActivity.class);
        // the news floor is the list's fifth row: after the special-price header and three floors
        RecyclerView[] floors = new RecyclerView[1];
        Backend.await(() -> {
            // The pager's first child is the page list, and that list's first child is the home
            // tab's floor list; either may be absent until the tab is laid out.
            RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(0);
            floors[0] = pages == null ? null : (RecyclerView) pages.getChildAt(0);
            // More than four items means the fifth row, the news floor, exists.
            return floors[0] != null && floors[0].getAdapter().getItemCount() > 4;
        });
        // Scrolling binds the fifth row so its views exist to be searched.
        floors[0].scrollToPosition(4);
        View[] card = new View[1];
        Backend.await(() -> (card[0] = find(floors[0], "新机上手体验")) != null);
        while (!card[0].hasOnClickListeners()) card[0] = (View) card[0].getParent();

        // The matched TextView may have no click listener itself, so the loop above climbs to the
        // first ancestor that has one, and that card is clicked.
        card[0].performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The card passes its news id and its title as extras.
        assertEquals("1", opened.getStringExtra("newsId"));
        assertEquals("新机上手体验", opened.getStringExtra("title"));
        // Settles the backend while MainActivity is still in use, in addition to the settle in the
        // @After method.
        Backend.settle();
    }
}
