/*
 * Builds the pages of an instalment dialog, where each page shows the instalment detail at the
 * same index as its tab title. instantiateItem inflates a page and looks at whether the detail has
 * children. If it does, the page gets a nested child list; otherwise it gets a flat list of
 * monthly-payment rows. The view is then added to the pager container and used as the page key.
 * setLinkInfo and setCoordinatorLayout supply state that pages read when they are bound or
 * touched, so both should be called before pages are created. Checking a row in the flat list
 * writes its position into the fragment's selectedIndex.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.commonUI.BaseRecyclerViewDivider;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.RoundDrawable;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity.InstalmentBean;
import com.ch999.product.utils.CheckBoxUtils;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StageDialogPagerAdapter extends PagerAdapter {

    private Context context;
    private ProductDetailFragment fragment;
    /**
     * Indexed by page position, but getCount counts titles, so this must hold at least as many
     * entries as titles.
     */
    private List<InstalmentBean.DetailBean> details;

    private final ArrayList<String> titles;
    private String title;
    // 触摸相关
    private float lastTouchY;
    /**
     * lastTouchY is set only on ACTION_DOWN and currentTouchY on each move; both are shared by
     * every page, so the latest press on any list is the baseline.
     */
    private float currentTouchY;
    /**
     * Stays null until setCoordinatorLayout is called; while null both touch handlers do nothing
     * and return false.
     */
    private CoordinatorLayout coordinatorLayout;

    // 分期链接信息
    private String linkName;
    /**
     * linkName decides whether the generated link row is shown; linkUrl is the base of that row's
     * target.
     */
    private String linkUrl;

    /**
     * When details is null, one DetailBean is built per childenBean by copying its fields, so
     * childenBeans must then be non-null; a non-null details list is kept as given.
     */
    public StageDialogPagerAdapter(Context context, ProductDetailFragment fragment,
                                   List<InstalmentBean.DetailBean> details,
                                   List<InstalmentBean.DetailBean.ChildenBean> childenBeans,
                                   ArrayList<String> titles, String title) {
        this.context = context;
        this.fragment = fragment;
        if (details == null) {
            this.details = new ArrayList<>();
            for (InstalmentBean.DetailBean.ChildenBean childenBean : childenBeans) {
                InstalmentBean.DetailBean detailBean = new InstalmentBean.DetailBean(
                        childenBean.getName(),
                        childenBean.getOfficialLabelText(),
                        childenBean.getTips(),
                        childenBean.getTip2(),
                        childenBean.getTip3(),
                        childenBean.getType(),
                        childenBean.isIsBaitiao(),
                        childenBean.getImagePath(),
                        childenBean.getList(),
                        childenBean.getChilden());
                this.details.add(detailBean);
            }
        } else {
            this.details = details;
        }
        this.titles = titles;
        this.title = title;
    }

    @Override
    public int getCount() {
        // The page count follows titles, while instantiateItem indexes details with the same
        // position.
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title for an empty list instead of indexing it.
        if (titles.size() == 0) {
            return "";
        }
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stage_list, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.stage_info_linear);
        LinearLayout rlChild = view.findViewById(R.id.rl_child);
        // A detail with a non-empty children list goes to bindChildItem; a null or empty one goes
        // to bindListItem. The visibilities set for the child branch here are reversed inside
        // bindChildList.
        if (details.get(position).getChilden() != null && details.get(position).getChilden().size() > 0) {
            LogUtils.log("testStage:bindChildItem->" + position);
            linearLayout.setVisibility(View.GONE);
            rlChild.setVisibility(View.VISIBLE);
            bindChildItem(view, position);
        } else {
            LogUtils.log("testStage:bindListItem->" + position);
            linearLayout.setVisibility(View.VISIBLE);
            rlChild.setVisibility(View.GONE);
            bindListItem(view, position);
        }
        // The view is both added to the container and returned as the key, which isViewFromObject
        // compares by identity and destroyItem removes.
        container.addView(view);
        return view;
    }

    private void bindChildItem(View view, int position) {
        bindChildList(view, position);
    }

    /**
     * Shows the stage info layout and hides rl_child, then fills the list with
     * StageDialogList3Adapter over the children, passing the parent's image path. Unlike
     * bindListItem, it adds a divider, uses a plain white list background instead of rounded
     * corners, and moves the links into the list footer.
     */
    private void bindChildList(View view, int position) {
        LinearLayout linearLayout = view.findViewById(R.id.stage_info_linear);
        view.findViewById(R.id.rl_child).setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout llLinks = view.findViewById(R.id.layout_installment_links);
        RecyclerView list = view.findViewById(R.id.list);
        // Both touch handlers share the same touch fields; see onListTouch.
        list.setOnTouchListener((v, event) -> onChildTouch(v, event));
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.addItemDecoration(new BaseRecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, ColorUtils.getColor(R.color.es_b)));
        InstalmentBean.DetailBean detailBean = details.get(position);
        BaseQuickAdapter<InstalmentBean.DetailBean.ChildenBean, StageDialogHolder> adapter = new StageDialogList3Adapter(detailBean.getChilden(), detailBean.getImagePath());
        list.setAdapter(adapter);

        // 设置提示文本
        TextView tvTips = view.findViewById(R.id.tv_stage_header_hint);
        if (android.text.TextUtils.isEmpty(detailBean.getTip3())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(detailBean.getTip3());
        }

        setWhiteBackground(view);
        list.setBackgroundColor(ColorUtils.getColor(R.color.es_w));

        // The row is inflated and given its click handler even when the check below leaves it
        // unattached.
        View linkContainer = LayoutInflater.from(context).inflate(R.layout.item_installment_link, llLinks, false);
        TextView tvLinkName = linkContainer.findViewById(R.id.tv_link_name);
        tvLinkName.setText(linkName);
        linkContainer.setOnClickListener(v -> onChildLinkClick(detailBean, v));

        // The link row is attached only when setLinkInfo supplied a non-empty name and CollectionUtils.isNotEmpty
        // passes for the plan list or for the children.
        if (!StringUtils.isEmpty(linkName) && (CollectionUtils.isNotEmpty(detailBean.getList()) || CollectionUtils.isNotEmpty(detailBean.getChilden()))) {
            llLinks.addView(linkContainer);
        }

        // The cast relies on llLinks carrying LinearLayout params from the layout; the 5 dp top
        // margin spaces the footer from the last child row.
        ViewGroup.LayoutParams layoutParams = llLinks.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).setMargins(0, SizeUtils.dp2px(5.0F), 0, 0);

        // 链接区域移出布局，改作列表的底部视图
        linearLayout.removeView(llLinks);
        // The removal above must come first, because Android throws IllegalStateException when a
        // view that still has a parent is added to another.
        adapter.setFooterView(llLinks);
    }

    /**
     * Binds a flat page in this order: header hint, rounded white list, then the link column, then
     * StageDialogListAdapter over the detail's plan list. The link column holds the optional
     * generated link plus one row per LinkItem. Unlike the child page, the links stay in the
     * layout rather than becoming a footer.
     */
    private void bindListItem(View view, int position) {
        InstalmentBean.DetailBean detailBean = details.get(position);
        RecyclerView list = view.findViewById(R.id.list);
        list.setOnTouchListener((v, event) -> onListTouch(v, event));

        // 分期链接容器
        LinearLayout llLinks = view.findViewById(R.id.layout_installment_links);

        // 设置提示文本
        TextView tvTips = view.findViewById(R.id.tv_stage_header_hint);
        if (android.text.TextUtils.isEmpty(detailBean.getTip3())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(detailBean.getTip3());
        }

        // 设置白色背景
        setWhiteBackground(view);

        // 设置圆角背景的分期列表
        setRoundedBackground(list);

        // 创建分期链接
        View linkContainer = LayoutInflater.from(context).inflate(R.layout.item_installment_link, llLinks, false);
        TextView tvLinkName = linkContainer.findViewById(R.id.tv_link_name);
        tvLinkName.setText(linkName);
        linkContainer.setOnClickListener(v -> onLinkClick(detailBean, v));

        // 有链接名称且有分期详情时，添加分期链接
        if (!StringUtils.isEmpty(linkName) && (CollectionUtils.isNotEmpty(detailBean.getList()) || CollectionUtils.isNotEmpty(detailBean.getChilden()))) {
            llLinks.addView(linkContainer);
        }

        // 添加详情中自带的链接列表
        if (detailBean.getLinkItems() != null && !detailBean.getLinkItems().isEmpty()) {
            // Each LinkItem adds its own row after the generated link, so it sits below it, and
            // opens the item's URL on tap.
            for (InstalmentBean.DetailBean.LinkItem item : detailBean.getLinkItems()) {
                View linkItemContainer = LayoutInflater.from(context).inflate(R.layout.item_installment_link, llLinks, false);
                TextView tvItemName = linkItemContainer.findViewById(R.id.tv_link_name);
                tvItemName.setText(item.getText());
                linkItemContainer.setOnClickListener(v -> onLinkItemClick(item, v));
                llLinks.addView(linkItemContainer);
            }
        }

        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // false hides each row's check box.
        RecyclerViewAdapterCommon<InstalmentBean.DetailBean.ListBean> adapter = new StageDialogListAdapter(false);
        list.setAdapter(adapter);
        // The cast requires getList to return an ArrayList or null; any other List type throws
        // ClassCastException here.
        adapter.setData((ArrayList<InstalmentBean.DetailBean.ListBean>) detailBean.getList());
    }

    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Returns false in every case so the RecyclerView still receives the event. On ACTION_DOWN it
     * records the raw Y and asks the coordinator layout not to intercept. On ACTION_MOVE it
     * repeats that request while the finger is less than 10 px below the down point, which
     * includes any upward move. Example: down at 500, move to 505 gives 5 and the request is sent;
     * move to 530 gives 30 and no request is sent.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        if (coordinatorLayout == null) {
            return false;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                coordinatorLayout.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                currentTouchY = event.getRawY();
                if (currentTouchY - lastTouchY < 10) {
                    coordinatorLayout.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return false;
    }

    /**
     * Identical to onListTouch, attached to the list of child pages.
     */
    private boolean onChildTouch(View v, MotionEvent event) {
        if (coordinatorLayout == null) {
            return false;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                coordinatorLayout.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                currentTouchY = event.getRawY();
                if (currentTouchY - lastTouchY < 10) {
                    coordinatorLayout.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return false;
    }

    private void setRoundedBackground(RecyclerView recyclerView) {
        // RoundDrawable is used as a GradientDrawable filled white with 6 dp corners.
        android.graphics.drawable.GradientDrawable gradientDrawable = new RoundDrawable();
        gradientDrawable.setColor(ColorUtils.getColor(R.color.es_w));
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(6.0F));
        recyclerView.setBackground(gradientDrawable);
    }

    private void setWhiteBackground(View view) {
        view.setBackgroundColor(ColorUtils.getColor(R.color.es_w));
    }

    // 处理分期链接点击事件
    private void onLinkClick(InstalmentBean.DetailBean detailBean, View view) {
        // Appends the detail's type as a query parameter: linkUrl "a/b" with type 3 gives
        // "a/b?type=3".
        new Router.RouterBuilder().url(linkUrl+"?type="+detailBean.getType()).context(context).go();
    }

    private void onChildLinkClick(InstalmentBean.DetailBean detailBean, View view) {
        // Same target as onLinkClick; the child page routes with the parent detail's type.
        new Router.RouterBuilder().url(linkUrl+"?type="+detailBean.getType()).context(context).go();
    }

    // 处理LinkItem点击事件
    private void onLinkItemClick(InstalmentBean.DetailBean.LinkItem item, View view) {
        new Router.RouterBuilder().url(item.getUrl()).context(context).go();
    }

    // 设置分期链接相关信息
    public void setLinkInfo(String paymentsName, String paymentsUrl) {
        // Pages already bound keep their link row text and visibility, but their click handlers
        // read linkUrl at tap time and so see the new value.
        this.linkName = paymentsName;
        this.linkUrl = paymentsUrl;
    }

    /**
     * Flat plan-list adapter that keeps one checked row across positions by remembering each
     * position's check box.
     */
    private class StageDialogListAdapter extends RecyclerViewAdapterCommon<InstalmentBean.DetailBean.ListBean> {
        /**
         * Maps each position to the check box last bound there, so the previously checked box can
         * be unchecked directly without a rebind.
         */
        private final SparseArray<CheckBox> checkBoxes = new SparseArray<>();
        /**
         * -1 means nothing is checked; get(-1) on the sparse array returns null, which the
         * listener's null check skips.
         */
        private int selectedPosition = -1;
        private boolean showCheckBox = true;

        public StageDialogListAdapter(boolean showCheckBox) {
            super();
            this.showCheckBox = showCheckBox;
        }

        @Override
        protected void setItemLayout() {
            setLayoutId(R.layout.item_product_detail_stage_dialog_list);
        }

        @Override
        protected void convertItem(RecyclerViewHolderCommon holder, InstalmentBean.DetailBean.ListBean item, int position) {
            // 找到各个视图组件
            CheckBox checkBox = (CheckBox) holder.getView(R.id.stage_checkbox);
            checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            TextView tvprice = (TextView) holder.getView(R.id.stage_price);
            TextView tvtip = (TextView) holder.getView(R.id.tvTips);
            TextView tvinfo = (TextView) holder.getView(R.id.stage_info);

            tvinfo.setText(item.getDescription()); // 设置说明
            // Rows with a tip show it and indent the description by 10 dp. Rows without one keep
            // the tip INVISIBLE, so it still takes space, and get no indent.
            if (!StringUtils.isEmpty(item.getTips())) {
                tvtip.setVisibility(View.VISIBLE);
                tvtip.setText(item.getTips());
                tvinfo.setPadding(DensityUtils.dp2px(StageDialogPagerAdapter.this.context, 10.0F), 0, 0, 0);
            } else {
                tvtip.setVisibility(View.INVISIBLE);
                tvinfo.setPadding(0, 0, 0, 0);
            }
            // Replaces the full-width currency sign with the half-width one; getMonthPays must not
            // return null.
            tvprice.setText(item.getMonthPays().replace("￥", "¥"));

            // The listener is reassigned on each bind and captures that bind's position; only a
            // check, not an uncheck, changes state.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // 取消之前选中的复选框
                        if (CheckBoxUtils.isNotNull(checkBoxes.get(selectedPosition))) {
                            // Unchecking the old box fires this listener again with isChecked
                            // false, which does nothing.
                            checkBoxes.get(selectedPosition).setChecked(false);
                        }
                        // 更新当前选中的位置
                        selectedPosition = position;
                        // Writes the choice straight into the fragment's public field.
                        fragment.selectedIndex = position;
                    }
                }
            });

            // Stored after the listener is set, so the map holds the box last bound for each
            // position.
            checkBoxes.put(position, checkBox);
        }
    }
}
