package invoice;

/**
 * The invoice screens. type is one of InvoicePresenter's TYPE_ constants and tells which request
 * the result belongs to.
 */
public interface InvoiceView {
    void onSucc(int type, Object data);

    void onFail(int type, String msg);
}
