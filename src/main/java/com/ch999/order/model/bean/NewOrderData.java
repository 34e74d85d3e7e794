/*
 * Models a single order for its detail page: ids and trend text, a status with labels and staff,
 * after-sale tips, a shop or express address, the order record, chat-service and e-invoice blocks,
 * attachments, a RecycleDeviceBean, links, street pickup, payment figures, product lines, buttons,
 * extra data and service tags. The product lines and service staff reuse NewMyOrderData's nested
 * types, and the buttons and extra data use the same ButtonsBean types as the list page, so a
 * change to any of these reaches both pages. The nested types are static data holders with no
 * logic, and getNumberOrderType reads no field. References start null, numbers 0 and booleans
 * false until set.
 */
package com.ch999.order.model.bean;

import java.util.List;

/** An order as its detail page shows it (order/detail/v1). */
public class NewOrderData {
    /**
     * Declared first, but its accessors sit near the end of the class beside UnionInfoBean. Null
     * until set.
     */
    private UnionInfoBean unionInfo;
    /**
     * The order id is text here and appears again as OrderRecordBean.orderId. Nothing keeps the
     * two equal.
     */
    private String orderId;
    /**
     * trend and trendTime are separate strings. trendTime is not parsed as a date here, so any
     * time logic must parse it.
     */
    private String trend;
    private String trendTime;
    /**
     * This is this class's own StatusBean, not NewMyOrderData.OrderDataBean.StatusBean. Besides
     * its text it carries labels, staff and an int status.
     */
    private StatusBean status;
    /**
     * Null until set. The tips carry a show flag of their own, so a non-null object may still hold
     * false there.
     */
    private AfterSaleTipsBean afterSaleTips;
    /**
     * Holds a shop block and an express block side by side, plus an int delivery and an edit flag.
     * Nothing here requires exactly one of shop or express to be set, so a reader must null-check
     * the block it uses.
     */
    private AddressBean address;
    /**
     * Groups the order's record values, such as dates, pay and delivery texts, points and QR data,
     * in OrderRecordBean.
     */
    private OrderRecordBean orderRecord;
    private ImServiceInfoBean imServiceInfo;
    /**
     * Both flags in the e-invoice block start false, so an object built without them reads false
     * for both.
     */
    private EinvoiceBean einvoice;
    /**
     * A list of attachments, each with its own imgList, url and name. Null until set.
     */
    private List<AttachmentBean> attachment;
    private RecycleDeviceBean device;
    /**
     * Text and url pairs held as a list, so any number of links may be given, including none.
     */
    private List<LinkInfoBean> linkInfo;
    /**
     * Null until set. Inside it, the pickup flag and the staff details are independent fields.
     */
    private StreetPickUpInfo streetPickUpInfo;
    /**
     * Every payment figure inside is a string, so this object does no arithmetic.
     */
    private PayInfoBean payInfo;
    /**
     * Uses NewMyOrderData.OrderDataBean.ProductsBean, the list page's product line, so a field
     * added there also appears on the lines read here.
     */
    private List<NewMyOrderData.OrderDataBean.ProductsBean> products;
    /**
     * Uses the same ButtonsBean.OrderExtraData type as the list page's OrderDataBean.extraData.
     */
    private ButtonsBean.OrderExtraData extraData;
    /**
     * Uses the same ButtonsBean element type as OrderDataBean.buttons. Null until set.
     */
    private List<ButtonsBean> buttons;
    /** The after-sale services the order comes with, shown as tags under its products. */
    private List<ServiceContentBean> services;

    public List<ServiceContentBean> getServices() {
        return services;
    }

