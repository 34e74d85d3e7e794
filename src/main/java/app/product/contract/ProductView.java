package app.product.contract;

/**
 * A screen that shows one product request's result.
 */
public interface ProductView {
    void onFail(String message);

    void showError(String message);

    void onSucc(Object data);
}
