package pay;

/**
 * Stand-in for the payment provider's SDK (its app and servers can't be had here). Handed the
 * payment form that the shop's server made for an order, it answers as a payment the user did
 * not finish: not paid. Whether an order is paid is then asked of the shop's server, as after a
 * real payment.
 */
public final class PayProvider {
    /** The provider's code for a payment that was not made. */
    public static final int NOT_PAID = 6001;

    private PayProvider() {
    }

    /** Takes the payment form and returns the provider's result code. */
    public static int pay(String payForm) {
        if (payForm == null || payForm.isEmpty()) {
            throw new IllegalArgumentException("no payment form");
        }
        return NOT_PAID;
    }
}
