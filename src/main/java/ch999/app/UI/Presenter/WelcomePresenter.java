/*
 * Runs the startup screen's network requests and routes their outcomes. Welcome info and splash
 * ads go to the WelcomeView, cookie and privacy config are written to preferences or to
 * CookieInterceptor's static list, and demo-machine stats are uploaded with the local record
 * removed on success. The requests are independent and asynchronous, and each reports back only
 * through its own callback. Config-load failures are swallowed, while a failed splash load is
 * announced as a bus event rather than through the view.
 */
package ch999.app.UI.Presenter;

import android.content.Context;
import android.text.TextUtils;

import ch999.app.UI.Model.Bean.CookieReportConfigBean;
import ch999.app.UI.Model.Bean.SplashDataBean;
import ch999.app.UI.Request.AppApi;
import ch999.app.UI.Request.CookieInterceptor;
import ch999.app.UI.View.WelcomeView;

import com.ch999.imjiuji.helper.ImApiClient;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ShowMachineRecordManager;
import com.ch999.user.model.PrivateServiceInfo;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import config.ConfigPrefs;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 启动页 Presenter —— 封装初始化阶段的网络请求。
 * 请求结果通过 {@link WelcomeView} 回调给界面。
 */
public class WelcomePresenter {

    private Context context;
    /**
     * Package-private so that OldWelcomeInfoCallback, in the same package, can call the view
     * through the presenter.
     */
    WelcomeView view;

    private AppApi repository;
    private JiujiApiClient requestClient;
    private ImApiClient imHelper;

    /**
     * Each presenter creates its own AppApi and client instances. The context kept here is the one
     * used by callbacks that are built later, for example in loadWelcomeInfo and reportDemoStats.
     */
    public WelcomePresenter(Context context, WelcomeView view) {
        this.context = context;
        this.view = view;
        this.repository = new AppApi();
        this.requestClient = new JiujiApiClient();
        this.imHelper = new ImApiClient(context);
    }

    /**
     * 加载 Cookie 上报配置 —— app/commonConfig/interfaceList/v1
     * 操作 CookieInterceptor 的静态变量，无需回调给 UI。
     */
    public void loadCookieConfig(Context context) {
        // On success the address whitelist is saved first, so the interceptor's list updates even
        // when the search URL turns out to be empty.
        repository.fetchCookieConfig(context, new ApiResponseValidator<CookieReportConfigBean>(context) {
            @Override
            public void onSucc(CookieReportConfigBean bean, @Nullable String message, @Nullable String extra, int code) {
                CookieInterceptor.saveReportConfig(bean);
                // 读到最新配置的搜索 API 后写回本地
                if (!TextUtils.isEmpty(bean.getSearchUrl())) {
                    ConfigPrefs.putString("KEY_SEARCH_API", bean.getSearchUrl());
                }
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) { /* 静默失败 */ }
        });
    }

    /**
     * 拉取欢迎页信息。
     * 成功后通过 {@link WelcomeView#onWelcomeInfoLoaded(String)} 回调给界面。
     */
    public void loadWelcomeInfo() {
        // Welcome info comes from the IM client, not from AppApi. Both outcomes are logged before
        // the view is called.
        imHelper.getWelcomeInfo(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                view.onWelcomeInfoFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String message, @Nullable String extra, int code) {
                LogUtils.log("jchat->getWelcomeInfoSucc:" + message);
                view.onWelcomeInfoLoaded((String) bean);
            }
        });
    }

    /**
     * 加载隐私协议标题与链接，并保存到本地。
     */
    public void loadPrivacyPolicy(Context context) {
        // Both guards return silently, leaving any previously stored title and link in place.
        if (context == null) return;
        if (repository == null) return;
        repository.fetchPrivateServices(context, new ApiResponseValidator<List<PrivateServiceInfo>>(context) {
            @Override
            public void onSucc(List<PrivateServiceInfo> bean, @Nullable String message, @Nullable String extra, int code) {
                // 只取第一条
                for (PrivateServiceInfo privateServiceInfo : bean) {
                    ConfigPrefs.putString("private_policy_title", privateServiceInfo.getTitle());
                    ConfigPrefs.putString("private_policy_link", privateServiceInfo.getLink());
                    break;
                }
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) { /* 静默失败 */ }
        });
    }

    /**
     * 上报演示机统计数据。
     * 仅网络上报，不操作 UI。
     */
    public void reportDemoStats(String ppid, String imei, String area, String duration, String date) {
        // Only a successful upload calls removeRecord for this ppid and date. A failure is only
        // logged.
        repository.reportMachineRecord(context, ppid, imei, area, duration, date, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtils.log("演示机统计：" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String message, @Nullable String extra, int code) {
                LogUtils.log("演示机统计：" + message);
                ShowMachineRecordManager.getInstance().removeRecord(ppid, date);
            }
        });
    }

    /**
     * 加载启动页广告数据。
     * 成功后通过 {@link WelcomeView#onSplashDataLoaded} 回传给 UI，
     * 失败时通过总线发送事件。
     */
    public void loadSplashData() {
        // The repository reduces the response to a DataResponse, so failure delivers only a
        // message and success delivers an untyped object.
        repository.fetchSplashData(context, new DataResponse() {
            @Override
            public void onFail(String error) {
                BusEvent busEvent = new BusEvent();
                // Failure goes out on the shared bus with action 10089 rather than to the view, so
                // only bus subscribers listening for that action learn of it.
                busEvent.setAction(10089);
                BusProvider.getInstance().post(busEvent);
            }

            @Override
            public void onSucc(Object obj) {
                // The cast relies on fetchSplashData passing the SplashDataBean parsed by its
                // typed callback.
                SplashDataBean bean = (SplashDataBean) obj;
                view.onSplashDataLoaded(bean.getImg(), bean.getVideo(), bean.getLink(), bean.getCountDown());
            }
        });
    }
}
