/*
 * Renders the user's delivery addresses as rows with a check icon. Rows that cannot be selected
 * are greyed out, and the row at selectedIndex is marked checked. Tapping a selectable row reports
 * it through OnAddressSelectListener, moves selectedIndex and redraws every row; tapping a
 * non-selectable row only shows a toast. The edit icon notifies the listener and opens the address
 * page in edit mode for that address.
 */
package com.ch999.product.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.LinkNavigator;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.scorpio.mylib.Tools.StringUtils;

public class UserAddressAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.AddressStockBean> {

    /**
     * Position whose icon is drawn checked; only selectable rows use it, so a value pointing at a
     * non-selectable row shows nothing checked.
     */
    private int selectedIndex;
    private OnAddressSelectListener listener; // 监听器

    public interface OnAddressSelectListener {
        void onAddressSelected(DetailNoCacheEntity.AddressStockBean addressBean, int position);
        void onEditAddress();
    }

    public UserAddressAdapter(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void setItemLayout() {
        setLayoutId(R.layout.item_product_detail_useraddr_text);
    }

    @Override
    protected void convertItem(RecyclerViewHolderCommon holder, DetailNoCacheEntity.AddressStockBean item, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_tile);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_mobile);
        RoundButton tv_tab = (RoundButton) holder.getView(R.id.item_address_text_tab);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tvHint = (TextView) holder.getView(R.id.address_hint);
        ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
        // City and address are concatenated and then parsed as HTML, so markup in either field is
        // rendered.
        tv_address.setText(Html.fromHtml(item.getCityName() + item.getAddress()));
        tv_title.setText(item.getConsignee());
        tv_phone.setText(item.getPhone());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_loc);
        tv_tab.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
        // Selectable rows are fully opaque and show a checked or unchecked icon. Other rows drop
        // to half opacity and show a disabled icon regardless of selectedIndex.
        if (item.getCanSelect()) {
            tv_title.setAlpha(1);
            tv_phone.setAlpha(1);
            tv_tab.setAlpha(1);
            tv_address.setAlpha(1);
            imageView.setImageResource(position == selectedIndex ? R.mipmap.icon_check_true_cart : R.mipmap.icon_check_false_cart);
        } else {
            tv_title.setAlpha(0.5f);
            tv_phone.setAlpha(0.5f);
            tv_tab.setAlpha(0.5f);
            tv_address.setAlpha(0.5f);
            imageView.setImageResource(R.mipmap.icon_check_uncheck_cart);
        }
        if (StringUtils.isEmpty(item.getErrorTip2())) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(item.getErrorTip2());
        }
        ivEdit.setOnClickListener(v -> onEditClick(item, holder, v));
    }

    @Override
    protected void bindClickListener(RecyclerViewHolderCommon holder, DetailNoCacheEntity.AddressStockBean data, int position) {
        super.bindClickListener(holder, data, position);
        holder.setItemClickListener(v -> onAddressClick(data, position, v));
    }

    private void onEditClick(DetailNoCacheEntity.AddressStockBean data, RecyclerViewHolderCommon holder, View v) {
        // listener must be set before an edit tap, since it is called without a null check; the id
        // goes into the bundle as a string.
        listener.onEditAddress();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditAddress",true);
        bundle.putString("editAddressId", ""+data.getId());
        LinkNavigator.INSTANCE.openUrlWithParams(holder.itemView.getContext(), "ReceiveAddress", bundle);
    }

    /**
     * The listener receives the tap before selectedIndex moves; notifyDataSetChanged then redraws
     * all rows, so both the old and the new icon update.
     */
    private void onAddressClick(DetailNoCacheEntity.AddressStockBean data, int position, View v) {
        if (data.getCanSelect()) {
            if (listener != null) {
                listener.onAddressSelected(data, position);
            }
            selectedIndex = position;
            notifyDataSetChanged();
        } else {
            ToastUtils2.showToast(v.getContext(), "地址异常，请及时修改");
        }
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh rows; the caller must notify the adapter for the icons to change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
