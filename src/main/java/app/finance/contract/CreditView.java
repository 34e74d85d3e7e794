/*
 * View callbacks for credit data, with onFail carrying an error string.
 */
package app.finance.contract;

import com.ch999.finance.data.CreditData;

public interface CreditView {
    void showCredit(CreditData creditData);

    void onFail(String error);
}
