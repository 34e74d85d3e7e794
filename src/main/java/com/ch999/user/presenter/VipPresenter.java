/*
 * Drives the member club screen of a UserContract.View2 by sending requests through VipRequest and
 * UserRequest and turning each response or failure into view calls. The main page load is a chain:
 * loadMedalInfo fetches the club index, then loadTaskInfo fetches the tasks, merges them into that
 * bean and starts the ad, welfare-partition and exchange-goods requests. rebuildVipList then
 * builds the section list off the main thread. Sections are keyed by integer types, and later
 * responses fill one by calling showRequestResult with the matching type (5, 8, 17, 22). The
 * single Subscription field is shared by rebuildVipList and loadIphoneVipStatus, and both dispose
 * of it.
 */
package com.ch999.user.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.request.UserContract;
import com.ch999.user.request.UserRequest;
import com.ch999.user.request.VipRequest;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;

public class VipPresenter implements UserContract.Presenter {
    private UserContract.View2 view;
    /**
     * Holds the latest list-building pipeline from rebuildVipList. It is null until the first task
     * response arrives, and it is unsubscribed before each rebuild and in loadIphoneVipStatus.
     */
    private Subscription subscription;

    private VipRequest vipApi;
    private UserRequest userCenterApi;



    /**
     * Every callback below calls this view without a null check, so it stays referenced for as
     * long as requests can still answer.
     */
    public VipPresenter(UserContract.View2 view) {
        this.view = view;
        vipApi = new VipRequest();
        userCenterApi = new UserRequest();
    }

