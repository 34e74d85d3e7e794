/*
 * Fetches product info and a viewing check for a show-play screen, and reports viewing events back
 * to the server, all through ShowPlayModel. The two loaders return their results to a
 * GoodsInfoCallback and pass failures on as the raw exception. The three report methods give the
 * view nothing and only log success. The status report also records the success time in
 * ConfigPrefs. Each method builds its own callback with the context stored at construction.
 */
package com.ch999.product.presenter;

import android.content.Context;

import config.ConfigPrefs;
import app.product.contract.GoodsInfoCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ShowPlayModel;
import com.ch999.product.utils.ShowPlayAlertor;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Call;

public class ShowPlayPresenter {

    /**
     * Log tag for the success debug lines of the report calls.
     */
    private static final String TAG = "ShowPlayPresenter";

    private Context context;

    private GoodsInfoCallback view;

    private ShowPlayModel model;

    public ShowPlayPresenter(Context context, GoodsInfoCallback view) {
        this.context = context;
        this.view = view;
        model = new ShowPlayModel();
    }

    /**
     * 获取商品信息
     */
    public void loadGoodsInfo(String pid, String skuId, String proId) {
        // pid, skuId and proId pass to the model in that order, and the parsed result is cast to
        // GoodsInfoApp before it reaches the view.
        model.loadProductInfo(pid, skuId, proId, new ResultCallback<GoodsInfoApp>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onError(e);
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                GoodsInfoApp goodsInfo = (GoodsInfoApp) data;
                view.onGoodsInfo(goodsInfo);
            }
        });
    }

    /**
     * 验证是否可以观看
     */
    public void verifyShowPlay(String showPlayId, String pid, String skuId, String proId, String memberId, String identifyCode, String theatreId) {
        // The verification result goes to onPlayVerify unchanged. Errors use the same onError as
        // loadGoodsInfo, so the call alone does not tell the view which request failed.
        model.loadMockupVerification(showPlayId, pid, skuId, proId, memberId, identifyCode, theatreId, new ResultCallback<ShowPlayVerifyBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                view.onError(e);
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String ext, int code) {
                ShowPlayVerifyBean result = (ShowPlayVerifyBean) data;
                view.onPlayVerify(result);
            }
        });
    }

    /**
     * 观看
     */
    public void reportShowPlay(String showId, String pid, String proId) {
        // Failures are ignored, so a lost report is neither retried nor shown.
        model.submitMockupRecord(showId, pid, proId, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {

            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                LogUtils.debug(TAG, "上报成功");
            }
        });
    }

    /**
     * 浏览结束
     */
    public void reportShowPlayEnd(String showPlayId, String pid) {
        // Ending a view reports only showPlayId and pid; errors are dropped here too.
        model.viewProductRecord(showPlayId, pid, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {

            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                LogUtils.debug(TAG, "上报成功");
            }
        });
    }

    /**
     * 更新状态
     */

    public void reportShowPlayStatus(String showId, String pid, String proId, int showing) {
        // showing is passed on as is; a failure prints a stack trace and leaves the stored report
        // time unchanged.
        model.submitMockupDisplay(showId, pid, proId, showing, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                e.printStackTrace();
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String ext, int code) {
                LogUtils.debug(TAG, "上报成功");
                // Records the wall-clock time of this successful status report under
                // ShowPlayAlertor.KEY_LAST_REPORT_TIME; only success writes it.
                ConfigPrefs.putLong(ShowPlayAlertor.KEY_LAST_REPORT_TIME, System.currentTimeMillis());
            }
        });
    }
}
