/*
 * Declares the callback contracts between the user module's presenter and its screens. Presenter
 * lists the loads a screen can start. The nested view interfaces receive the outcomes in three
 * ways: a success flag with a bean, paired success and failure methods, or single-value callbacks.
 * Nothing here holds state or fixes a call order; the implementing classes decide which view
 * methods follow each load.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MembershipDivisionEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;

import java.util.List;

public interface UserContract {
    interface Presenter {
        void loadIphoneVipStatus(Context context);
        void loadVipClub();

        void loadPageContent(Context context, String pageId);

        void loadGloryInfo(Context context);

        void loadUserInfo(Context context);

        void loadSettingIndex(Context context);

        void loadMemberIndex(Context context);

        void loadVipClubPage(Context context,int type);

        void loadMedalInfo(Context context);

    }


    /**
     * Most show methods report the outcome as an isSuccess flag beside the data, so a receiver
     * reads the flag before it uses the bean.
     */
    interface View2 {
        void onLoadStarted();

        void showVipClub(List<VipShowBean> vipShowBeans,VipClubBean vipClubBean);

        void showGloryInfo(boolean isSuccess,UserGlorySystemBean userGlorySystemBean);

        /**
         * object is untyped, so requestCode is all the receiver has to tell one result from
         * another.
         */
        void showRequestResult(int requestCode, Object object);

        void onLoadFinished();

        void showIphoneVipData(boolean isSuccess, IphoneVipData iphoneVipData);

        void showIphoneVipStatus(boolean isSuccess, IphoneVipStatusBean iphoneVipStatusBean);

        void showPageContent(boolean isSuccess, String html);

        void showNetworkError();

        void showEmptyView();

        void showMessage(String msg);

        void showLoading();

        void hideLoading();

        void showMedalInfo(UserCenterMedalData medalData);

        void onRefreshComplete();

        void showMembershipDivisions(List<MembershipDivisionEntity> membershipDivisionEntityList);
    }

    /**
     * The member tab: the user centre views of UserCenterCallbacks, plus the order count and
     * profile texts.
     */
    interface UserCenterView extends UserCenterCallbacks.UserCenterView {
        void onOrderCount(String count);

        void onUserProfile(String profile);

        void onMedalWindow(UserCenterMedalData data);

        void onMemberCode(String code);
    }

    /**
     * Success carries no payload; only a failure brings a message.
     */
    interface BindView {
        void onUpdateFail(String msg);

        void onUpdateSucc();
    }

    /**
     * Both callbacks carry the index, so one listener can serve several items and route each
     * result by it.
     */
    interface ItemView {
        void onItemSucc(int index, Object data);

        void onItemFail(int index, String msg);
    }

    /**
     * Same shape as ItemView, keyed by a page index instead.
     */
    interface PageView {
        void onPageSucc(int index, Object data);

        void onPageFail(int index, String msg);
    }

    /**
     * onMessageCount takes an Object, so the receiver casts it to whatever its caller sends.
     */
    interface SecondaryView extends com.ch999.baseres.BaseResCallback {
        void onMessageCount(Object count);
    }

    interface AvatarView {
        void onAvatarSucc(String path);

        void onAvatarFail(String msg);
    }
}
