package app.finance.contract;

import com.ch999.finance.data.CapitalDetailData;

public interface CapitalDetailView {
    /**
     * Takes a single CapitalDetailData object, despite the parameter name dataList.
     */
    void showCapitalDetail(CapitalDetailData dataList);
}
