/*
 * View callbacks for wallet notices, sent-code messages and errors, bound to BillQueryPresenter
 * through BaseView.
 */
package app.finance.contract;

import com.ch999.finance.common.BaseView;
import com.ch999.finance.presenter.BillQueryPresenter;

public interface WalletView extends BaseView<BillQueryPresenter> {
    void showNotice(String txt);

    void showCodeSent(String msg);

    void showError(String msg);
}
