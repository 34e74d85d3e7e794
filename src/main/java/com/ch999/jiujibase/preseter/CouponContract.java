/*
 * Declares the callbacks a coupon screen implements to receive coupon results or errors.
 */
package com.ch999.jiujibase.preseter;

import com.ch999.jiujibase.model.CouponBean;

public class CouponContract {

    public interface CouponView {
        void showCoupons(CouponBean data);
        void showError(String msg);
    }
}