    @Override
    public void loadSettingIndex(Context context) {
        // Sends the club sign-in request. On success the server's answer (its data, else its
        // message) is shown. On failure the exception message goes to the view.
        vipApi.signVipClub(context, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showPageContent(false, e.getMessage());
            }

            @Override
            public void onSucc(Object obj, @Nullable String msg, @Nullable String info, int id) {
                view.showPageContent(true, obj != null ? (String) obj : msg);
            }
        });
    }

    @Override
    public void loadMedalInfo(Context context) {
        // First step of the page load. The club index is not shown here but is handed to
        // loadTaskInfo, which attaches the tasks and only then renders. A failure goes to
        // showError, and none of the later requests run.
        vipApi.getVipClubIndex(context, new ResultCallback<VipClubBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showError(e);
            }

            @Override
            public void onSucc(Object _bean, @Nullable String msg, @Nullable String info, int id) {
                VipClubBean bean = (VipClubBean) _bean;
                loadTaskInfo(context, bean);
            }
        });
    }

    @Override
    public void loadUserInfo(Context context) {
        // The medal count goes straight to showMedalInfo. On error the view gets no call at all.
        userCenterApi.getOnMedalCount(new ApiResponseValidator<UserCenterMedalData>(context) {
            @Override
            public void onSucc(UserCenterMedalData data, @Nullable String msg, @Nullable String info, int id) {
                view.showMedalInfo(data);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }
        });
    }

    @Override
    public void loadMemberIndex(Context context) {
        // Reports through showIphoneVipData: true with the IphoneVipData on success, false with
        // null on failure. The failure text res is not passed on.
        userCenterApi.getIphoneVipIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object bean) {
                view.showIphoneVipData(true, (IphoneVipData) bean);
            }

            @Override
            public void onFail(String res) {
                view.showIphoneVipData(false, null);
            }
        });
    }

    @Override
    public void loadIphoneVipStatus(Context context) {
        // Asks HttpRequest to cancel requests tagged with this context and disposes of any pending
        // list build. The unsubscribe in finally runs whether or not cancelTag throws. When the
        // catch block has already unsubscribed, the isUnsubscribed check turns the second call
        // into a no-op.
        try {
            new HttpRequest().cancelTag(context);
        } catch (Exception e) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        } finally {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void loadPageContent(Context context, String memberClub) {
        // The loading indicator is shown before the request, and both callbacks hide it first.
        view.showLoading();
        vipApi.addVipWish(context, memberClub, new ResultCallback<String>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                // Blanks the message when it is null or contains "Exception". For example,
                // "timeout" is shown as is, while "NullPointerException at x" becomes "".
                view.showMessage(e.getMessage() == null || e.getMessage().contains("Exception") ? "" :
                        e.getMessage());
            }

            @Override
            public void onSucc(Object obj, @Nullable String msg, @Nullable String info, int id) {
                view.hideLoading();
                // Shows the data string if present, else the server message, which may itself be
                // null.
                if (obj != null) {
                    view.showMessage((String)obj);
                } else {
                    view.showMessage(msg);
                }
                view.onLoadFinished();
            }
        });
    }

    @Override
    public void loadGloryInfo(Context context) {
        // Success gives showIphoneVipStatus(true, bean), and any error gives (false, null).
        vipApi.getIphoneVipStatus(context, new ResultCallback<IphoneVipStatusBean>(context, new DefaultResultParser()) {

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showIphoneVipStatus(false, null);
            }

            @Override
            public void onSucc(Object bean, @Nullable String msg, @Nullable String info, int id) {
                view.showIphoneVipStatus(true, (IphoneVipStatusBean) bean);
            }


        });

    }

    @Override
    public void loadVipClubPage(Context context, int type1) {
        // Redeems through exchangeVipCode with type1. Loading and message handling match
        // loadPageContent, but success ends with showEmptyView instead of onLoadFinished.
        view.showLoading();
        vipApi.exchangeVipCode(context, type1, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage() == null || e.getMessage().contains("Exception") ? "" : e.getMessage());
            }

            @Override
            public void onSucc(Object obj, @Nullable String msg, @Nullable String info, int id) {
                view.hideLoading();
                if (obj != null) {
                    view.showMessage((String)obj);
                } else {
                    view.showMessage(msg);
                }
                view.showEmptyView();
            }
        });
    }

    @Override
    public void loadVipClub() {
        // Takes no Context, so the validator is built with the top activity from ActivityUtils at
        // call time. Success passes (true, bean) to showGloryInfo, and an error passes (false,
        // null).
        vipApi.getUserGlorySystem(new ApiResponseValidator<UserGlorySystemBean>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(UserGlorySystemBean bean, @Nullable String msg, @Nullable String info, int id) {
                view.showGloryInfo(true, bean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showGloryInfo(false, null);
            }
        });
    }

    /**
     * Shared failure path: shows the network error state, hides loading, and shows the exception
     * message, or "" when it is null or contains "Exception".
     */
    private void showError(Exception e) {
        view.showNetworkError();
        view.hideLoading();
        view.showMessage(e.getMessage() == null || e.getMessage().contains("Exception") ? "" :
                e.getMessage());
    }

    /**
     * Second step of the page load. bean is the club index from loadMedalInfo. The task response
     * is attached to it before the list is built, so the rendered bean carries both.
     */
    private void loadTaskInfo(Context context, VipClubBean bean) {
        vipApi.getCenterTasks(context, new ResultCallback<VipClubBean.TaskInfoBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                showError(e);
            }

            @Override
            public void onSucc(Object obj1, @Nullable String msg, @Nullable String info, int id) {
                // The ad/welfare and partition requests start here, before the list is built.
                // Their callbacks fill sections 5, 22 and 8 on their own, and no ordering between
                // them and showVipClub is enforced.
                loadVipAdInfo();
                loadMembershipPartition();
                VipClubBean.TaskInfoBean data = (VipClubBean.TaskInfoBean) obj1;
                // Flattens the three task groups into one list in the order daily, advanced,
                // basic, and stores it back as the basic tasks. Example: 2 daily, 1 advanced and 3
                // basic give 6 items, the first two daily. A null or empty group is skipped.
                List<VipClubBean.TaskInfoBean.BasicsTasksBean> taskinfo = new ArrayList();
                if (data.getDailyTasks() != null && data.getDailyTasks().size() > 0) {//日常任务
                    taskinfo.addAll(data.getDailyTasks());
                }
                if (data.getAdvancedTasks() != null && data.getAdvancedTasks().size() > 0) {//进阶任务
                    taskinfo.addAll(data.getAdvancedTasks());
                }
                if (data.getBasicsTasks() != null && data.getBasicsTasks().size() > 0) {//基础任务
                    taskinfo.addAll(data.getBasicsTasks());
                }
                data.setBasicsTasks(taskinfo);
                bean.setTaskInfo(data);

                rebuildVipList(bean);
            }
        });
    }

    private void loadVipAdInfo() {
        // Both outcomes go on to loadExchangeGoods, so section 17 is requested either way. Success
        // fills sections 5 and 22 from the same entity. An error runs showError and clears section
        // 5, but makes no call for section 22.
        vipApi.getVipAdInfoList(new ApiResponseValidator<VipAdInfoEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(VipAdInfoEntity bean, @Nullable String msg, @Nullable String info, int id) {
                loadExchangeGoods();
                updateAddInfo(bean);
                updateWelfareInfo(bean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                showError(e);
                view.showRequestResult(5, null);
                loadExchangeGoods();
            }
        });
    }

    private void loadMembershipPartition() {
        // Fills section 8: a null or empty partition list sends null, otherwise the list. A null
        // entity returns before any view call. showMembershipDivisions gets the raw list, which
        // can be null or empty.
        vipApi.getWelfarePartitions(new ApiResponseValidator<MemberShipClassEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(MemberShipClassEntity info, @Nullable String msg, @Nullable String info1, int id) {
                if (null == info) {
                    return;
                }
                if (null == info.getPartition() || info.getPartition().isEmpty()) {
                    view.showRequestResult(8, null);
                } else {
                    view.showRequestResult(8, info.getPartition());
                }

                view.showMembershipDivisions(info.getPartition());
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showRequestResult(8, null);
            }
        });
    }

    private void updateAddInfo(VipAdInfoEntity addinfo) {
        // A null entity, a null list and an empty list all become null, so section 5 receives
        // either null or a non-empty list.
        if (null == addinfo || null == addinfo.getAddInfo()) {
               view.showRequestResult(5,null);
        }else {
            if (addinfo.getAddInfo().isEmpty()) {
                view.showRequestResult(5, null);
            } else {
                view.showRequestResult(5, addinfo.getAddInfo());
            }
        }
    }

    private void updateWelfareInfo(VipAdInfoEntity welfareinfo) {
        // Same normalisation for section 22: null entity, null list or empty list send null,
        // otherwise the non-empty welfare list.
        if (null == welfareinfo || null == welfareinfo.getWelfareInfo()) {
            view.showRequestResult(22, null); //福利专区
        }else {
            if (welfareinfo.getWelfareInfo().isEmpty()) {
                view.showRequestResult(22, null); //福利专区
            } else {
                view.showRequestResult(22, welfareinfo.getWelfareInfo()
                );
            }
        }
    }

    /**
     * 构造会员中心显示bean数组
     */
    private static List buildVipShowList(VipClubBean bean, VipClubBean tasks) {
        // The section order is fixed. Header (1) comes only with an avatar, and points (18) only
        // when present. Then welfare (22), ads (5) and exchange (17) are always added as empty
        // placeholders, followed by the banner (6) when non-empty. Non-empty sales add a button
        // (19) plus section 8 with the sale link as extra. Example: avatar, no points, ads or
        // sales gives 1, 22, 5, 17. This is static and touches no view, because it runs on the io
        // scheduler.
        List list = new ArrayList();
        if (null != bean.getUserInfo() && null != bean.getUserInfo().getAvatar())
            list.add(new VipShowBean(1, bean));
        if (null != bean.getPointInfo()) {
            list.add(new VipShowBean(18, bean.getPointInfo()));
        }
        list.add(new VipShowBean(22, null));  //福利专区
        list.add(new VipShowBean(5, null));
        list.add(new VipShowBean(17, null));  //添加兑换专区

        if (null != bean.getAd() && !bean.getAd().isEmpty())
            list.add(new VipShowBean(6, bean.getAd()));

        if (bean.getSales() != null && !bean.getSales().isEmpty()) {

            list.add(new VipShowBean(19, bean.getMoreWelfareButton())); //更多福利按钮
            // Section 8 starts with null data. The partition response later fills it through
            // showRequestResult(8, ...), but only when sales made this entry exist.
            VipShowBean link = new VipShowBean(8, null);
            link.setExtra(bean.getSaleLink());
            list.add(link);
        }

        return list;
    }

    private void showVipList(VipClubBean bean, List list) {
        // Runs on the main thread after the build. It hands the list and the merged bean to the
        // view, then hides loading and signals completion.
        view.showVipClub(list, bean);
        view.hideLoading();
        view.onLoadFinished();
    }

    private static void ignoreError(Throwable e){
        String msg = e.getMessage();
    }
    // 请求结束后，重新构造会员专区列表
    private void rebuildVipList( VipClubBean bean) {
        // 取消上一次的订阅
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();

        // The build runs on the io scheduler, and the result is delivered on the Android main
        // thread, where showVipList can touch the view. The map receives the same bean both as the
        // closure variable and as the emitted value.
        subscription = rx.Observable.just(bean)
                .map(vipClubBean -> buildVipShowList(bean, vipClubBean))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showVipList(bean, list),
                        e -> ignoreError(e)
                );
    }


    private void loadExchangeGoods() {
        // Section 17 gets the entity only when its exchange goods list is non-empty, otherwise
        // null. An error also runs showError, which switches the view to the network error state.
        vipApi.getExchangeGoods(new ApiResponseValidator<ExchangeGoodsListEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(ExchangeGoodsListEntity list, @Nullable String msg, @Nullable String info, int id) {
                if (null != list && null != list.getExchangeGoods() && !list.getExchangeGoods().isEmpty()) {
                    view.showRequestResult(17, list);
                } else {
                    view.showRequestResult(17, null);
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                showError(e);
                view.showRequestResult(17, null);
            }
        });
    }
}
