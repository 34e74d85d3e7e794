/*
 * Runs coupon requests through a CouponRequest and returns each outcome to a
 * CouponContract.CouponView. Both methods use the context given to the constructor for the request
 * and its callback, and both handle replies the same way. A success casts the parsed object to
 * CouponBean for showCoupons, and a failure passes the exception's localized message to showError.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponRequest;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

public class CouponPresenter {

    private Context context;
    private CouponContract.CouponView view;
    private CouponRequest request;

    public CouponPresenter(Context context, CouponContract.CouponView view) {
        this.context = context;
        this.view = view;
        request = new CouponRequest();
    }

    /**
     * Forwards all four arguments to addOrSelectTmpCoupon, where newcode is sent under the
     * parameter name code.
     */
    public void addOrSelectCoupon(String orderId, String newcode,
                               String selectCode, boolean addFlag){
        request.addOrSelectTmpCoupon(context, orderId, newcode, selectCode, addFlag, new ResultCallback<CouponBean>(context, new DefaultResultParser()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.showCoupons((CouponBean) o);
            }
        });
    }

    /**
     * Passes each argument in the same order to CouponRequest.queryCouponList, which sends them as
     * POST parameters.
     */
    public void queryCouponList(String type, String id, String selectedCode,
                                String newCode, String delivery, String area, String addressId,
                                boolean useMemberInterest){
        request.queryCouponList(context, type, id, selectedCode, newCode, delivery, area, addressId, useMemberInterest,
                new ResultCallback<CouponBean>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        view.showCoupons((CouponBean) o);
                    }
                });
    }

}
