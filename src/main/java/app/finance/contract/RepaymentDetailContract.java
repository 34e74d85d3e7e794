/*
 * Defines the view, presenter and model for one repayment detail, keyed by the pnrMain and subId
 * pair. The model's ResultCallback yields the RepaymentDetailEntity for showRepaymentDetail. The
 * view declares no error hook.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;

public interface RepaymentDetailContract {
    interface RepaymentDetailPresenter extends BasePresenter{
        void loadRepaymentDetail(String pnrMain, String subId);
    }

    interface RepaymentDetailView extends BaseView<RepaymentDetailPresenter>{
        void showRepaymentDetail(RepaymentDetailEntity entity);
    }

    interface RepaymentDetailModel{
        void requestRepaymentDetail(String pnrMain, String subId,ResultCallback<RepaymentDetailEntity> callback);
    }
}
