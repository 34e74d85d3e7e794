/*
 * View callbacks for a capital record list, with a separate error path.
 */
package app.finance.contract;

import com.ch999.finance.data.CapitalData;

import java.util.List;

public interface CapitalView {
    void showError(String msg);

    void showCapitalList(List<CapitalData> dataList);
}
