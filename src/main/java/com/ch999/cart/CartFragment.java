/*
 * Shows the basket as rows in a list with filter tabs above it. Each row's buttons call CartApi or
 * ProductApi, and on success they either edit the row in place or reload the whole list. Checked
 * rows are tracked as a set of unchecked basketIds that outlives reloads, so a row new to the
 * screen starts checked. After each change, basketChanged writes the basket's item count to
 * preferences and asks for the checked rows' total. unlisted counts the items a filter tab hides,
 * so the stored count stays that of the whole basket. Most requests go through Answer, which drops
 * replies once the fragment is detached.
 */
package com.ch999.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.DialogUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.product.data.ProductPartsAndServices;
import com.ch999.product.model.ProductApi;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cart.api.CartApi;
import okhttp3.Call;

/**
 * 购物车: the basket's rows (count, SKU, delete, check), the filter tabs, the checked rows'
 * total, the cart share and 结算, which opens the confirm screen with type "cart". The basket's
 * item count is kept in the "CART" preferences (cartNum) that the product page shows. The list is
 * loaded each time the cart shows and when bus 10032 says the basket changed.
 */
public class CartFragment extends Fragment {
    private final CartApi cartApi = new CartApi();
    private final ProductApi productApi = new ProductApi();
    /**
     * The rows now shown, replaced on every load or filter. Count and SKU changes edit these row
     * objects in place, and the adapter reads them directly.
     */
    private final List<CartListData.CartBean> rows = new ArrayList<>();
    /**
     * Tracks unchecked rather than checked ids, so rows arriving in a later load count as checked
     * without any extra step. Stale ids left after a reload are harmless, because checkedIds only
     * looks at current rows.
     */
    private final Set<Integer> unchecked = new HashSet<>();
    private final CartAdapter adapter = new CartAdapter();
    private LinearLayout filterBar;
    private TextView emptyText;
    private TextView totalText;
    /**
     * The last share answer shown. changeShareArea reads its shareId, and it is set before the
     * share dialog offering the area change opens.
     */
    private CartShareDateBean share;
    /** The basket's items that the chosen filter tab leaves out of the rows. */
    private int unlisted;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        filterBar = root.findViewById(R.id.ll_cart_filters);
        emptyText = root.findViewById(R.id.tv_cart_empty);
        totalText = root.findViewById(R.id.tv_cart_total);
        RecyclerView list = root.findViewById(R.id.rv_cart);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.findViewById(R.id.btn_cart_settle).setOnClickListener(v -> settle());
        root.findViewById(R.id.tv_cart_share).setOnClickListener(v -> createShare());
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so bus events can arrive while the view is gone.
        // onBusEvent checks for that case.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Bus 10032: a product was added to the basket elsewhere (the order-placed screen's recommendations). */
    @Subscribe
    public void onBusEvent(BusEvent event) {
        // loadData ends in showCart, which needs the views, so the event is skipped when the
        // fragment has no view.
        if (event.getCode() == 10032 && getView() != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the cart becomes visible, so changes made on other screens appear.
        loadData();
    }

    public void loadData() {
        cartApi.listBasket(getContext(), new Answer<CartListData>() {
            @Override
            void done(CartListData data) {
                // A full load resets unlisted, so the count stored next is just the sum of these
                // rows' counts.
                unlisted = 0;
                showCart(data);
            }
        });
    }

    private void showCart(CartListData data) {
        rows.clear();
        // A null cartList gives an empty cart, which shows the empty text and stores 0 items.
        if (data.cartList != null) {
            rows.addAll(data.cartList);
        }
        // Tabs are rebuilt only when the answer carries filters. Otherwise the existing tabs and
        // their highlight stay.
        if (data.filters != null) {
            showFilters(data.filters);
        }
        emptyText.setText(R.string.cart_empty);
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        basketChanged();
    }

    private void showFilters(List<CartListData.FilterBean> filters) {
        filterBar.removeAllViews();
        for (CartListData.FilterBean filter : filters) {
            TextView tab = new TextView(getContext());
            tab.setText(filter.name);
            tab.setPadding(16, 8, 16, 8);
            // The child count is 0 only while the first tab is being made, so each rebuild
            // highlights the first tab in red and the rest in grey.
            tab.setTextColor(filterBar.getChildCount() == 0 ? Color.parseColor("#F21C1C") : Color.parseColor("#333333"));
            tab.setOnClickListener(v -> {
                for (int i = 0; i < filterBar.getChildCount(); i++) {
                    ((TextView) filterBar.getChildAt(i)).setTextColor(Color.parseColor("#333333"));
                }
                tab.setTextColor(Color.parseColor("#F21C1C"));
                cartApi.filterBasket(getContext(), 0, filter.cartGroupType, new Answer<CartListData>() {
                    @Override
                    void done(CartListData data) {
                        // Adds the items this tab hides compared with what was listed. For
                        // example, 5 items listed and 2 returned makes unlisted 3, and the stored
                        // count is 3 + 2 = 5. Switching then to a tab with 4 items adds 2 − 4, so
                        // unlisted is 1 and the count is still 1 + 4 = 5.
                        unlisted += itemCount(rows) - itemCount(data.cartList);
                        showCart(data);
                    }
                });
            });
            filterBar.addView(tab);
        }
    }

    /** Stores the basket's item count for the product page's badge and asks for the checked rows' total. */
    private void basketChanged() {
        // The count covers hidden items too. apply() writes in the background, so the call returns
        // without waiting.
        requireContext().getSharedPreferences("CART", Context.MODE_PRIVATE).edit().putInt("cartNum", unlisted + itemCount(rows)).apply();
        List<Integer> ids = checkedIds();
        // With nothing checked, both totals show "0.00" and no price request is made.
        if (ids.isEmpty()) {
            totalText.setText(getString(R.string.cart_total, "0.00", "0.00"));
            return;
        }
        cartApi.queryActivePriceInfo(getContext(), new CartArrivalBody(ids), new ApiResponseValidator<CartArrivalData>(getContext()) {
            @Override
            public void onSucc(CartArrivalData data, String extraData, String extraMsg, int code) {
                // The reply may arrive after the user left the cart, and getString needs the
                // fragment attached.
                if (isAdded()) {
                    totalText.setText(getString(R.string.cart_total, data.totalPrice, data.discountPrice));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure's message takes the place of the total.
                totalText.setText(e.getMessage());
            }
        });
    }

    /**
     * Sums the count field, not the number of rows: rows with counts 2 and 3 give 5. A null list
     * gives 0.
     */
    private static int itemCount(List<CartListData.CartBean> list) {
        int count = 0;
        // Ids keep the rows' order and include only rows without a basketId in unchecked.
        for (CartListData.CartBean row : list == null ? Collections.<CartListData.CartBean>emptyList() : list) {
            count += row.count;
        }
        return count;
    }

    private List<Integer> checkedIds() {
        List<Integer> ids = new ArrayList<>();
        for (CartListData.CartBean row : rows) {
            if (!unchecked.contains(row.basketId)) {
                ids.add(row.basketId);
            }
        }
        return ids;
    }

    private void changeCount(CartListData.CartBean row, int count) {
        // Counts below 1 are ignored, so minus on a row of 1 does nothing, and removing a row goes
        // through delete.
        if (count < 1) {
            return;
        }
        cartApi.updateBasket(getContext(), row.basketId, count, 0, new Answer<String>() {
            @Override
            void done(String data) {
                // The count changes only after the server accepts it. row is the object held in
                // rows, so redrawing shows the new number.
                row.count = count;
                adapter.notifyDataSetChanged();
                basketChanged();
            }
        });
    }

    private void delete(CartListData.CartBean row) {
        cartApi.deleteBasket(getContext(), Collections.singletonList(new CartListData.CarPostBean(row.basketId, row.ppid)),
                new ApiResponseValidator<String>(getContext()) {
                    @Override
                    public void onSucc(String data, String extraData, String extraMsg, int code) {
                        if (!isAdded()) {
                            return;
                        }
                        // Removing the row and its id from unchecked without a reload keeps the
                        // other rows' checks as they are. When the last row goes, the empty text
                        // appears.
                        rows.remove(row);
                        unchecked.remove(row.basketId);
                        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                        basketChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showToast(getContext(), e.getMessage());
                    }
                });
    }

    /** Moves the row's product to the user's favourites. */
    private void collect(CartListData.CartBean row) {
        cartApi.batchCollect(getContext(), Collections.singletonList(new CartListData.CarPostBean(row.basketId, row.ppid)),
                new ApiResponseValidator<String>(getContext()) {
                    @Override
                    public void onSucc(String data, String extraData, String extraMsg, int code) {
                        // Shows the server's message, then reloads, since the collected row may
                        // have left the basket.
                        ToastUtils2.showToast(getContext(), extraMsg);
                        loadData();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showToast(getContext(), e.getMessage());
                    }
                });
    }

    /** The product's services, as the product page's sheet lists them; the chosen one is added to the row. */
    private void chooseService(CartListData.CartBean row) {
        productApi.getPartsAndServices(requireContext(), String.valueOf(row.ppid), new ApiResponseValidator<ProductPartsAndServices>(getContext()) {
            @Override
            public void onSucc(ProductPartsAndServices data, String extraData, String extraMsg, int code) {
                if (!isAdded()) {
                    return;
                }
                // A null service list becomes an empty one, so the dialog opens with no choices
                // instead of failing.
                List<ProductPartsAndServices.ServiceBean> services = data.getServices() == null ? new ArrayList<>() : data.getServices();
                String[] names = new String[services.size()];
                for (int i = 0; i < names.length; i++) {
                    // Each entry pairs the service's name with its price, such as "name  ¥99". The
                    // tapped index picks the same entry from services.
                    names[i] = services.get(i).getName() + "  ¥" + services.get(i).getPrice();
                }
                new AlertDialog.Builder(requireContext()).setTitle(R.string.cart_service)
                        .setItems(names, (d, which) -> appendService(row, services.get(which).getId())).show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(getContext(), e.getMessage());
            }
        });
    }

    private void appendService(CartListData.CartBean row, String serviceId) {
        // The row's basketId goes as a string. After success the whole list reloads to show the
        // added service.
        productApi.appendBasketService(requireContext(), String.valueOf(row.basketId), serviceId, new ApiResponseValidator<String>(getContext()) {
            @Override
            public void onSucc(String data, String extraData, String extraMsg, int code) {
                ToastUtils2.showToast(getContext(), extraMsg);
                loadData();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(getContext(), e.getMessage());
            }
        });
    }

    /** The product's SKUs to choose from; the chosen one replaces the row's. */
    private void changeSku(CartListData.CartBean row) {
        cartApi.getSkus(getContext(), String.valueOf(row.ppid), new Answer<List<ProductSkusBean>>() {
            @Override
            void done(List<ProductSkusBean> skus) {
                String[] titles = new String[skus.size()];
                for (int i = 0; i < titles.length; i++) {
                    // The stock text is added after two spaces, only when it is not empty.
                    titles[i] = skus.get(i).getTitle() + (TextUtils.isEmpty(skus.get(i).getStock()) ? "" : "  " + skus.get(i).getStock());
                }
                new AlertDialog.Builder(requireContext()).setTitle(R.string.cart_change_sku)
                        .setItems(titles, (d, which) -> changeSpec(row, String.valueOf(skus.get(which).getPpid())))
                        .show();
            }
        });
    }

    private void changeSpec(CartListData.CartBean row, String ppid) {
        String basketId = String.valueOf(row.basketId);
        // Two requests in a row. changeSpec gets the new product's details, then
        // addCartByChangeSpec moves the basket entry to the chosen ppid. The row changes only
        // after both succeed; if either fails, a toast appears and the row stays as it was.
        cartApi.changeSpec(getContext(), basketId, ppid, false, 0, new Answer<CartProductSpecData>() {
            @Override
            void done(CartProductSpecData spec) {
                cartApi.addCartByChangeSpec(getContext(), basketId, ppid, "", "", "", 0, new Answer<String>() {
                    @Override
                    void done(String data) {
                        // The row's fields come from the first answer, spec, not from the ppid
                        // string that was picked.
                        row.ppid = spec.ppid;
                        row.name = spec.name;
                        row.skuName = spec.skuName;
                        row.price = spec.price;
                        adapter.notifyDataSetChanged();
                        basketChanged();
                    }
                });
            }
        });
    }

    private void settle() {
        // Settling needs at least one checked row. With none, a toast appears and no request is
        // sent.
        List<Integer> ids = checkedIds();
        if (ids.isEmpty()) {
            ToastUtils2.showToast(getContext(), getString(R.string.cart_choose_goods));
            return;
        }
        cartApi.settlementVerify(getContext(), ids, new ArrayList<>(), new ApiResponseValidator<DialogBean>(getContext()) {
            @Override
            public void onSucc(DialogBean dialog, String extraData, String extraMsg, int code) {
                if (!isAdded()) {
                    return;
                }
                // If the check returns a dialog with a message, the user must confirm it before
                // continuing. Otherwise the confirm screen opens at once.
                if (dialog != null && !TextUtils.isEmpty(dialog.getMessage())) {
                    DialogUtils.showDialog(requireActivity(), dialog, (d, which) -> openConfirm(ids), null);
                } else {
                    openConfirm(ids);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(getContext(), e.getMessage());
            }
        });
    }

    private void openConfirm(List<Integer> ids) {
        Bundle bundle = new Bundle();
        // Ids are joined with commas, so [12, 34] becomes "12,34".
        bundle.putString("id", TextUtils.join(",", ids));
        bundle.putString("type", "cart");
        new Router.RouterBuilder().params(bundle).path(RoutePaths.ORDER_CONFIRM).context(getContext()).open();
    }

    private void createShare() {
        JSONObject body = new JSONObject();
        // Shares the checked rows. An empty selection still sends an empty "basketIds" list.
        body.put("basketIds", checkedIds());
        cartApi.addCartShare(getContext(), body, new Answer<CartShareDateBean>() {
            @Override
            void done(CartShareDateBean data) {
                showShare(data);
            }
        });
    }

    private void showShare(CartShareDateBean data) {
        // Kept so a later area change can send this share's id. The same dialog opens again with
        // each new answer.
        share = data;
        new AlertDialog.Builder(requireContext()).setTitle(R.string.cart_share)
                .setMessage(data.shareUrl + "\n" + getString(R.string.cart_share_area, data.areaName))
                .setPositiveButton(R.string.cart_share, (d, which) -> {
                    // The share screen gets the link both as the page address and as the text
                    // message.
                    ShareData shareData = new ShareData(getString(R.string.cart_share), 0);
                    shareData.setTitle(getString(R.string.cart_share));
                    shareData.setUrl(data.shareUrl);
                    shareData.setSmscontent(data.shareUrl);
                    startActivity(new Intent(getContext(), MyShareActivity.class).putExtra("data", shareData));
                })
                .setNeutralButton(R.string.cart_share_change_area, (d, which) -> askArea())
                .show();
    }

    /** A place typed in, then one of the places found, whose street becomes the share's area. */
    private void askArea() {
        Context context = requireContext();
        EditText keyword = new EditText(context);
        new AlertDialog.Builder(context).setTitle(R.string.cart_share_change_area).setView(keyword)
                .setPositiveButton(android.R.string.ok, (d, which) -> cartApi.getAddressByKeyword(context,
                        BaseInfo.getInstance(context).getInfo().getCityId(), keyword.getText().toString(), new Answer<List<AddrData>>() {
                            @Override
                            void done(List<AddrData> places) {
                                String[] names = new String[places.size()];
                                for (int i = 0; i < names.length; i++) {
                                    names[i] = places.get(i).getName();
                                }
                                // The picked index selects the same place from places.
                                new AlertDialog.Builder(context).setItems(names, (d2, i) -> changeShareArea(places.get(i))).show();
                            }
                        }))
                .show();
    }

    private void changeShareArea(AddrData place) {
        cartApi.getStreetByPosition(getContext(), place, new Answer<StreetDataForLoc>() {
            @Override
            void done(StreetDataForLoc street) {
                JSONObject body = new JSONObject();
                // Sends the share id with the street and its name. The answer reopens the share
                // dialog with the new area.
                body.put("shareId", share.shareId);
                body.put("streetId", street.streetId);
                body.put("areaName", street.streetName);
                cartApi.editCartShareArea(getContext(), body, new Answer<CartShareDateBean>() {
                    @Override
                    void done(CartShareDateBean data) {
                        showShare(data);
                    }
                });
            }
        });
    }

    /** A request whose failure is told in a toast; answers that come after the cart closed are dropped. */
    private abstract class Answer<T> extends ResultCallback<T> {
        /**
         * Takes the fragment's context when the request is created; it is null if the fragment is
         * already detached.
         */
        Answer() {
            super(CartFragment.this.getContext());
        }

        abstract void done(T data);

        @Override
        public void onError(Call call, Exception e, int id) {
            // The error toast appears only while the fragment is attached.
            if (isAdded()) {
                ToastUtils2.showToast(getContext(), e.getMessage());
            }
        }

        /**
         * The response is cast to T with no runtime check. A reply of another type would fail when
         * done uses it.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onSucc(Object response, String extraData, String extraMsg, int id) {
            // The attached check runs before done, because done bodies call requireContext and
            // similar methods, which throw once the fragment is detached.
            if (isAdded()) {
                done((T) response);
            }
        }
    }

    private class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
            // inflated row view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CartListData.CartBean row = rows.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_cart_name)).setText(row.name);
            ((TextView) item.findViewById(R.id.tv_cart_sku)).setText(row.skuName);
            ((TextView) item.findViewById(R.id.tv_cart_price)).setText("¥" + row.price);
            ((TextView) item.findViewById(R.id.tv_cart_count)).setText(String.valueOf(row.count));
            CheckBox check = item.findViewById(R.id.cb_cart_item);
            // A recycled view still carries the listener for its previous row. Removing it before
            // setChecked stops that old listener from changing another row's id and triggering
            // basketChanged.
            check.setOnCheckedChangeListener(null);
            check.setChecked(!unchecked.contains(row.basketId));
            check.setOnCheckedChangeListener((v, checked) -> {
                if (checked) {
                    unchecked.remove(row.basketId);
                } else {
                    unchecked.add(row.basketId);
                }
                // Every tick or untick rewrites the stored count and asks for a new total.
                basketChanged();
            });
            item.findViewById(R.id.tv_cart_sku).setOnClickListener(v -> changeSku(row));
            // Each tap reads row.count at that moment, so the new count is one less or one more
            // than the count shown.
            item.findViewById(R.id.btn_cart_minus).setOnClickListener(v -> changeCount(row, row.count - 1));
            item.findViewById(R.id.btn_cart_plus).setOnClickListener(v -> changeCount(row, row.count + 1));
            item.findViewById(R.id.btn_cart_delete).setOnClickListener(v -> delete(row));
            item.findViewById(R.id.btn_cart_collect).setOnClickListener(v -> collect(row));
            item.findViewById(R.id.btn_cart_service).setOnClickListener(v -> chooseService(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
