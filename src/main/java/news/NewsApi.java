package news;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.news.model.NewsListData;
import com.ch999.news.model.ReplyListData;
import com.scorpio.baselib.http.HttpRequest;

import java.util.HashMap;

public class NewsApi {


    public static void getComments(Context context, String id, int pageNum, int pageSize, ResultCallback<String> resultCallback) {

        HashMap<String, String> params = new HashMap<>();
        // When the flag is set, the current time is sent as "t", so each request's query differs.
        if (AppPrefs.isFlagSet("TimeLastCommentNews")) {
            params.put("t", System.currentTimeMillis() + "");
        }
        // The same id is sent both as "id" and as "newsId".
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "NewsComment/getComments/v2")
                .param("id", id)
                .param("newsId", id)
                .intParam("page", pageNum)
                .intParam("size", pageSize)
                .params(params)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public static void getNewsList(Context context, int cid, int pageNum, ResultCallback<NewsListData> resultCallback) {
        // Uses the fixed news URL and selects the operation with "act", not a path under the base
        // URL.
        new HttpRequest()
                .get()
                .url(ApiConfig.NEWS_URL)
                .param("act", "GetNewsList")
                .intParam("page", pageNum)
                .intParam("cid", cid)
                .tag(context)
                .build()
                .execute(resultCallback);

    }

    public static void likeComment(Context context, String commentId, String newsId, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "NewsComment/addZan/v1")
                .param("commentId", commentId)
                .param("newsId", newsId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Unlike the static methods above, this and the methods below need an instance of NewsApi.
     */
    public void getReplies(Context context, String parentId, String newsId, int pageNum, int pageSize, ResultCallback<ReplyListData> resultCallback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "NewsComment/getReplies/v1")
                .param("parentId", parentId)
                .param("newsId", newsId)
                .intParam("page", pageNum)
                .intParam("size", pageSize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void likeNews(Context context, String newsId, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "NewsComment/NewsAddZan/v1")
                .param("newsId", newsId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void addComment(Context context, String newsId, String parentId, String content, ResultCallback<String> resultCallback) {
        // A comment is always posted with isAnonymous set to false. parentId is sent as given.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "NewsComment/addComment/v1")
                .param("newsId", newsId)
                .param("parentId", parentId)

                .boolParam("isAnonymous", false)
                .param("content", content)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
