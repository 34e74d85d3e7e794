/*
 * Groups the callback interfaces for the user center: a view interface for the center page, plus
 * smaller callbacks for center data, orders, medals, profile, plain data and VIP data. The center,
 * order and medal callbacks each pair a loaded method with an error method that takes a code and a
 * message. UserCenterView and VipDataCallback extend BaseResCallback. VipDataCallback redeclares
 * onSucc and onFail with @Override and adds only onVipDataExtra.
 */
package com.ch999.user.request;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserCenterMedalData;

import java.util.List;

public class UserCenterCallbacks {

    public interface UserCenterView extends BaseResCallback {
        void onUserCenterLoaded(NewUserCenterData data, boolean fromCache);
        void onLoadError(Throwable error);
        void onErrorMessage(String msg);

        void onMessage(String msg);
        void onOrderList(List<NewUserCenterData.IndexOrderInfoBean> list);
        void onMedalInfo(UserCenterMedalData data);
        void onSignInState(Boolean data);
        /**
         * The recommendation may arrive as null, so implementations must handle that case.
         */
        void onRecommendLoaded(@Nullable UserCenterRecommendBean data);
    }

    public interface UserCenterCallback {
        void onCenterDataLoaded(int code, Object data);
        void onCenterError(int code, String msg);
        void onCenterResult(Object data);
        void onCenterMessage(String msg);
    }

    public interface OrderCallback {
        void onOrderLoaded(int code, Object data);
        void onOrderError(int code, String msg);
    }

    public interface MedalCallback {
        void onMedalLoaded(int code, Object data);
        void onMedalError(int code, String msg);
    }

    public interface ProfileCallback {
        void onProfileEmpty();
        void onProfileError(String msg);
    }

    public interface DataCallback {
        void onResultData(Object data);
        void onResultMessage(String msg);
    }

    public interface VipDataCallback extends BaseResCallback {
        @Override
        void onSucc(Object data);
        @Override
        void onFail(String msg);
        void onVipDataExtra(Object data);
    }

}
