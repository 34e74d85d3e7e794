/*
 * Defines the view, presenter and model for the sub-items of a repayment, keyed by pnrMain and
 * orderCode. The model returns an ArrayList of RepaymentSubsidiaryEntity through ResultCallback,
 * and the view shows that list as a whole.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

public interface RepaymentSubsidiaryContract {
    interface RepaymentSubsidiaryPresenter extends BasePresenter{
        void loadSubsidiaries(String pnrMain, String orderCode);//展示当前账单小明细
    }

    interface RepaymentSubsidiaryView extends BaseView<RepaymentSubsidiaryPresenter> {
        void showSubsidiaries(ArrayList<RepaymentSubsidiaryEntity> data);
    }

    interface RepaymentSubsidiaryModel{
        /**
         * Takes the same key pair in the same order as loadSubsidiaries.
         */
        void requestSubsidiaries(String pnrMain, String orderCode,ResultCallback<ArrayList<RepaymentSubsidiaryEntity>> bSubsidiary);
    }
}
