/*
 * Declares the view and presenter pair for the full bill list, plus a callback type. The
 * presenter's loadBills triggers the load, and the view receives the resulting list of bills.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

/**
 * 全部账单
 */

public interface AllBillContract {
    interface AllBillView extends BaseView<AllBillPresenter> {
        void showAllBills(ArrayList<AllBillEntity> all);
    }
    interface AllBillCallback{
        /**
         * Takes a ResultCallback typed to the same list that showAllBills receives.
         */
        void onResult(ResultCallback<ArrayList<AllBillEntity>> callback);
    }
    interface AllBillPresenter extends BasePresenter{
        void loadBills();
    }
}
