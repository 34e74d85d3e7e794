/*
 * Defines the view, presenter and model for the white bill list. loadWhiteBills takes no
 * arguments, and the model returns an ArrayList of WhiteBillEntity through ResultCallback for
 * showWhiteBills.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

public interface WhiteBillContract {
    interface WhiteBillPresenter extends BasePresenter{
        void loadWhiteBills();
    }

    interface WhiteBillView extends BaseView<WhiteBillPresenter>{
        void showWhiteBills(ArrayList<WhiteBillEntity> data);
    }

    interface WhiteBillModel{
        void requestWhiteBills(ResultCallback<ArrayList<WhiteBillEntity>> bWhiteBills);
    }
}