    public void setServices(List<ServiceContentBean> services) {
        this.services = services;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getTrendTime() {
        return trendTime;
    }

    public void setTrendTime(String trendTime) {
        this.trendTime = trendTime;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public AfterSaleTipsBean getAfterSaleTips() {
        return afterSaleTips;
    }

    public void setAfterSaleTips(AfterSaleTipsBean afterSaleTips) {
        this.afterSaleTips = afterSaleTips;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderRecordBean getOrderRecord() {
        return orderRecord;
    }

    public void setOrderRecord(OrderRecordBean orderRecord) {
        this.orderRecord = orderRecord;
    }

    public ImServiceInfoBean getImServiceInfo() {
        return imServiceInfo;
    }

    public void setImServiceInfo(ImServiceInfoBean imServiceInfo) {
        this.imServiceInfo = imServiceInfo;
    }

    public EinvoiceBean getEinvoice() {
        return einvoice;
    }

    public void setEinvoice(EinvoiceBean einvoice) {
        this.einvoice = einvoice;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public RecycleDeviceBean getDevice() {
        return device;
    }

    public void setDevice(RecycleDeviceBean device) {
        this.device = device;
    }

    public List<LinkInfoBean> getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(List<LinkInfoBean> linkInfo) {
        this.linkInfo = linkInfo;
    }

    public StreetPickUpInfo getStreetPickUpInfo() {
        return streetPickUpInfo;
    }

    public void setStreetPickUpInfo(StreetPickUpInfo streetPickUpInfo) {
        this.streetPickUpInfo = streetPickUpInfo;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public List<NewMyOrderData.OrderDataBean.ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<NewMyOrderData.OrderDataBean.ProductsBean> products) {
        this.products = products;
    }

    public ButtonsBean.OrderExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ButtonsBean.OrderExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * now is text, labels is a list of LabelBean, serviceStaffs is a list of the list page's
     * ServiceStaffBean, and status is an int.
     */
    public static class StatusBean {
        private String now;
        private List<LabelBean> labels;
        private List<NewMyOrderData.ServiceStaffBean> serviceStaffs;
        /**
         * Reads 0 both when never set and when set to 0. A getter call cannot tell the two cases
         * apart.
         */
        private int status;

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public List<NewMyOrderData.ServiceStaffBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public void setServiceStaffs(List<NewMyOrderData.ServiceStaffBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Each label has an int type and timeOutType, both 0 until set, plus text content and
         * timeOut. timeOut is a String here, while OrderTimeOutBean.timeout on the list page is a
         * long, so moving a value between them needs a parse or a format.
         */
        public static class LabelBean {
            private int type;
            private String content;
            private String timeOut;
            private int timeOutType;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTimeOut() {
                return timeOut;
            }

            public void setTimeOut(String timeOut) {
                this.timeOut = timeOut;
            }

            public int getTimeOutType() {
                return timeOutType;
            }

            public void setTimeOutType(int timeOutType) {
                this.timeOutType = timeOutType;
            }
        }
    }

    /**
     * The field is named isShow but its accessors are isShow() and setShow(), so bean
     * introspection sees a property called show while field-based access sees isShow. Renaming
     * either side changes the name that one of those two ways uses. The flag starts false, so text
     * and url may be set while it still reads false.
     */
    public static class AfterSaleTipsBean {
        private boolean isShow;
        private String text;
        private String url;

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }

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
    }

    public static class AddressBean {
        /**
         * An int starting at 0. Its values are not defined in this class.
         */
        private int delivery;
        private ShopBean shop;
        private ExpressBean express;
        /**
         * Starts false. It is read through getCanEditAddress, a get-prefixed boolean getter,
         * rather than an is-prefixed one.
         */
        private boolean canEditAddress;

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public boolean getCanEditAddress() {
            return canEditAddress;
        }

        public void setCanEditAddress(boolean canEditAddress) {
            this.canEditAddress = canEditAddress;
        }

        /**
         * Not the same class as NewMyOrderData.OrderDataBean.ShopBean, which holds only a name and
         * a link. This one holds a consignee, a phone and a nested AreaBean, so the two cannot be
         * assigned to each other.
         */
        public static class ShopBean {
            private String consignee;
            private String phone;
            private AreaBean area;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            /**
             * areaId is a String, not an int, so comparing it with numeric ids needs a parse.
             * workTime is free text.
             */
            public static class AreaBean {
                private String areaName;
                private String areaAddress;
                private String workTime;
                private String areaId;

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getAreaAddress() {
                    return areaAddress;
                }

                public void setAreaAddress(String areaAddress) {
                    this.areaAddress = areaAddress;
                }

                public String getWorkTime() {
                    return workTime;
                }

                public void setWorkTime(String workTime) {
                    this.workTime = workTime;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }
            }
        }

        /**
         * The address is one string, not split into parts. consignee and phone mirror ShopBean's
         * first two fields.
         */
        public static class ExpressBean {
            private String consignee;
            private String phone;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * Groups the order's record fields. integral is its only int; every other value, including
     * orderDate, deliveryTime and the QR fields, is kept as text.
     */
    public static class OrderRecordBean {
        private String orderId;
        private String qrCode;
        private String orderDate;
        private String deliveryTime;
        /**
         * Starts at 0, so a record whose points were never set reads the same as one with zero
         * points.
         */
        private int integral;
        private String remark;
        private String pay;
        private String delivery;
        /**
         * paymentVoucher and paymentVoucherQr are separate strings, and neither is derived from
         * the other here.
         */
        private String paymentVoucher;
        private String paymentVoucherQr;
        private String repertory;
        private String hour3Icon;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getPaymentVoucher() {
            return paymentVoucher;
        }

        public void setPaymentVoucher(String paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }

        public String getPaymentVoucherQr() {
            return paymentVoucherQr;
        }

        public void setPaymentVoucherQr(String paymentVoucherQr) {
            this.paymentVoucherQr = paymentVoucherQr;
        }

        public String getRepertory() {
            return repertory;
        }

        public void setRepertory(String repertory) {
            this.repertory = repertory;
        }

        public String getHour3Icon() {
            return hour3Icon;
        }

        public void setHour3Icon(String hour3Icon) {
            this.hour3Icon = hour3Icon;
        }
    }

    public static class ImServiceInfoBean {
        private String text;
        private String img;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * isInvoiceApply and isOpenFlag are booleans whose setters drop the is prefix (setInvoiceApply
     * and setOpenFlag), the same pattern as AfterSaleTipsBean.isShow. Both start false, so an
     * object with only its texts set still reads false for both flags.
     */
    public static class EinvoiceBean {
        private boolean isInvoiceApply;
        private String openLink;
        private boolean isOpenFlag;
        private String invoiceTitle;
        private String content;
        private String buttonText;
        private String description;

        public boolean isInvoiceApply() {
            return isInvoiceApply;
        }

        public void setInvoiceApply(boolean isInvoiceApply) {
            this.isInvoiceApply = isInvoiceApply;
        }

        public String getOpenLink() {
            return openLink;
        }

        public void setOpenLink(String openLink) {
            this.openLink = openLink;
        }

        public boolean isOpenFlag() {
            return isOpenFlag;
        }

        public void setOpenFlag(boolean isOpenFlag) {
            this.isOpenFlag = isOpenFlag;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * imgList holds image strings while url and name describe a single item, so one attachment may
     * carry both. type is an int starting at 0, and its values are not defined in this class.
     */
    public static class AttachmentBean {
        private List<String> imgList;
        private int type;
        private String url;
        private String name;

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has the same text and url shape as AfterSaleTipsBean, without its show flag.
     */
    public static class LinkInfoBean {
        private String text;
        private String url;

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
    }

    /**
     * isStreetPickUp is set through setStreetPickUp, and haveStaff is read through getHaveStaff.
     * Both flags start false. staffName and staffPhone are separate strings, and nothing here
     * clears them when haveStaff is false or requires them when it is true.
     */
    public static class StreetPickUpInfo {
        private boolean isStreetPickUp;
        private String streetPickUpTitle;
        private String pickUpInfoTip;
        private boolean haveStaff;
        private String tip;
        private String staffName;
        private String staffPhone;

        public boolean isStreetPickUp() {
            return isStreetPickUp;
        }

        public void setStreetPickUp(boolean isStreetPickUp) {
            this.isStreetPickUp = isStreetPickUp;
        }

        public String getStreetPickUpTitle() {
            return streetPickUpTitle;
        }

        public void setStreetPickUpTitle(String streetPickUpTitle) {
            this.streetPickUpTitle = streetPickUpTitle;
        }

        public String getPickUpInfoTip() {
            return pickUpInfoTip;
        }

        public void setPickUpInfoTip(String pickUpInfoTip) {
            this.pickUpInfoTip = pickUpInfoTip;
        }

        public boolean getHaveStaff() {
            return haveStaff;
        }

        public void setHaveStaff(boolean haveStaff) {
            this.haveStaff = haveStaff;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getStaffPhone() {
            return staffPhone;
        }

        public void setStaffPhone(String staffPhone) {
            this.staffPhone = staffPhone;
        }
    }

    /**
     * A title and a description for each service. The order's list of these sits in the services
     * field.
     */
    public static class ServiceContentBean {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Most amounts come in pairs of a value and its Text twin, such as couponPrice and
     * couponPriceText or discountPrice2 and discountPriceText2. totalPriceText has only the text,
     * and paidText2, payDescription, subscription, expressFee and payable stand alone. Every one
     * is a String, so this class neither adds up the discounts nor checks that payable equals the
     * total less them.
     */
    public static class PayInfoBean {
        private String totalPriceText;
        private String couponPrice;
        private String couponPriceText;
        private String discountPrice2;
        private String discountPriceText2;
        private String integralDiscount;
        private String integralDiscountText;
        private String jiujiCoinDiscount;
        private String jiujiCoinDiscountText;
        private String subBalance;
        private String subBalanceText;
        private String recoverDiscount;
        private String recoverDiscountText;
        private String paidText2;
        private String payDescription;
        private String subscription;
        private String expressFee;
        /**
         * payable is text like the rest, and nothing here checks it against the total, the
         * discounts or the fees.
         */
        private String payable;

        public String getTotalPriceText() {
            return totalPriceText;
        }

        public void setTotalPriceText(String totalPriceText) {
            this.totalPriceText = totalPriceText;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCouponPriceText() {
            return couponPriceText;
        }

        public void setCouponPriceText(String couponPriceText) {
            this.couponPriceText = couponPriceText;
        }

        public String getDiscountPrice2() {
            return discountPrice2;
        }

        public void setDiscountPrice2(String discountPrice2) {
            this.discountPrice2 = discountPrice2;
        }

        public String getDiscountPriceText2() {
            return discountPriceText2;
        }

        public void setDiscountPriceText2(String discountPriceText2) {
            this.discountPriceText2 = discountPriceText2;
        }

        public String getIntegralDiscount() {
            return integralDiscount;
        }

        public void setIntegralDiscount(String integralDiscount) {
            this.integralDiscount = integralDiscount;
        }

        public String getIntegralDiscountText() {
            return integralDiscountText;
        }

        public void setIntegralDiscountText(String integralDiscountText) {
            this.integralDiscountText = integralDiscountText;
        }

        public String getJiujiCoinDiscount() {
            return jiujiCoinDiscount;
        }

        public void setJiujiCoinDiscount(String jiujiCoinDiscount) {
            this.jiujiCoinDiscount = jiujiCoinDiscount;
        }

        public String getJiujiCoinDiscountText() {
            return jiujiCoinDiscountText;
        }

        public void setJiujiCoinDiscountText(String jiujiCoinDiscountText) {
            this.jiujiCoinDiscountText = jiujiCoinDiscountText;
        }

        public String getSubBalance() {
            return subBalance;
        }

        public void setSubBalance(String subBalance) {
            this.subBalance = subBalance;
        }

        public String getSubBalanceText() {
            return subBalanceText;
        }

        public void setSubBalanceText(String subBalanceText) {
            this.subBalanceText = subBalanceText;
        }

        public String getRecoverDiscount() {
            return recoverDiscount;
        }

        public void setRecoverDiscount(String recoverDiscount) {
            this.recoverDiscount = recoverDiscount;
        }

        public String getRecoverDiscountText() {
            return recoverDiscountText;
        }

        public void setRecoverDiscountText(String recoverDiscountText) {
            this.recoverDiscountText = recoverDiscountText;
        }

        public String getPaidText2() {
            return paidText2;
        }

        public void setPaidText2(String paidText2) {
            this.paidText2 = paidText2;
        }

        public String getPayDescription() {
            return payDescription;
        }

        public void setPayDescription(String payDescription) {
            this.payDescription = payDescription;
        }

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public String getPayable() {
            return payable;
        }

        public void setPayable(String payable) {
            this.payable = payable;
        }
    }

    /**
     * Accessors for the unionInfo field declared at the top of the class.
     */
    public UnionInfoBean getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(UnionInfoBean unionInfo) {
        this.unionInfo = unionInfo;
    }

    /**
     * Turns the order type the caller holds as text into the number the invoice list expects;
     * text that is not a whole number counts as 0.
     */
    public int getNumberOrderType(String orderType) {
        // Worked cases: " 12 " trims to "12" and gives 12, and "-3" gives -3. "12a" makes parseInt
        // throw NumberFormatException and gives 0. A null orderType throws NullPointerException at
        // trim, which the same catch also turns into 0. "3000000000" is beyond int range, so it
        // throws and gives 0. No field is read, so every instance gives the same result for the
        // same text.
        try {
            return Integer.parseInt(orderType.trim());
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Holds four strings and a nested UnionOrderBean, with accessors placed after the fields.
     * unionPayId and unionPayType are text, so a numeric id or type stays a String and comparing
     * it with an int needs a parse.
     */
    public static class UnionInfoBean {
        private String unionPayId;
        private String unionPayType;
        private String unionPayUrl;
        private String unionOrderUrl;
        /**
         * Null until set. The pay id, type and urls above are independent of it.
         */
        private UnionOrderBean unionOrder;

        public UnionOrderBean getUnionOrder() {
            return unionOrder;
        }

        public void setUnionOrder(UnionOrderBean unionOrder) {
            this.unionOrder = unionOrder;
        }

        public String getUnionPayId() {
            return unionPayId;
        }

        public void setUnionPayId(String unionPayId) {
            this.unionPayId = unionPayId;
        }

        public String getUnionPayType() {
            return unionPayType;
        }

        public void setUnionPayType(String unionPayType) {
            this.unionPayType = unionPayType;
        }

        public String getUnionPayUrl() {
            return unionPayUrl;
        }

        public void setUnionPayUrl(String unionPayUrl) {
            this.unionPayUrl = unionPayUrl;
        }

        public String getUnionOrderUrl() {
            return unionOrderUrl;
        }

        public void setUnionOrderUrl(String unionOrderUrl) {
            this.unionOrderUrl = unionOrderUrl;
        }

    
        /**
         * isCombinPay is set through setCombinPay and starts false. combinPayTips and subId are
         * text.
         */
        public static class UnionOrderBean {
            private boolean isCombinPay;
            private String combinPayTips;
            private String subId;
            /**
             * totalPrice, youhuiPrice, transFeePrice, yiFuPrice and yingFuPrice are all strings,
             * and no relation among them is computed or enforced here.
             */
            private String totalPrice;
            private String youhuiPrice;
            private String transFeePrice;
            private String yiFuPrice;
            private String yingFuPrice;

            public boolean isCombinPay() {
                return isCombinPay;
            }

            public void setCombinPay(boolean isCombinPay) {
                this.isCombinPay = isCombinPay;
            }

            public String getCombinPayTips() {
                return combinPayTips;
            }

            public void setCombinPayTips(String combinPayTips) {
                this.combinPayTips = combinPayTips;
            }

            public String getSubId() {
                return subId;
            }

            public void setSubId(String subId) {
                this.subId = subId;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getYouhuiPrice() {
                return youhuiPrice;
            }

            public void setYouhuiPrice(String youhuiPrice) {
                this.youhuiPrice = youhuiPrice;
            }

            public String getTransFeePrice() {
                return transFeePrice;
            }

            public void setTransFeePrice(String transFeePrice) {
                this.transFeePrice = transFeePrice;
            }

            public String getYiFuPrice() {
                return yiFuPrice;
            }

            public void setYiFuPrice(String yiFuPrice) {
                this.yiFuPrice = yiFuPrice;
            }

            public String getYingFuPrice() {
                return yingFuPrice;
            }

            public void setYingFuPrice(String yingFuPrice) {
                this.yingFuPrice = yingFuPrice;
            }
        }
    }

}
