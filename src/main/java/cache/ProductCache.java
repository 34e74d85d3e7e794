/*
 * Keeps each saved product under its getPpid value in insertion order. Saving a ppid again
 * replaces the stored product but keeps its first position. Both methods lock the one shared
 * instance.
 */
package cache;

import com.ch999.imjiuji.realm.object.IMProductDataBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The products the chat has shown, by ppid. Kept in memory.
 */
public class ProductCache {
    private static final ProductCache instance = new ProductCache();
    private final Map<String, IMProductDataBean> products = new LinkedHashMap<>();

    public static ProductCache getInstance() {
        return instance;
    }

    public synchronized void saveProducts(Iterable<IMProductDataBean> list) {
        for (IMProductDataBean product : list) {
            products.put(product.getPpid(), product);
        }
    }
}
