/*
 * Groups one product's detail data into a root bean whose fields each hold a nested static bean, a
 * list of them, or a plain value. Every class here is a mutable bean with only the implicit
 * no-argument constructor, and its accessors store or return one field each, with no checks or
 * conversions. Prices, times, links and colours travel as strings, so arithmetic or comparison
 * needs parsing first, and states travel as bare ints with no constants defined here. Unset
 * objects and lists are null, booleans false and ints 0, so a primitive false or 0 may also mean
 * never set.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品详情非缓存数据：库存、限购、抢购、价格、分享、地址等（nc/products/getDetailNotCache/v1） */
public class DetailNoCacheEntity {
    /**
     * Null until setLimitbuy runs, as with every object and list field of this root, so read its
     * flags only after a null check.
     */
    private LimitbuyBean limitbuy;
    /**
     * Each entry carries its own canSelect flag and errorTip2 text. A null list and an empty one
     * are separate states, and nothing here limits how many entries have isDefault set.
     */
    private List<AddressStockBean> addressStock;
    /**
     * The breakdown sits two levels down, in PriceDiscountBean, so reading onHandPrice takes null
     * checks on this bean and on priceDiscount.
     */
    private DiscountAfterPriceBean discountAfterPrice;
    /**
     * Holds its own price and originalPrice, apart from the root price and from LimitbuyBean's
     * originalPrice; nothing here keeps them in step.
     */
    private RushSaleBean rushSale;
    private ShareInfoBean shareInfo;
    /**
     * Text rather than a number, so it keeps whatever format it was set with; parse it before
     * comparing or adding, e.g. "1999.00" to 1999.0.
     */
    private String price;
    /**
     * SpecialPriceBean has a string field of the same name, so getSpecialPrice().getSpecialPrice()
     * is the price text and getSpecialPrice().isIsSpecialPrice() is the flag.
     */
    private SpecialPriceBean specialPrice;
    /**
     * City-level stock state; the per-shop entries live separately in shopStock, and nothing here
     * ties the two together.
     */
    private CityStockBean cityStock;
    private ShopStockBean shopStock;
    /**
     * Each entry carries its own text and start and end colour strings; the list order is kept as
     * set.
     */
    private List<ButtonsBean> buttons;
    /**
     * A link string, separate from the share link inside shareInfo.
     */
    private String buyLink;
    /**
     * Primitive, so it reads false when never set. The accessor pair isIsFavorite and
     * setIsFavorite follows JavaBeans naming for a property called isFavorite, matching this
     * field.
     */
    private boolean isFavorite;
    /** An e-cigarette: sold through customer service, not the page's buttons. */
    private boolean esmoke;
    /**
     * Entries use the same type as BrandsPeirData's list, so they can be moved there without
     * conversion.
     */
    private List<MaintainStationBean> maintainStation;
    /**
     * One bean, not a list; its moreStationLink is a field of its own, apart from the
     * moreStationLink of each station in maintainStation.
     */
    private BrandServiceBoBean brandServiceBo;
    /**
     * Each entry has its own selected flag; nothing here limits how many are selected at once.
     */
    private List<DistributionBean> distribution;
    /**
     * The recovery options sit three levels down: tradeIn, then its TradeInOptionBean, then the
     * SelectRecoverBean list, and each of these may be null.
     */
    private TradeInBean tradeIn;

    public LimitbuyBean getLimitbuy() {
        return limitbuy;
    }

    /**
     * Stores the reference itself, so the caller's bean is shared with this root, not copied.
     */
    public void setLimitbuy(LimitbuyBean limitbuy) {
        this.limitbuy = limitbuy;
    }

    public List<AddressStockBean> getAddressStock() {
        return addressStock;
    }

    /**
     * Keeps the caller's list itself; later changes to that list show through getAddressStock
     * without another set call.
     */
    public void setAddressStock(List<AddressStockBean> addressStock) {
        this.addressStock = addressStock;
    }

    public DiscountAfterPriceBean getDiscountAfterPrice() {
        return discountAfterPrice;
    }

    public void setDiscountAfterPrice(DiscountAfterPriceBean discountAfterPrice) {
        this.discountAfterPrice = discountAfterPrice;
    }

    public RushSaleBean getRushSale() {
        return rushSale;
    }

