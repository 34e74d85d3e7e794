package com.ch999.util;

import android.text.TextUtils;

/**
 * What the app knows about the user and place at one moment: account, city, location, device id.
 * BaseInfo.getInfo() fills it from the stored settings.
 */
public class BaseData {
    private String userId = "";
    private String signTicket = "";
    private String nikeName = "";
    private String authorization = "";
    private String UUID = "";
    private int pid;
    private String pname = "";
    private int zid;
    private String zname = "";
    private int cityId;
    private String cityName = "";
    private boolean hasShop;
    private String latStr = "";
    private String lngStr = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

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

    public int getZid() {
        return zid;
    }

    public void setZid(int zid) {
        this.zid = zid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isHasShop() {
        return hasShop;
    }

    public void setHasShop(boolean hasShop) {
        this.hasShop = hasShop;
    }

    public String getLatStr() {
        return latStr;
    }

    public void setLatStr(String latStr) {
        this.latStr = latStr;
    }

    public String getLngStr() {
        return lngStr;
    }

    public void setLngStr(String lngStr) {
        this.lngStr = lngStr;
    }

    public double getLat() {
        return toDouble(latStr);
    }

    public double getLng() {
        return toDouble(lngStr);
    }

    /** "lng,lat", or "" while no location is known. */
    public String getLngLatStr() {
        return TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr) ? "" : lngStr + "," + latStr;
    }

    /** "lat,lng", or "" while no location is known. */
    public String getLatLngStr() {
        return TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr) ? "" : latStr + "," + lngStr;
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
