/*
 * Holds one page of the order list: the orders, currentPage and totalPage, the tabs, a tab notice
 * with its link, a point-reward rule and a menu list. Each OrderDataBean nests its own status,
 * timeout, shop, buttons, staff, product lines and extra data. ProductsBean and ServiceStaffBean
 * are also used by NewOrderData, so a change to either alters what both the list page and the
 * detail page read. Every type here is a plain holder with getters and setters and no logic.
 * References stay null and numbers 0 until set.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class NewMyOrderData {
    /**
     * The orders on this page. Null until set, so loops must handle null as well as an empty list.
     */
    private List<OrderDataBean> orderDataVOList;
    /**
     * Both page numbers are plain ints starting at 0, and nothing here keeps currentPage within
     * totalPage. A caller deciding whether to load more pages compares them itself, e.g.
     * currentPage 3 with totalPage 3 leaves no page beyond the current one.
     */
    private int currentPage;
    private int totalPage;
    /**
     * tabMessage and tabLink are a text and its target. Each is set on its own, so one can be null
     * while the other is not.
     */
    private String tabMessage;
    private String tabLink;
    /**
     * A single rule with a title and a link, not a list. Null when not set.
     */
    private PointRewardRuleBean pointRewardRule;
    /**
     * Each tab pairs its text with an int tabVal, the same type as
     * MyOrderListEntity.TabCount.tabVal. A tab whose tabVal is never set reads 0.
     */
    private List<TabsBean> tabs;
    private List<MenusBean> menus;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<OrderDataBean> getOrderDataVOList() {
        return orderDataVOList;
    }

    public void setOrderDataVOList(List<OrderDataBean> orderDataVOList) {
        this.orderDataVOList = orderDataVOList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getTabMessage() {
        return tabMessage;
    }

    public void setTabMessage(String tabMessage) {
        this.tabMessage = tabMessage;
    }

    public String getTabLink() {
        return tabLink;
    }

    public void setTabLink(String tabLink) {
        this.tabLink = tabLink;
    }

    public PointRewardRuleBean getPointRewardRule() {
        return pointRewardRule;
    }

    public void setPointRewardRule(PointRewardRuleBean pointRewardRule) {
        this.pointRewardRule = pointRewardRule;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public static class PointRewardRuleBean {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }

    /**
     * Nothing here makes tabVal unique, so two tabs may carry the same value.
     */
    public static class TabsBean {
        private String tabText;
        private int tabVal;

        public String getTabText() {
            return tabText;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public int getTabVal() {
            return tabVal;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }

    }

    /**
     * Has the same title and link pair as PointRewardRuleBean, plus imagePath. All three are
     * strings, null until set.
     */
    public static class MenusBean {
        private String imagePath;
        private String title;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }

    /**
     * Declared here but not a field of NewMyOrderData itself. Lists of it sit in
     * OrderDataBean.serviceStaffs and in NewOrderData.StatusBean.serviceStaffs, so its four
     * strings (avatar, duty, name and serviceUrl) have the same shape on both pages.
     */
    public static class ServiceStaffBean {
        private String avatar;
        private String duty;
        private String name;
        private String serviceUrl;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

    }

    /**
     * One order on the page. Its StatusBean and ShopBean are its own nested classes and differ
     * from the same-named classes inside NewOrderData, so an import must name the outer class to
     * pick the right one.
     */
    public static class OrderDataBean {
        private String id;
        private String textField;
        private String url;
        private String business;
        private String pointText;
        /**
         * Kept apart from products and never compared with it here, so a count of 5 may come with
         * a list of 2 lines or with a null list.
         */
        private int productCount;
        /**
         * pay and payText are both strings. pay is not a number here, so any sum must parse it
         * first.
         */
        private String pay;
        private String payText;
        /**
         * The order date is text and is not parsed here, so any date logic must parse it first.
         */
        private String subDate;
        private StatusBean status;
        /**
         * Null when not set, so reading the timeout through it needs a null check first.
         */
        private OrderTimeOutBean orderTimeOut;
        private ShopBean shop;
        /**
         * Uses the same ButtonsBean element type as NewOrderData.buttons, so the list and the
         * detail page model buttons alike. Null until set.
         */
        private List<ButtonsBean> buttons;
        private List<ServiceStaffBean> serviceStaffs;
        private List<ProductsBean> products;
        /**
         * Typed as ButtonsBean.OrderExtraData, the type NewOrderData.extraData also uses, so both
         * pages carry the same shape.
         */
        private ButtonsBean.OrderExtraData extraData;

        /** What the order's buttons act on (trade date, delivery type, reasons to cancel). */
        public ButtonsBean.OrderExtraData getExtraData() {
            return extraData;
        }

        public void setExtraData(ButtonsBean.OrderExtraData extraData) {
            this.extraData = extraData;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTextField() {
            return textField;
        }

        public void setTextField(String textField) {
            this.textField = textField;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getPointText() {
            return pointText;
        }

        public void setPointText(String pointText) {
            this.pointText = pointText;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPayText() {
            return payText;
        }

        public void setPayText(String payText) {
            this.payText = payText;
        }

        public String getSubDate() {
            return subDate;
        }

        public void setSubDate(String subDate) {
            this.subDate = subDate;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public OrderTimeOutBean getOrderTimeOut() {
            return orderTimeOut;
        }

        public void setOrderTimeOut(OrderTimeOutBean orderTimeOut) {
            this.orderTimeOut = orderTimeOut;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public List<ServiceStaffBean> getServiceStaffs() {
            return serviceStaffs;
        }

        public void setServiceStaffs(List<ServiceStaffBean> serviceStaffs) {
            this.serviceStaffs = serviceStaffs;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Holds three display strings: image, fontColor and text. fontColor stays a String and is
         * not parsed into a colour here, so whoever converts it must handle text that is not a
         * valid colour.
         */
        public static class StatusBean {
            private String image;
            private String fontColor;
            private String text;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getFontColor() {
                return fontColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }

        /**
         * The timeout is a long, the only long in this file, and tip1 and tip2 are texts. Nothing
         * here counts down, compares the timeout with the clock or chooses between the tips.
         */
        public static class OrderTimeOutBean {
            private long timeout;
            private String tip1;
            private String tip2;

            public long getTimeout() {
                return timeout;
            }

            public void setTimeout(long timeout) {
                this.timeout = timeout;
            }

            public String getTip1() {
                return tip1;
            }

            public void setTip1(String tip1) {
                this.tip1 = tip1;
            }

            public String getTip2() {
                return tip2;
            }

            public void setTip2(String tip2) {
                this.tip2 = tip2;
            }

        }

        /**
         * Holds only a name and a link, unlike NewOrderData.AddressBean.ShopBean, which holds a
         * consignee, a phone and an area. The two types cannot be used in place of each other.
         */
        public static class ShopBean {
            private String name;
            private String link;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

        }

        /**
         * One product line, reused unchanged as NewOrderData.products for the detail page, so a
         * field added here is read on both pages.
         */
        public static class ProductsBean {
            private String img;
            private String productName;
            private String desc;
            private String priceText;
            private String price2;
            /**
             * commentContent, files and star hold this line's review. The star is a float, so half
             * steps such as 4.5 fit, and it reads 0 until set.
             */
            private String commentContent;
            private List<PicSelectEvaluateBean> files;
            private float star;
            /** The line's basket id, and whether it is a physical card whose number and password can be asked for. */
            private String basketId;
            /**
             * Starts false, so a line counts as no physical card unless the flag is set true.
             */
            private boolean physicalCard;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public String getPrice2() {
                return price2;
            }

            public void setPrice2(String price2) {
                this.price2 = price2;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public List<PicSelectEvaluateBean> getFiles() {
                return files;
            }

            public void setFiles(List<PicSelectEvaluateBean> files) {
                this.files = files;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public String getBasketId() {
                return basketId;
            }

            public void setBasketId(String basketId) {
                this.basketId = basketId;
            }

            public boolean isPhysicalCard() {
                return physicalCard;
            }

            public void setPhysicalCard(boolean physicalCard) {
                this.physicalCard = physicalCard;
            }

        }

    }

}
