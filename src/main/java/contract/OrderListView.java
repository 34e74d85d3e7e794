package contract;

/**
 * The order search screen: the search history and the orders found. The boolean tells cached
 * data (true) from a network result (false).
 */
public interface OrderListView {
    void showError(String msg);

    void showSearchHistory(Object data, boolean isCache);

    void showOrdersError(String msg);

    void showOrders(Object data, boolean isCache);
}
