package com.ch999.live.bean;

import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

/**
 * A live room's coupons, with the dialog the server may ask to show beside them.
 */
public class LiveCouponDataBean {
    private List<LiveCouponBean> data;
    private DialogBean dialog;

    public List<LiveCouponBean> getData() {
        return data;
    }

    public void setData(List<LiveCouponBean> data) {
        this.data = data;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }
}
