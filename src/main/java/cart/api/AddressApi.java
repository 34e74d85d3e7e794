/*
 * Wraps the address server calls: parsing free text into address fields, deleting, editing and
 * choosing a default address, and listing nearby shops. Each method builds one request with the
 * HttpRequest builder, tags it with the given Context and returns the result asynchronously
 * through the caller's callback. The class keeps no state, so its methods can be called in any
 * order.
 */
package cart.api;

import android.content.Context;

import com.ch999.cart.model.AddressParseBean;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.Date;
import java.util.List;

public class AddressApi {
    /**
     * The raw text goes out as the content form field; the server splits it, and the parsed fields
     * come back as an AddressParseBean.
     */
    public void parseAddress(Context context, String text, ResultCallback<AddressParseBean> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "area/parseAddress/v1")
                .addParams("content",text)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void deleteAddress(Context context, int id, ResultCallback callback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "member/deletAddress")
                .addIntParam("id",id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The status flag picks the endpoint: true posts to member/editAddress, false to
     * member/editAddressIgnorePoint/v1, and the fields are the same either way. Mind the mapping:
     * stateId is sent as id, districtId as cityId, editFetchPart as streetName and editAddressPart
     * as address, while isDef becomes 1 or 0.
     */
    public void editAddress(Context context, boolean status, String userName, String phone, String editFetchPart, String editAddressPart, String roomNumber, boolean isDef, int stateId, int districtId, String latitude, String longitude, ResultCallback<List<AddressBean>> resultCallback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + (status ? "member/editAddress" : "member/editAddressIgnorePoint/v1"))
                .addIntParam("id",stateId)
                .addParams("name",userName)
                .addParams("phone",phone)
                .addParams("address",editAddressPart)
                .addIntParam("cityId",districtId)
                .addParams("streetName",editFetchPart)
                .addParams("latitude",latitude)
                .addParams("longitude",longitude)
                .addIntParam("isDefault",isDef ? 1 : 0)
                .addParams("roomNum",roomNumber)
                .addIntParam("T", (int) new Date().getTime())//当前时间戳，截断为int
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The city id and lat/lng string are read from the BaseInfo singleton at call time, so the
     * search follows whatever location is stored there; the distance is fixed at 50.
     */
    public void getNearShops(Context context, ResultCallback<List<NearShopData>> resultCallback){
        new HttpRequest()
                .get()
                .url(ApiConfig.SHOP_API_URL)
                .addParams("act", "loadlist")
                .addIntParam("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .addParams("latlon", BaseInfo.getInstance(context).getInfo().getLatLngStr())
                .addIntParam("distance", 50)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The user id is not a parameter; it comes from BaseInfo, so the request is made for the
     * currently stored user.
     */
    public void setDefaultAddress(Context context, String id, ResultCallback callback){
        new HttpRequest()
                .post()
                .url(ApiConfig.getBaseUrl() + "member/defaultAddress")
                .addParams("id",id)
                .addParams("userid",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
