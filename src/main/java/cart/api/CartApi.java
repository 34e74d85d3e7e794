/*
 * Wraps the shopping-cart server calls: listing and filtering items, changing a product's spec,
 * updating counts, services and packing, deleting or collecting items, sharing the cart, looking
 * up addresses by keyword or position, and checks before settlement. Each method builds one
 * request with HttpRequest, tags it with the Context passed in and returns the result
 * asynchronously through the given callback. Bodies take three shapes: form or query fields (post
 * or get with addParams), a JSON string built with fastjson (postString with content), or a map or
 * object handed to the library to serialize (jsonBody, body). No state is shared between calls.
 */
package cart.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartApi {

    /**
     * Re-adds a cart line after a spec change. count, gift and supplementOption are always sent as
     * empty strings, so only basketId, ppid, ppidInGroup, jiujiServices, diy and type carry values
     * from the caller.
     */
    public void addCartByChangeSpec(Context context, String basketId, String ppid, String ppidInGroup, String jiujiServices, String diy, Integer type,
                                    ResultCallback<String> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/addCartByChangeSpec/v2")
                .addParams("basketId",basketId)
                .addParams("ppid",ppid)
                .addParams("ppidInGroup",ppidInGroup)
                .addParams("count","")
                .addParams("jiujiServices",jiujiServices)
                .addParams("diy",diy)
                .addParams("gift", "")
                .addParams("supplementOption","")
                .addIntParam("type",type)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The caller builds the whole share payload; it is serialized with toJSONString and posted as
     * the raw body, and the created share comes back as a CartShareDateBean.
     */
    public void addCartShare(Context context, JSONObject object, ResultCallback<CartShareDateBean> resultCallback){
        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "cartShare/addCartShare/v1")
                .content(object.toJSONString())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The selected items are wrapped in a map under the single key basketList, so the body becomes
     * {"basketList":[...]}; the capacity of 1 sizes the map for that one key.
     */
    public void batchCollect(Context context, List<CartListData.CarPostBean> carList, ApiResponseValidator<String> resultCallback){
        Map<String,Object> map = new HashMap<>(1);
        map.put("basketList",carList);

        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "products/batchCollect/v2")
                .jsonBody(map)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void changeSpec(Context context, String basketId, String ppid, boolean isGroup, Integer type, ResultCallback<CartProductSpecData> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/changeSpec/v2")
                .addParams("basketId",basketId)
                .addParams("ppid",ppid)
                .addBoolParam("isGroup",isGroup)
                .addIntParam("type",type)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Same body shape as batchCollect: the items go under basketList and are posted as JSON, here
     * to the delete endpoint.
     */
    public void deleteBasket(Context context, List<CartListData.CarPostBean> polymers, ApiResponseValidator<String> resultCallback){
        Map<String,Object> map = new HashMap<>(1);
        map.put("basketList",polymers);

        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/delete/v2")
                .jsonBody(map)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Takes a caller-built JSON payload like addCartShare, but posts it to the endpoint for the
     * shared cart's area.
     */
    public void editCartShareArea(Context context, JSONObject object, ResultCallback<CartShareDateBean> resultCallback){
        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "cartShare/editCartShareArea/v1")
                .content(object.toJSONString())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Builds a two-field JSON body; for basketId 12 and cartGroupType "a" the posted text holds
     * "basketId":12 and "cartGroupType":"a", and the key order may vary.
     */
    public void filterBasket(Context context, int basketId, String cartGroupType, ResultCallback<CartListData> resultCallback){
        JSONObject object = new JSONObject();
        object.put("basketId",basketId);
        object.put("cartGroupType",cartGroupType);
        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/filter/v1")
                .content(object.toJSONString())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void listBasket(Context context, ResultCallback<CartListData> resultCallback){
        JSONObject object = new JSONObject();
        // Page and size are fixed, so every call asks for the first page of 200 entries and the
        // method offers no way to request later pages.
        object.put("page", 1);
        object.put("pageSize", 200);

        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl()  + "tmpBasket/list/v4")
                .content(object.toJSONString())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getSkus(Context context, String ppid, ResultCallback<List<ProductSkusBean>> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl()  + "products/getSkus/v1")
                .addParams("ppid",ppid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The CartArrivalBody object goes to body() for the library to serialize; no form fields are
     * added.
     */
    public void queryActivePriceInfo(Context context, CartArrivalBody body, ApiResponseValidator<CartArrivalData> resultCallback){
        new HttpRequest()
                .postString()
                .body(body)
                .url(ApiConfig.getBaseUrl()  + "order/queryCartActivePriceInfo/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Keyword search scoped to one city id; the AddrData results have the shape that
     * getStreetByPosition takes.
     */
    public void getAddressByKeyword(Context context, int cityId, String keyword, ResultCallback<List<AddrData>> resultCallback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl()  + "member/getAddressByKeyword")
                .addIntParam("cityId", cityId)
                .addParams("keyword", keyword)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
    /**
     * Only the latitude and longitude of addrData are used, each turned into text with
     * String.valueOf; addrData must not be null, or the getter call throws before the request is
     * built.
     */
    public void getStreetByPosition(Context context, AddrData addrData, ResultCallback<StreetDataForLoc> resultCallback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl()  + "member/getStreetByPosition")
                .addParams("latitude", String.valueOf(addrData.getLatitude()))
                .addParams("longitude", String.valueOf(addrData.getLongitude()))
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void settlementVerify(Context context, List<Integer> basketIdList, List<Integer> verifyType, ApiResponseValidator<DialogBean> resultCallback){
        // Both lists go into one JSON body under basketIds and verifyType; the initial capacity of
        // 1 only sizes the map, which grows to hold the second key.
        Map<String,Object> map = new HashMap<>(1);
        map.put("basketIds",basketIdList);
        map.put("verifyType",verifyType);

        new HttpRequest()
                .postString()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/settlementVerify/v1")
                .jsonBody(map)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Posts a count for one cart line, sent as basketId, together with sourceType; all three
     * values are int form fields.
     */
    public void updateBasket(Context context, int id, int countNum, int sourceType, ResultCallback<String> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/update/v1")
                .addIntParam("basketId", id)
                .addIntParam("count", countNum)
                .addIntParam("sourceType", sourceType)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * All six strings are forwarded unchanged as form fields, so the greeting-card text travels in
     * the same request as the packing id.
     */
    public void bindPacking(Context context, String act, String basketId, String packingId, String greetingCardFrom, String greetingCardTo, String greetingCardContent, ResultCallback<String> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/bind/v1")
                .addParams("act",act)
                .addParams("basketId",basketId)
                .addParams("packingId",packingId)
                .addParams("greetingCardFrom",greetingCardFrom)
                .addParams("greetingCardTo",greetingCardTo)
                .addParams("greetingCardContent",greetingCardContent)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Same shape as bindPacking: act, basketId and serviceId are forwarded unchanged, here to
     * tmpBasket/service/v1.
     */
    public void updateService(Context context, String act, String basketId, String serviceId, ResultCallback<String> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/service/v1")
                .addParams("act",act)
                .addParams("basketId",basketId)
                .addParams("serviceId",serviceId)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
