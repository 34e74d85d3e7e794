/*
 * Builds the HTTP requests behind the startup and contacts features. fetchCookieConfig,
 * fetchPrivateServices and reportMachineRecord each issue one GET through the HttpRequest builder
 * and pass the caller's callback straight to execute. fetchSplashData measures the real screen
 * size, sends it as a parameter, sets short timeouts and adapts the typed result into a
 * DataResponse. saveContacts is static and uses a separate form-post client, whose text handler is
 * mapped onto the same DataResponse interface.
 */
package ch999.app.UI.Request;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import ch999.app.UI.Model.Bean.CookieReportConfigBean;
import ch999.app.UI.Model.Bean.SplashDataBean;

import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.PrivateServiceInfo;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.http.MyHttp;
import com.scorpio.mylib.http.RequestParams;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.http.iface.TextHandler;

import java.util.List;

import okhttp3.Call;

public class AppApi {


    /**
     * 方法描述：提交 SaveTXL 请求，上传内容到服务器
     */
    public static void saveContacts(String content, final DataResponse mDataResponse) {
        RequestParams params = new RequestParams();
        params.setEnCode(false);
        // content must be non-null: calling toString on null throws here, before any request is
        // made.
        LogUtils.log("gg==========json==" + content.toString());
        // The endpoint picks its action from the act parameter, SaveTXL, and reads the payload
        // from content.
        params.put("act", "SaveTXL");
        params.put("content", content);
        MyHttp.post("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {

            @Override
            public void onFailure(Throwable error) {
                LogUtils.log("======onFailure===" + error.toString());
                // Only the throwable's toString reaches the caller; the status code and body of a
                // failed call are not passed on.
                mDataResponse.onFail(error.toString());
            }


            @Override
            public void onSuccess(int statusCode, String content) {
                LogUtils.log("====onSuccess=====" + content);
                mDataResponse.onSucc(content);
            }

        });
    }

    /**
     * 请求 Cookie 上报配置 —— app/commonConfig/interfaceList/v1
     */
    public void fetchCookieConfig(Context context, ApiResponseValidator<CookieReportConfigBean> callback) {
        new HttpRequest()
                .get()
                .url(com.ch999.jiujibase.config.ApiConfig.getBaseUrl() + "app/commonConfig/interfaceList/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 加载启动页隐私服务配置
     */
    public void fetchPrivateServices(Context context, ApiResponseValidator<List<PrivateServiceInfo>> callback) {
        // The fixed moduleId and pageId values select the page content whose entries
        // WelcomePresenter stores as the privacy title and link.
        new HttpRequest()
                .get()
                .url(com.ch999.jiujibase.config.ApiConfig.getBaseUrl() + "pageContent/query/list/v1")
                .addParams("moduleId", "m-account")
                .addParams("pageId", "login-agreement")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 上报演示机统计数据。
     */
    public void reportMachineRecord(Context context, String ppid, String imei, String area, String duration, String date, ResultCallback<String> callback) {
        // Everything travels as query parameters of a GET, plus a constant integer timeUnit of 1
        // that callers cannot change.
        new HttpRequest()
                .get()
                .url("https://m.shop.example/webView/webapi.aspx")
                .addParams("act", "modelMachineRecord")
                .addParams("ppid", ppid)
                .addParams("imei", imei)
                .addParams("area", area)
                .addParams("duration", duration)
                .addParams("date", date)
                .addIntParam("timeUnit", 1)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 加载启动页广告数据
     */
    public void fetchSplashData(Context context, DataResponse callback) {
        // 获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // getRealMetrics includes the system bars, so a 1080 by 2400 panel sends screenSize
        // "1080,2400".
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Read, write and connect timeouts are each set to 300. Unlike the other requests here,
        // this one attaches no context tag.
        new HttpRequest()
                .get()
                .url(com.ch999.jiujibase.config.ApiConfig.getBaseUrl() + "nc/floors/boot/ad/v1")
                .addParams("screenSize", screenWidth + "," + screenHeight)
                .build()
                .readTimeOut(300).writeTimeOut(300).connTimeOut(300)
                .execute(new ResultCallback<SplashDataBean>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object bean, String message, String extra, int code) {
                        // The parsed SplashDataBean is passed on as a plain Object, which is why
                        // loadSplashData casts it back.
                        callback.onSucc(bean);
                    }
                });
    }
}
