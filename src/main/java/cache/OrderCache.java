package cache;

import com.ch999.imjiuji.model.IMOrderListNewBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders the chat has fetched for the user, by order id. Kept in memory.
 */
public class OrderCache {
    private static final OrderCache instance = new OrderCache();
    private final Map<String, IMOrderListNewBean.OrderBean> orders = new LinkedHashMap<>();

    public static OrderCache getInstance() {
        return instance;
    }

    public synchronized void saveOrders(List<IMOrderListNewBean.OrderBean> list) {
        for (IMOrderListNewBean.OrderBean order : list) {
            orders.put(order.orderId, order);
        }
    }

    /** The order with this id, or null when none was fetched. */
    public synchronized IMOrderListNewBean.OrderBean getOrder(String orderId) {
        return orders.get(orderId);
    }
}
