/*
 * Holds one button's description as plain mutable fields: its text, a url, an action string, font
 * and border colors kept as strings, an invoiceApply flag and an ActionParamsBean.
 * ActionParamsBean groups further values such as basket, order and imei ids, a DialogBean with a
 * separate dialogFlag, and texts like title, label and imgUrl. OrderExtraData is a separate nested
 * holder for an order id, a trade date, an integer delivery type, a business string and a list of
 * label/value cancel reasons. No method validates or converts anything; getters return what was
 * last set, or null, false or 0 if nothing was.
 */
package com.ch999.order.model.bean;

import java.util.List;
import com.ch999.jiujibase.model.DialogBean;

public class ButtonsBean {
    private String text;
    private String url;
    private String action;
    /**
     * Color text is stored unparsed; whatever reads it must parse it and cope with null or a
     * malformed value itself.
     */
    private String fontColor;
    private String boardColor;
    /**
     * Null until set, with no empty default, so callers must null-check it before reading any
     * parameter.
     */
    private ActionParamsBean actionParams;
    /**
     * Reads false when never set.
     */
    private boolean invoiceApply;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBoardColor() {
        return boardColor;
    }

    public void setBoardColor(String boardColor) {
        this.boardColor = boardColor;
    }

    public ActionParamsBean getActionParams() {
        return actionParams;
    }

    public void setActionParams(ActionParamsBean actionParams) {
        this.actionParams = actionParams;
    }

    public boolean isInvoiceApply() {
        return invoiceApply;
    }

    public void setInvoiceApply(boolean invoiceApply) {
        this.invoiceApply = invoiceApply;
    }

    /**
     * Every field is independent: nothing here ties dialog to dialogFlag or requires one field
     * given another, so any combination, including all null, is an accepted instance.
     */
    public static class ActionParamsBean {
        private String repairType;
        private String basketId;
        private DialogBean dialog;
        /**
         * Separate from dialog, so dialogFlag can be true while dialog is null; code reading both
         * has to check each.
         */
        private boolean dialogFlag;
        private String type;
        private String commentType;
        private String code;
        private String desc;
        private String title;
        private String path;
        private String link;
        private String imgUrl;
        private String subLabel;
        private String label;
        /**
         * Kept as a single String; any structure inside it is left to whoever reads it.
         */
        private String setupParams;
        private String orderId;
        private String imei;

        public String getRepairType() {
            return repairType;
        }

        public void setRepairType(String repairType) {
            this.repairType = repairType;
        }

        public String getBasketId() {
            return basketId;
        }

        public void setBasketId(String basketId) {
            this.basketId = basketId;
        }

        public DialogBean getDialog() {
            return dialog;
        }

        public void setDialog(DialogBean dialog) {
            this.dialog = dialog;
        }

        public boolean isDialogFlag() {
            return dialogFlag;
        }

        public void setDialogFlag(boolean dialogFlag) {
            this.dialogFlag = dialogFlag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSubLabel() {
            return subLabel;
        }

        public void setSubLabel(String subLabel) {
            this.subLabel = subLabel;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSetupParams() {
            return setupParams;
        }

        public void setSetupParams(String setupParams) {
            this.setupParams = setupParams;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

    }

    /**
     * Static nested, so instances exist without any ButtonsBean and hold no reference to one.
     */
    public static class OrderExtraData {
        private String orderId;
        private String tradeDate;
        /**
         * An int, so it reads 0 when never set; no set of allowed values is defined here.
         */
        private int deliveryType;
        private String business;
        /**
         * The setter stores the list reference as given, so later changes to that list show
         * through the getter; it may also be null.
         */
        private List<OrderCancerReasonsBean> orderCancerReasons;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public List<OrderCancerReasonsBean> getOrderCancerReasons() {
            return orderCancerReasons;
        }

        public void setOrderCancerReasons(List<OrderCancerReasonsBean> orderCancerReasons) {
            this.orderCancerReasons = orderCancerReasons;
        }

        /**
         * Each reason pairs a label string with a value string, and nothing checks that either is
         * non-null or non-empty.
         */
        public static class OrderCancerReasonsBean {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
