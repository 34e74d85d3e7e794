/*
 * Defines the view, presenter and model for loading and saving a profile of id, name and phone.
 * Model results arrive as strings through ResultCallback. The view accepts the profile as an
 * untyped Object and the name on its own.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ResultCallback;

public interface ProfileContract {

     interface ProfileView extends BaseView<ProfilePresenter> {
        void showProfile(Object data);

        void showName(String name);

        void showLoading();

        void hideLoading();

        void showError(String msg);

    }

     interface ProfilePresenter extends BasePresenter {
        void loadProfile(Context context);

        /**
         * Takes its arguments in the same order that requestSaveProfile takes them after the
         * Context.
         */
        void saveProfile(Context context, String id, String name, String phone);
    }

     interface ProfileModel {
        void requestProfile(Context context, ResultCallback<String> callback);

        void requestSaveProfile(Context context, String id, String name, String phone, ResultCallback<String> callback);
    }

}
