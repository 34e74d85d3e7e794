package orderlist;

/**
 * The order list screen and what its presenter reports to it.
 */
public interface OrderListContract {

    interface OnMessageListener {
        /**
         * isCache is true for a list read from the cache, false for a network result.
         */
        void showOrderList(Object data, boolean isCache);

        void onFail(String msg);
    }
}
