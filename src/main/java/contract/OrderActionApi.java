package contract;

import android.content.Context;

import com.scorpio.mylib.http.iface.DataResponse;

/**
 * Actions taken on an order.
 */
public interface OrderActionApi {
    void cancelOrder(Context context, String orderId, String dsc, DataResponse dataResponse);
}
