package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders the chat has fetched for the user. Kept in memory.
 */
public class OrderCache {
    private static final OrderCache instance = new OrderCache();
    private final List<Object> orders = new ArrayList<>();

    public static OrderCache getInstance() {
        return instance;
    }

    public synchronized void saveOrders(List<?> list) {
        orders.clear();
        orders.addAll(list);
    }
}
