/*
 * Connects the user-center screens to the network layer: each public method starts one request
 * through UserRequest or CommonRequest, and its callback hands the parsed result or the error text
 * to one of the view interfaces. Each constructor sets only the views it receives and leaves the
 * others null, so a method may only be called on an instance built with the view its callback
 * reports to. Only the UserCenterView/BindView constructor creates recommendRequest, which
 * loadRecommend and loadOrderCount use. WeChat login runs as a chain through WeChatAuthCallback
 * and WeChatUserInfoCallback. Those callbacks reach back into this presenter's package-private
 * avatarView, userRequest and wxData fields.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.AppConfig;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.request.CommonRequest;
import com.ch999.jiujibase.util.CacheableCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.request.UserContract;
import com.ch999.user.request.UserRequest;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.DefaultParser;
import com.scorpio.baselib.http.callback.RequestCallback;
import com.scorpio.mylib.Tools.TextTools;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.utils.CacheFileUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Date;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class UserCenterPresenter {

    /**
     * The view fields are written only by the constructors, and the code never null-checks them
     * except bindView in updateInfo.
     */
    private UserContract.UserCenterView userCenterView;
    private UserContract.BindView bindView;
    private UserContract.ItemView itemView;
    private UserContract.PageView pageView;
    private UserContract.SecondaryView secondaryView;
    /**
     * Package-private so the WeChat callback classes can report authorization failures through it.
     */
    UserContract.AvatarView avatarView;

    /**
     * Package-private because WeChatAuthCallback uses it to send the follow-up WeChat user-info
     * request.
     */
    UserRequest userRequest;
    /**
     * Created only by the first constructor, so loadRecommend and loadOrderCount need a presenter
     * built with UserCenterView and BindView.
     */
    private CommonRequest recommendRequest;

    /**
     * The only constructor that creates recommendRequest as well as userRequest.
     */
    public UserCenterPresenter(UserContract.UserCenterView userCenterView, UserContract.BindView bindView) {
        this.userCenterView = userCenterView;
        this.bindView = bindView;
        userRequest = new UserRequest();
        recommendRequest = new CommonRequest();
    }

    public UserCenterPresenter(UserContract.SecondaryView secondaryView) {
        this.secondaryView = secondaryView;
        userRequest = new UserRequest();
    }

    public UserCenterPresenter(UserContract.SecondaryView secondaryView, UserContract.ItemView itemView) {
        this.secondaryView = secondaryView;
        this.itemView = itemView;
        userRequest = new UserRequest();
    }

    public UserCenterPresenter(UserContract.ItemView itemView) {
        this.itemView = itemView;
        userRequest = new UserRequest();
    }

    public UserCenterPresenter(UserContract.ItemView itemView, UserContract.BindView bindView) {
        this.itemView = itemView;
        this.bindView = bindView;
        userRequest = new UserRequest();
    }

    public UserCenterPresenter(UserContract.AvatarView avatarView) {
        this.avatarView = avatarView;
        userRequest = new UserRequest();
    }

    public UserCenterPresenter(UserContract.PageView pageView) {
        this.pageView = pageView;
        userRequest = new UserRequest();
    }

    /**
     * 加载勋章
     * @param context
     */
    public void loadMedal(Context context) {
        // Errors are dropped here, so a failed load leaves the view's medal display as it was and
        // only a success reaches onMedalInfo.
        userRequest.getOnMedalCount(new CacheableCallback<UserCenterMedalData>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }

            @Override
            public void onSucc(UserCenterMedalData userCenterMedalData, @Nullable String s, @Nullable String s1, int i) {
                userCenterView.onMedalInfo(userCenterMedalData);
            }
        });
    }

    /** 勋章弹窗 */
    public void loadMedalWindow(Context context) {
        // Unlike loadMedal, a failure is passed to the view through onFail with the exception
        // message.
        userRequest.getUserMedalWindow(new CacheableCallback<UserCenterMedalData>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(UserCenterMedalData userCenterMedalData, @Nullable String s, @Nullable String s1, int i) {
                userCenterView.onMedalWindow(userCenterMedalData);
            }
        });
    }

    /** 会员码 */
    public void loadMemberCode(Context context) {
        // DefaultParser produces the payload, and onSucc gives the view its string form as the
        // member code.
        userRequest.getUserTokenCode(context, new ResultCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                userCenterView.onMemberCode(o.toString());
            }
        });
    }

    /**
     * index is captured so the view can match the answer to the item that asked for it; on error
     * that item gets no callback at all.
     */
    public void bindItem(final int index, Context context) {
        userRequest.getBindInfo(context, new ResultCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {

            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                itemView.onItemSucc(index, o);
            }
        });
    }

    /**
     * 微信授权
     * @param context
     */
    public void authorizeWeChat(Context context, String code) {
        // The WeChat code is exchanged for an access token, and WeChatAuthCallback then asks for
        // the user info. The same context serves as the request context and as the app context for
        // the follow-up call. Failures in this chain go to avatarView, so the presenter must have
        // been built with an AvatarView.
        userRequest.getWeixinAccessToken(context, AppConfig.WX_APP_ID, "YOUR_WX_APP_SECRET", code, new
                WeChatAuthCallback(UserCenterPresenter.this, context, new DefaultParser(), context));

    }

    /**
     * 退出登录
     * @param context
     */
    public void logout(Context context) {
        // No callback is passed, so no view is told how the logout went.
        userRequest.logout(context);
    }

    /**
     * 个人中心的推荐
     * @param context
     * @param type
     */
    public void loadRecommend(Context context, int type) {
        // Both outcomes go through onRecommendLoaded, and an error sends null, so the view has to
        // treat null as no recommendations.
        recommendRequest.getMemberRecommendProducts(context, type, new CacheableCallback<UserCenterRecommendBean>(context) {
            @Override
            public void onSucc(UserCenterRecommendBean userCenterRecommendBean, @Nullable String s, @Nullable String s1, int i) {
                userCenterView.onRecommendLoaded(userCenterRecommendBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                userCenterView.onRecommendLoaded(null);
            }
        });
    }

    /**
     * 绑定账号
     * @param context
     * @param token
     * @param username
     */
    public void bindAccount(Activity context, String token, String username) {
        // The outcome goes to secondaryView, so this needs a presenter built with a SecondaryView.
        userRequest.bindAccount(context, token, username, new RequestCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                secondaryView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                secondaryView.onSucc(o);
            }
        });
    }

    File file;
    Bitmap bitmap;
    /**
     * 上传文件
     * @param context
     * @param file
     */
    public void uploadFile(Context context, File file) {
        // A new CommonRequest is made here instead of using recommendRequest, which the AvatarView
        // constructor never creates.
        CommonRequest commonRequest = new CommonRequest();
        // Uploading and saving are two steps: the file is uploaded with the "javaweb" tag, then
        // its relative path is saved as the avatar. The view receives the full file path only
        // after both steps succeed.
        commonRequest.uploadFile(context, file, "javaweb", new RequestCallback<FileResultBean>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                avatarView.onAvatarFail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                FileResultBean bean = (FileResultBean) o;
                // An empty relative path ends the chain quietly, and avatarView gets neither a
                // success nor a failure.
                if (!TextTools.isEmpty(bean.getFileRelativePath())) {
                    userRequest.saveAvatar(context, bean.getFileRelativePath(), new ResultCallback<String>(context, new DefaultParser()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            avatarView.onAvatarFail(e.getMessage());
                        }

                        @Override
                        public void onSucc(Object o, String s, String s1, int i) {
                            // The upload's bean, captured from the outer callback, supplies the
                            // path. If its full path is empty, the avatar is saved but the view is
                            // not told.
                            if (!TextTools.isEmpty(bean.getFilePath())) {
                                avatarView.onAvatarSucc(bean.getFilePath());
                            }
                        }
                    });
                }
            }
        });

    }

    WXData wxData;

    /**
     * 更新账号信息
     * @param context
     * @param json
     */
    public void updateInfo(Context context, String json) {
        // The request call takes no Context, so context is used only to build the callback.
        // bindView is null-checked because only two constructors set it.
        userRequest.updateInfo(json, new CacheableCallback<Object>(context) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                if (bindView != null) {
                    bindView.onUpdateFail(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.Nullable Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                if (bindView != null) {
                    bindView.onUpdateSucc();
                }
            }
        });
    }

    /**
     * 更新用户信息
     * @param index
     * @param context
     * @param json
     * @param firstFlag
     * @param state
     */
    public void updateUserInfo(final int index, Context context, String json, String firstFlag, String state) {
        // index is captured so itemView can tell which item's update succeeded or failed.
        userRequest.updateUserInfo(context, json, firstFlag, state, new ResultCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                itemView.onItemFail(index, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                itemView.onItemSucc(index, o);
            }
        });
    }

    /**
     * 我的页面的 订单信息
     */
    public void loadOrderCount(Context context, int ordinal, int orderType) {

        // Success passes s1, the third callback argument, not the parsed object. An error passes
        // its localized message to the same onOrderCount, so the view receives either kind of text
        // through one method.
        recommendRequest.getOrderCount(context, ordinal, orderType, new RequestCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                userCenterView.onOrderCount(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                userCenterView.onOrderCount(s1);
            }
        });
    }

    /**
     * 处理加单二维码
     * @param context
     * @param isShop
     * @param code
     */
    public void handleQrCode(Context context, boolean isShop, String code) {
        // When isShop is false or the code is empty, no request is sent and pageView gets no
        // callback.
        if (isShop && !TextUtils.isEmpty(code)) {
            userRequest.getQrCode(context, code, new CacheableCallback<String>(context) {
                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                    // Failure goes to the Bugly crash report and to the view; success hands the
                    // code to the view.
                    Throwable throwable = new Throwable("扫描加单二维码调用 open/qrCode 接口失败\n" + e.getMessage());
                    // A new Throwable is built so the report carries a message naming the
                    // open/qrCode interface together with the original error text.
                    CrashReport.postCatchedException(throwable);
                    // The fixed index 0 marks this result for the page view, and a success passes
                    // the scanned code rather than the response.
                    pageView.onPageFail(0, e.getMessage());
                }

                @Override
                public void onSucc(String s, @org.jetbrains.annotations.Nullable String s1, @org.jetbrains.annotations.Nullable String s2, int i) {
                    pageView.onPageSucc(0, code);
                }
            });
        }
    }

    /**
     * 我的页面账号信息
     */
    public void loadAccountInfo(Context context) {
        // The parsed object goes to onSucc as it is, and any error goes to onFail.
        userRequest.getAccountInfo(context, new ResultCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                userCenterView.onSucc(o);
            }
        });
    }

    public void loadUserCenter(Context context) {
        // Cached data comes first: onCache delivers the stored copy flagged true so the view can
        // show it at once, and onSucc later delivers fresh data flagged false. super.onCache is
        // called first so the base class still handles the cache.
        userRequest.getMemberIndex(context, new CacheableCallback<NewUserCenterData>(context) {
            @Override
            public void onCache(@Nullable NewUserCenterData data, int id) {
                super.onCache(data, id);
                userCenterView.onUserCenterLoaded(data, true);
            }

            @Override
            public void onSucc(NewUserCenterData newUserCenterData, @Nullable String s, @Nullable String s1, int i) {
                userCenterView.onUserCenterLoaded(newUserCenterData, false);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                userCenterView.onFail(e.getLocalizedMessage());
            }
        });
    }

    public void loadUserProfile(Context context) {
        // A success hands the view the string form of the parsed profile.
        userRequest.getUserProfile(context, new RequestCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                userCenterView.onOrderCount(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                userCenterView.onUserProfile(o.toString());
            }
        });
    }

    public void updateAvatar(Context context, String json, String firstFlag) {

        // A failure goes to onAvatarFail with the exception message.
        userRequest.updateAvatar(context, json, firstFlag, new ResultCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                avatarView.onAvatarFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                // The answer's "data" is handed to the view before the toast is shown.
                avatarView.onAvatarSucc(o.toString());
                // The toast uses the context captured from the method argument.
                ToastUtils2.showToast(context, "头像已更换");
            }
        });
    }

    public void updateField(final int index, Context appContext, final String firstFlag, final String state) {
        // The json argument is empty, so firstFlag and state alone describe the change. Unlike
        // updateUserInfo, the outcome goes to pageView keyed by index.
        userRequest.updateUserInfo(appContext, "", firstFlag, state, new ResultCallback<String>(appContext, new DefaultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception exception, int i) {
                        pageView.onPageFail(index, exception.getMessage());
                    }
                    @Override
                    public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                        pageView.onPageSucc(index, o);
                    }
                });

    }

    public void checkStatus(Context context) {
        // The parsed answer is cast to Boolean and passed to onSignInState.
        userRequest.checkHavePayPassword(context, new RequestCallback<Boolean>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                userCenterView.onSignInState((Boolean) o);
            }
        });
    }

    /**
     * Nothing happens when imageData is null, and response is never called.
     */
    public void compressImage(Context context, ImageData imageData, DataResponse response) {
        if (imageData != null) {
            // The name is the current time in milliseconds plus ".jpg", for example "123.jpg", so
            // two calls within the same millisecond get the same name.
            String name = new Date().getTime() + ".jpg";
            // The image is compressed with the limits 480 and 800 and saved under the generated
            // name.
            String imagePath = imageData.compress(context, 480, 800, name);
            String uri = CacheFileUtils.getCachePath(context, name);
            // Both paths are sent as one comma-joined string, cache path first, for example
            // "<cachePath>,<imagePath>", and the receiver has to split them on the comma.
            response.onSucc(uri + "," + imagePath);
        }
    }

    public void loadCoupons(final int index, Context context) {
        // index is captured so pageView can match the coupon result or failure to the page that
        // asked for it.
        userRequest.getCoupons(context, new RequestCallback<String>(context, new DefaultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                pageView.onPageFail(index, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                pageView.onPageSucc(index, o);
            }
        });
    }

    public void loadOrderInfo(Context context) {
        // onCache is not overridden, so only network data reaches the view. Errors are ignored,
        // and a success forwards only the order list from the member-index data.
        userRequest.getMemberIndexOrderInfo(context, new CacheableCallback<NewUserCenterData>(context) {
            @Override
            public void onSucc(NewUserCenterData oData, @Nullable String s, @Nullable String s1, int i) {
                userCenterView.onOrderList(oData.getIndexOrderInfoList());
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }
        });
    }

    public void loadSettings(Context context) {
        // This call takes a DataResponse rather than an HTTP callback, and the result is cast to
        // SettingUserCenterData before it goes to secondaryView.
        userRequest.getSettingIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                SettingUserCenterData data = (SettingUserCenterData) o;
                secondaryView.onSucc(data);
            }

            @Override
            public void onFail(String msg) {
                secondaryView.onFail(msg);
            }
        });
    }

    public void loadMessageCount(Context context) {
        // Failures are ignored, so only a success reaches the view's message count.
        userRequest.getMessageCount(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                secondaryView.onMessageCount(o);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
