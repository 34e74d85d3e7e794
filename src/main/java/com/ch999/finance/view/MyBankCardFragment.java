/*
 * Lists the user's bank cards and lets each one be deleted or set as the default through the list
 * presenter. onCreateView builds the page, creates the presenter, starts the first load at once
 * and returns the page root as the fragment's view. Each warning from the presenter reloads the
 * whole list. showBankCards clears the page before redrawing, so repeated loads replace the rows
 * instead of adding to them.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.finance.contract.BankCardListContract;
import app.finance.request.BankCardManageApi;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.presenter.BankCardListPresenter;

import java.util.List;

/**
 * The user's bank cards: each can be deleted or made the default.
 */
public class MyBankCardFragment extends Fragment implements BankCardListContract.BankCardListView {
    private FinancePage page;
    private BankCardListContract.BankCardListPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new FinancePage(inflater, container);
        requireActivity().setTitle("我的银行卡");
        // presenter is set only through setPresenter. The load on the next line relies on that
        // call having run inside this constructor.
        new BankCardListPresenter(this, new BankCardManageApi());
        presenter.loadBankCards(getContext());
        return page.root;
    }

    @Override
    public void setPresenter(BankCardListContract.BankCardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showLoading() {
        page.loading(true);
    }

    @Override
    public void hideLoading() {
        page.loading(false);
    }

    @Override
    public void showTip(String msg) {
        page.tip(msg);
    }

    /** A card was deleted or made the default: the list is read again. */
    @Override
    public void showWarning(String msg) {
        page.tip(msg);
        presenter.loadBankCards(getContext());
    }

    @Override
    public void showBankCards(List<BankCardEntity> bankCardEntities) {
        page.clear();
        // Each card gets its own pair of buttons. The lambdas capture that card, so a tap always
        // acts on the id of the card in its own row.
        for (BankCardEntity card : bankCardEntities) {
            page.line(card.getBankName() + " " + card.getCardNo());
            page.rowButton("删除", v -> presenter.deleteBankCard(getContext(), card.getId()));
            page.rowButton("设为默认", v -> presenter.setDefaultCard(getContext(), card.getId()));
        }
    }
}
