package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.List;

public interface NearShopContract {



    interface NearShopView extends BaseView<NearShopPresenter>{
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showNearShops(List<NearShopData> data);

        void showTip(String tip);
    }

    /**
     * The shop list and the QR code are separate entry points. Both model requests return raw strings rather
     * than the NearShopData list the view shows.
     */
    interface NearShopPresenter extends BasePresenter{
        void loadNearShops(Context context);
        void loadQrCode(Context context);
    }

    interface NearShopModel{
        void requestQrCode(Context context, ResultCallback<String> resultCallback);

        void requestShopList(Context context, ResultCallback<String> resultCallback);
    }
}
