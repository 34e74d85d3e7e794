/*
 * Fragment that lists the products of the category named by its "categoryId" argument. Once its
 * view exists it starts one load for page 1, and onSucc or onFail then replaces the single
 * products section.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.persenter.TopicActPresenter;
import com.ch999.topic.view.TopicRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动详情: the products of one activity category (argument "categoryId"), first page.
 */
public class TopicActFragment extends Fragment {
    private LinearLayout products;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The only section in the fragment, so each result or message fully replaces the last one.
        products = TopicRows.section(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new TopicActPresenter(this).loadActDetails(requireContext(), 1, requireArguments().getString("categoryId"));
    }

    public void onSucc(TopicActDetailsData data) {
        List<String> rows = new ArrayList<>();
        for (Object product : data.getMoreproduct().getProduct()) {
            // Map items show their "name" entry (the text "null" when there is none), and other
            // items show their string form.
            rows.add(String.valueOf(product instanceof Map ? ((Map<?, ?>) product).get("name") : product));
        }
        TopicRows.fill(products, "活动商品", rows, null);
    }

    public void onFail(String message) {
        // The message becomes the header and no rows follow.
        TopicRows.fill(products, message, new ArrayList<>(), null);
    }
}
