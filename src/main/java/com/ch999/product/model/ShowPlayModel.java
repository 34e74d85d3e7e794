/*
 * Serves the in-store demo device feature: it loads product and demo-phone detail, price and
 * images, and sends verification, viewing and display records. No call carries a context tag and
 * the class has no fields, so the methods are independent and can run in any order. Most calls are
 * GETs with query parameters. submitMockupRecord posts a JSON body built with fastjson, and
 * submitMockupDisplay posts form fields.
 */
package com.ch999.product.model;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.product.common.ApiUrls;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayNewBean;
import com.ch999.product.data.ShowPlayPriceBean;
import com.ch999.product.data.ShowPlayResourceBean;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.scorpio.baselib.http.HttpRequest;

public class ShowPlayModel {

    public void loadProductInfo(String ppid, String commodityId, String source, ResultCallback<GoodsInfoApp> callback) {
        // commodityId is sent as dpId and source as type, next to ppid.
        new HttpRequest().get()
                .url(ApiUrls.PRODUCT_INFO)
                .addParam("ppid", ppid)
                .addParam("dpId", commodityId)
                .addParam("type", source)
                .build()
                .enqueue(callback);
    }

    public void loadDemoDetail(String id, String shopId, boolean ischild, ApiResponseValidator<ShowPlayNewBean> callback) {
        // The ischild flag is sent under the isAuto key.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "product/demoPhone/detail/v1")
                .addParam("ppid", id)
                .addParam("shopId", shopId)
                .addParam("isAuto", ischild)
                .build()
                .enqueue(callback);
    }

    public void loadDemoPrice(String ppid, String shopId, String id, ApiResponseValidator<ShowPlayPriceBean> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "product/demoPhone/price/v1")
                .addParam("ppid", ppid)
                .addParam("shopId", shopId)
                .addParam("productId", id)
                .build()
                .enqueue(callback);
    }

    public void loadDemoImages(String id, ApiResponseValidator<ShowPlayResourceBean> callback) {
        // Only the ppid identifies the image set; no shop is sent.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "product/demoPhone/image/v1")
                .addParam("ppid", id)
                .build()
                .enqueue(callback);
    }

    public void loadMockupVerification(String areaName, String ppid, String areaid, String longitude, String latitude, String type, String imei, ResultCallback<ShowPlayVerifyBean> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getWebBaseUrl() + "/webView/webapi.aspx")
                .addParam("act", "MoblieMockupVerification")
                .addParam("uuid", areaName)
                .addParam("imei", ppid)
                .addParam("latitude", areaid)
                .addParam("longitude", longitude)
                .addParam("device", latitude)
                .addParam("type", type)
                .addParam("areaid", imei)
                .build()
                .enqueue(callback);
    }

    public void submitMockupRecord(String imei, String shopId, String pid, ResultCallback<String> callback) {
        // ppid, imei and shopId are packed into one JSON object and sent as the raw request body,
        // not as query parameters; the pid argument fills the ppid key.
        JSONObject verifyBean = new JSONObject();
        verifyBean.put("ppid", pid);
        verifyBean.put("imei", imei);
        verifyBean.put("shopId", shopId);
        new HttpRequest().postJson()
                .url(ApiUrls.MOCKUP_SUBMIT)
                .bodyJson(verifyBean.toJSONString())
                .build()
                .enqueue(callback);
    }

    public void viewProductRecord(String shopId, String ppid, ResultCallback<String> callback) {
        // act=ViewProduct selects the action at VIEW_PRODUCT; the shop key here is lowercase
        // shopid, unlike the shopId used by the demo-phone calls.
        new HttpRequest().get()
                .url(ApiUrls.VIEW_PRODUCT)
                .addParam("ppid", ppid)
                .addParam("act", "ViewProduct")
                .addParam("shopid", shopId)
                .build()
                .enqueue(callback);
    }

    public void submitMockupDisplay(String uuid, String areaid, String imei, int about, ResultCallback<String> callback) {
        // isFirstIn is "1" when about equals 1 and null otherwise; for example, about=0 passes
        // null, and how a null value is encoded is left to the request builder.
        new HttpRequest().post()
                .url(ApiUrls.MOCKUP_DISPLAY)
                .addParam("act", "submitMobileMockupDisploay")
                .addParam("area", uuid)
                .addParam("areaid", areaid)
                .addParam("ppid", imei)
                .addParam("isFirstIn", about == 1 ? "1" : null)
                .build()
                .enqueue(callback);
    }
}