    public void setRushSale(RushSaleBean rushSale) {
        this.rushSale = rushSale;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getPrice() {
        return price;
    }

    /**
     * No parsing or format check on the way in; the string is stored as given, including null.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public SpecialPriceBean getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(SpecialPriceBean specialPrice) {
        this.specialPrice = specialPrice;
    }

    public CityStockBean getCityStock() {
        return cityStock;
    }

    public void setCityStock(CityStockBean cityStock) {
        this.cityStock = cityStock;
    }

    public ShopStockBean getShopStock() {
        return shopStock;
    }

    public void setShopStock(ShopStockBean shopStock) {
        this.shopStock = shopStock;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    /**
     * Takes a primitive, so null cannot be passed; the field can only be true or false.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isEsmoke() {
        return esmoke;
    }

    public void setEsmoke(boolean esmoke) {
        this.esmoke = esmoke;
    }

    public List<MaintainStationBean> getMaintainStation() {
        return maintainStation;
    }

    public void setMaintainStation(List<MaintainStationBean> maintainStation) {
        this.maintainStation = maintainStation;
    }

    public BrandServiceBoBean getBrandServiceBo() {
        return brandServiceBo;
    }

    public void setBrandServiceBo(BrandServiceBoBean brandServiceBo) {
        this.brandServiceBo = brandServiceBo;
    }

    public List<DistributionBean> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<DistributionBean> distribution) {
        this.distribution = distribution;
    }

    public TradeInBean getTradeIn() {
        return tradeIn;
    }

    public void setTradeIn(TradeInBean tradeIn) {
        this.tradeIn = tradeIn;
    }

    /**
     * Three boolean flags, a status int and two strings, all independent; toStartTime is text, so
     * any countdown from it needs parsing first.
     */
    public static class LimitbuyBean {
        private boolean setLimit;
        private boolean needReserve;
        private String toStartTime;
        /**
         * 0 when never set, and no codes are named here, so a real code of 0 cannot be told from
         * an unset one.
         */
        private int statusCode;
        private boolean remind;
        /**
         * A price kept as text, apart from the root price and from RushSaleBean's originalPrice.
         */
        private String originalPrice;

        public boolean isSetLimit() {
            return setLimit;
        }

        public void setSetLimit(boolean setLimit) {
            this.setLimit = setLimit;
        }

        public boolean isNeedReserve() {
            return needReserve;
        }

        public void setNeedReserve(boolean needReserve) {
            this.needReserve = needReserve;
        }

        public String getToStartTime() {
            return toStartTime;
        }

        public void setToStartTime(String toStartTime) {
            this.toStartTime = toStartTime;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }

    /**
     * One address entry; the consignee, phone and address are plain strings with no format checks.
     */
    public static class AddressStockBean {
        private String id;
        private String cityName;
        private String address;
        private String consignee;
        private String phone;
        private boolean isDefault;
        private boolean canSelect;
        /**
         * Only stored and returned; nothing here sets it from canSelect or clears it when
         * canSelect changes.
         */
        private String errorTip2;
        /**
         * Returns the same field as isCanSelect further down. Both names read one value, so
         * changing canSelect changes both.
         */
        public boolean getCanSelect() { return canSelect; }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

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

        public boolean isDefault() {
            return isDefault;
        }

        /**
         * setIsDefault writes the same field that isDefault() reads.
         */
        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        public String getErrorTip2() {
            return errorTip2;
        }

        public void setErrorTip2(String errorTip2) {
            this.errorTip2 = errorTip2;
        }
    }

    /**
     * Three strings plus the nested breakdown, each set on its own, so tag may be present while
     * priceDiscount is null.
     */
    public static class DiscountAfterPriceBean {
        private String tag;
        private String action;
        private String labelLink;
        private PriceDiscountBean priceDiscount;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getLabelLink() {
            return labelLink;
        }

        public void setLabelLink(String labelLink) {
            this.labelLink = labelLink;
        }

        public PriceDiscountBean getPriceDiscount() {
            return priceDiscount;
        }

        public void setPriceDiscount(PriceDiscountBean priceDiscount) {
            this.priceDiscount = priceDiscount;
        }

        /**
         * onHandPrice is stored beside the entry list, not computed from it; each is set by its
         * own setter.
         */
        public static class PriceDiscountBean {
            private String onHandPrice;
            private List<DiscountInfosBean> discountInfos;

            public String getOnHandPrice() {
                return onHandPrice;
            }

            public void setOnHandPrice(String onHandPrice) {
                this.onHandPrice = onHandPrice;
            }

            public List<DiscountInfosBean> getDiscountInfos() {
                return discountInfos;
            }

            public void setDiscountInfos(List<DiscountInfosBean> discountInfos) {
                this.discountInfos = discountInfos;
            }

            /**
             * One entry pairing a price string with a text string; both are null until set.
             */
            public static class DiscountInfosBean {
                private String price;
                private String text;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }

    /**
     * Holds an id, two prices, a status int and a remind flag. It shares no type with
     * LimitbuyBean, so the two are read and set separately.
     */
    public static class RushSaleBean {
        private String id;
        private String originalPrice;
        private String price;
        private int statusCode;
        /**
         * This bean's own flag; LimitbuyBean and CityStockBean each have a remind field too, and
         * setting one leaves the others as they were.
         */
        private boolean remind;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }
    }

    /**
     * Five independent strings; link and path are separate fields, so either may be set without
     * the other.
     */
    public static class ShareInfoBean {
        private String title;
        private String desc;
        private String imgUrl;
        private String link;
        private String path;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * A flag, a price string and an image string; the flag is not derived from whether
     * specialPrice is set.
     */
    public static class SpecialPriceBean {
        private boolean isSpecialPrice;
        private String specialPrice;
        private String img;
        /**
         * Returns the same field as isIsSpecialPrice. A check prefix is not a JavaBeans getter
         * name, so introspection lists only the is form.
         */
        public boolean checkIsSpecialPrice() { return isSpecialPrice; }

        public boolean isIsSpecialPrice() {
            return isSpecialPrice;
        }

        public void setIsSpecialPrice(boolean isSpecialPrice) {
            this.isSpecialPrice = isSpecialPrice;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A status int, five flags, a nested deposit bean and five strings, each set by its own setter
     * with no link between them; the three booking messages are separate fields.
     */
    public static class CityStockBean {
        private int status;
        /**
         * The flag and depositInfo are separate, so isIsDeposit can be true while getDepositInfo
         * is still null; check both before reading the amount.
         */
        private boolean isDeposit;
        private DepositInfoBean depositInfo;
        private boolean remind;
        private String buyButtonText;
        private String repairUrl;
        private boolean inAppointTime;
        private boolean lootAll;
        private boolean standPop;
        private String productBookingMsg;
        private String skuBookingMsg;
        private String productLabelBookingMsg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Named with a doubled is because the field name starts with is, the same pattern as
         * isIsFavorite on the root.
         */
        public boolean isIsDeposit() {
            return isDeposit;
        }

        public void setIsDeposit(boolean isDeposit) {
            this.isDeposit = isDeposit;
        }

        public DepositInfoBean getDepositInfo() {
            return depositInfo;
        }

        public void setDepositInfo(DepositInfoBean depositInfo) {
            this.depositInfo = depositInfo;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }

        public String getBuyButtonText() {
            return buyButtonText;
        }

        public void setBuyButtonText(String buyButtonText) {
            this.buyButtonText = buyButtonText;
        }

        public String getRepairUrl() {
            return repairUrl;
        }

        public void setRepairUrl(String repairUrl) {
            this.repairUrl = repairUrl;
        }

        public boolean isInAppointTime() {
            return inAppointTime;
        }

        public void setInAppointTime(boolean inAppointTime) {
            this.inAppointTime = inAppointTime;
        }

        public boolean isLootAll() {
            return lootAll;
        }

        public void setLootAll(boolean lootAll) {
            this.lootAll = lootAll;
        }

        public boolean isStandPop() {
            return standPop;
        }

        public void setStandPop(boolean standPop) {
            this.standPop = standPop;
        }

        public String getProductBookingMsg() {
            return productBookingMsg;
        }

        public void setProductBookingMsg(String productBookingMsg) {
            this.productBookingMsg = productBookingMsg;
        }

        public String getSkuBookingMsg() {
            return skuBookingMsg;
        }

        public void setSkuBookingMsg(String skuBookingMsg) {
            this.skuBookingMsg = skuBookingMsg;
        }

        public String getProductLabelBookingMsg() {
            return productLabelBookingMsg;
        }

        public void setProductLabelBookingMsg(String productLabelBookingMsg) {
            this.productLabelBookingMsg = productLabelBookingMsg;
        }

        /**
         * Holds the amount as a string, e.g. "100.00" stays that text, so treating it as a number
         * needs parsing.
         */
        public static class DepositInfoBean {
            private String money;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }

    public static class ShopStockBean {
        /**
         * Null until set; an empty list and a null one are separate states.
         */
        private List<ShopListBean> shopList;
        /** Stock-status text colours, indexed by ShopListBean status. */
        public static final String[] STATUS_COLOR_ARR = {"#333333", "#0AA000", "#FF6600", "#999999"};

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        /**
         * One shop's stock entry: identity, address and stock text as strings, two flags, and the
         * status int that selects from STATUS_COLOR_ARR.
         */
        public static class ShopListBean {
            private String id;
            private String name;
            private String address;
            private boolean nearStoreFlag;
            /**
             * Only stored and returned; any hiding is up to whatever reads it.
             */
            private boolean hideView;
            private String stockStr;
            private String stockTime;
            /**
             * Must stay within 0 to 3 when used with STATUS_COLOR_ARR; nothing here checks the
             * range on set.
             */
            private int status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public boolean isNearStoreFlag() {
                return nearStoreFlag;
            }

            public void setNearStoreFlag(boolean nearStoreFlag) {
                this.nearStoreFlag = nearStoreFlag;
            }

            public boolean isHideView() {
                return hideView;
            }

            public void setHideView(boolean hideView) {
                this.hideView = hideView;
            }

            public String getStockStr() {
                return stockStr;
            }

            public void setStockStr(String stockStr) {
                this.stockStr = stockStr;
            }

            public String getStockTime() {
                return stockTime;
            }

            public void setStockTime(String stockTime) {
                this.stockTime = stockTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Text plus start and end colours, all strings with no format check here.
     */
    public static class ButtonsBean {
        private String startColor;
        private String endColor;
        private String text;

        public String getStartColor() {
            return startColor;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Eight strings, distance included, so ordering stations by distance needs parsing; the
     * moreStationLink here belongs to one station.
     */
    public static class MaintainStationBean {
        private String name;
        private String position;
        private String openTime;
        private String distance;
        private String phone;
        private String goHere;
        private String realPosition;
        private String moreStationLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGoHere() {
            return goHere;
        }

        public void setGoHere(String goHere) {
            this.goHere = goHere;
        }

        public String getRealPosition() {
            return realPosition;
        }

        public void setRealPosition(String realPosition) {
            this.realPosition = realPosition;
        }

        public String getMoreStationLink() {
            return moreStationLink;
        }

        public void setMoreStationLink(String moreStationLink) {
            this.moreStationLink = moreStationLink;
        }
    }

    /**
     * A name and three link strings; its moreStationLink is apart from the one on each
     * MaintainStationBean.
     */
    public static class BrandServiceBoBean {
        private String name;
        private String url;
        private String maintenanceLink;
        private String moreStationLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMaintenanceLink() {
            return maintenanceLink;
        }

        public void setMaintenanceLink(String maintenanceLink) {
            this.maintenanceLink = maintenanceLink;
        }

        public String getMoreStationLink() {
            return moreStationLink;
        }

        public void setMoreStationLink(String moreStationLink) {
            this.moreStationLink = moreStationLink;
        }
    }

    /**
     * type is an int with no named values here and reads 0 when unset; selected is this entry's
     * own flag.
     */
    public static class DistributionBean {
        private int type;
        private String name;
        private String description;
        private boolean selected;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Only wraps TradeInOptionBean, so null checks must pass through it on the way to the option
     * list.
     */
    public static class TradeInBean {
        private TradeInOptionBean tradeInOptionBean;

        public TradeInOptionBean getTradeInOptionBean() {
            return tradeInOptionBean;
        }

        public void setTradeInOptionBean(TradeInOptionBean tradeInOptionBean) {
            this.tradeInOptionBean = tradeInOptionBean;
        }

        /**
         * Holds the SelectRecoverBean list; a null list and an empty one are separate states.
         */
        public static class TradeInOptionBean {
            private List<SelectRecoverBean> selectRecoverBean;

            public List<SelectRecoverBean> getSelectRecoverBean() {
                return selectRecoverBean;
            }

            public void setSelectRecoverBean(List<SelectRecoverBean> selectRecoverBean) {
                this.selectRecoverBean = selectRecoverBean;
            }

            /**
             * Two separate booleans, selected and value, beside a label; setting one leaves the
             * other unchanged, and both are false until set.
             */
            public static class SelectRecoverBean {
                private String label;
                private boolean selected;
                /**
                 * Boolean rather than text, read through isValue.
                 */
                private boolean value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isValue() {
                    return value;
                }

                public void setValue(boolean value) {
                    this.value = value;
                }
            }
        }
    }
}
