/*
 * Provides two GET lookups used by the near-shop contract: the member's QR code and a list of
 * nearby shops. Neither method keeps state, so each call reads the current user data from BaseInfo
 * through the passed context. Both results arrive as raw Strings, which leaves parsing to the
 * callback.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.NearShopContract;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Both methods take the context per call; only requestQrCode sends the sign ticket and member
 * id.
 */
public class QrCodeApi implements NearShopContract.NearShopModel {
    @Override
    public void requestQrCode(Context context, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            // The ticket is URL-encoded before it goes into the map. UTF-8 support is guaranteed
            // by Java, so the catch branch should not run; if it did, the map would lack a
            // signTicket entry.
            map.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentUser/getQrCode")
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestShopList(Context context, ResultCallback<String> callback) {
        // The city id and the coordinate string come from BaseInfo, distance is fixed at 50, and
        // act selects the loadlist action on the shared shop-list endpoint.
        new HttpRequest()
                .get()
                .url(ApiConfig.SHOP_LIST_URL)
                .addParams("act", "loadlist")
                .addIntParams("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .addParams("latlon", BaseInfo.getInstance(context).getInfo().getLngLatStr())
                .addIntParams("distance", 50)
                .tag(context)
                .build()
                .execute(callback);
    }
}
