/*
 * Declares loading an order's details and refreshing its state; each result comes back through a
 * DataResponse.
 */
package contract;

import android.app.Activity;
import android.content.Context;

import com.scorpio.mylib.http.iface.DataResponse;

/**
 * Loading an order and refreshing its state.
 */
public interface OrderDetailApi {
    void getOrderDetail(Activity context, String orderId, DataResponse dataResponse);

    void refreshOrderState(Context context, String id, DataResponse dataResponse);
}
