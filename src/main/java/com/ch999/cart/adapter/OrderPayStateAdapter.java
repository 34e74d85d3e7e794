/*
 * Shows a list of recommended products, each with image, name and price, by binding them into the
 * confirm-order recommendation layout. That layout's original-price and check views are hidden
 * here. setList replaces the adapter's own copy of the data, and a tap on a row passes the product
 * id and ppid to the listener set on the adapter.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.databinding.ItemCartConfirmOrderRecommendBinding;
import com.ch999.cart.model.OrderPayStateEntity;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended products under a placed order; a tap hands the product's id and ppid on.
 */
public class OrderPayStateAdapter extends RecyclerView.Adapter<OrderPayStateAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int productId, int ppid);
    }

    private final Context context;
    /**
     * The adapter's own list; setList copies into it instead of keeping the caller's list.
     */
    private final List<OrderPayStateEntity.RecommendBean.ListBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public OrderPayStateAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Null clears the list, so the view shows no rows instead of failing.
     */
    public void setList(List<OrderPayStateEntity.RecommendBean.ListBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCartConfirmOrderRecommendBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderPayStateEntity.RecommendBean.ListBean item = list.get(position);
        ImageLoader.loadImage(item.getImagePath(), holder.binding.confirmOrderRecommendPic, R.mipmap.default_log);
        holder.binding.confirmOrderRecommendName.setText(item.getName());
        holder.binding.confirmOrderRecommendPrice.setText("¥" + item.getPrice());
        // The shared layout's original price and check mark have no meaning here and are hidden on
        // every bind.
        holder.binding.confirmOrderRecommendPriceOrignal.setVisibility(View.GONE);
        holder.binding.ivCheck.setVisibility(View.GONE);
        // The listener is read at click time, so one set after binding is still used; with none
        // set the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.getProductId(), item.getPpid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCartConfirmOrderRecommendBinding binding;

        ViewHolder(ItemCartConfirmOrderRecommendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
