/*
 * View callback that receives one capital detail record to display.
 */
package app.finance.contract;

import com.ch999.finance.data.CapitalDetailData;

public interface CapitalDetailView {
    void showCapitalDetail(CapitalDetailData data);
}
