/*
 * Holds the city a location was matched to (pid, pname, cityId and pop-up text) plus a nested
 * store summary. StoreSimInfo is a separate object, so getStoreSimInfo returns null until one is
 * set. Callers check it before reading the store's name, picture, code, tip or address.
 */
package com.ch999.jiujibase.data;

/**
 * The city found for a location, with the nearby store shown when the city changes.
 */
public class LocationCity {
    /**
     * pid and cityId are ints, so an unset value reads as 0 rather than null, unlike the string
     * fields.
     */
    private int pid;
    private String pname;
    private int cityId;
    private String popUpStr;
    private StoreSimInfo storeSimInfo;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPopUpStr() {
        return popUpStr;
    }

    public void setPopUpStr(String popUpStr) {
        this.popUpStr = popUpStr;
    }

    public StoreSimInfo getStoreSimInfo() {
        return storeSimInfo;
    }

    public void setStoreSimInfo(StoreSimInfo storeSimInfo) {
        this.storeSimInfo = storeSimInfo;
    }
    /** The nearby store. */
    public static class StoreSimInfo {
        private String name;
        private String storeImg;
        private String storeCode;
        private String storeTip;
        private String storeAddress;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreTip() {
            return storeTip;
        }

        public void setStoreTip(String storeTip) {
            this.storeTip = storeTip;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }
    }
}
