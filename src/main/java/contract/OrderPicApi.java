package contract;

import android.content.Context;

import com.scorpio.mylib.http.iface.DataResponse;

/**
 * The delivery photos of an order.
 */
public interface OrderPicApi {
    void getDeliveryPics(Context context, String subId, DataResponse dataResponse);
}
