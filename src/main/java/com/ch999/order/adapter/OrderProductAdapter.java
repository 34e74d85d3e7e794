/*
 * Adapts one order's products to rows of item_order_product, with getView filling in the image,
 * name, description and price. getCount returns count rather than the list size, so only the first
 * count products are drawn; setCount changes that number and redraws.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * The products of one order-list row. count is how many rows show: folded, the first 3; the list
 * row's fold toggle sets it to all of them and back.
 */
public class OrderProductAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewMyOrderData.OrderDataBean.ProductsBean> products;
    private int count;

    public OrderProductAdapter(Context context, NewMyOrderData.OrderDataBean order) {
        this.context = context;
        // A null product list becomes empty, which gives count 0.
        this.products = order.getProducts() == null ? Collections.emptyList() : order.getProducts();
        // Starts folded: 5 products show 3, and 2 products show 2.
        this.count = Math.min(products.size(), 3);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Callers must pass at most products.size(), since getView reads products.get(position) for
     * each position below count.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public NewMyOrderData.OrderDataBean.ProductsBean getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in every field, so nothing from its old product stays on
        // screen.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
        NewMyOrderData.OrderDataBean.ProductsBean product = getItem(position);
        ImageLoader.loadImage(product.getImg(), (ImageView) view.findViewById(R.id.iv_order_product), R.mipmap.default_log);
        ((TextView) view.findViewById(R.id.tv_order_product_name)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.tv_order_product_desc)).setText(product.getDesc());
        ((TextView) view.findViewById(R.id.tv_order_product_price)).setText(product.getPrice2());
        return view;
    }
}
