/*
 * Shows a store screen built from plain row sections: when it opens it asks for the stores near
 * the saved position, the saved city's pickup stores and the list of all stores. The search row
 * sends one keyword to three searches: store hits, map places and the city's stores. Each answer
 * replaces its own section, and failures add rows to the state section. Nearby and pickup stores
 * both arrive through onSucc, so the first item's type, or the nearLoaded flag for an empty list,
 * decides which section a list fills. Tapping a store row opens its detail screen.
 */
package com.ch999.topic.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UrlRouteUtil;
import com.ch999.topic.R;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.persenter.AlwaysStorePresenter;
import com.ch999.topic.persenter.CitySearchPresenter;
import com.ch999.topic.persenter.StorePresenter;
import com.ch999.topic.persenter.ZtdPresenter;
import com.ch999.topic.request.TopicRequests;
import com.ch999.util.BaseData;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import citysearch.CityView;
import okhttp3.Call;

/**
 * 门店列表: the stores near the user, all stores with their services, the city's pickup stores,
 * and a search of stores (the keyword's suggestions and the city's stores from the user's
 * position) and of the city's map places by keyword; a store opens its detail
 * (route app/native/topic/stores).
 */
@ParamTransfer("app/native/topic/stores")
public class StoreListActivity extends AppCompatActivity
        implements BaseResCallback, AlwaysStoreInterface.IAlwaysStoreView, CityView {
    /**
     * Sections are stacked in the order they are created in onCreate, so this order is the order
     * shown on screen; state sits last and collects the loading row and error messages.
     */
    private LinearLayout search, cityStores, places, near, all, pickup, state;
    private TextView loading;
    private AlwaysStorePresenter alwaysStorePresenter;
    /**
     * Set once the first list of StoreData2 has been shown; after that an empty list in onSucc
     * counts as the pickup stores.
     */
    private boolean nearLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        setTitle("门店");
        LinearLayout content = findViewById(R.id.topic_content);
        EditText input = findViewById(R.id.topic_input);
        CitySearchPresenter citySearch = new CitySearchPresenter(this);
        // All three searches read the input at tap time; an empty field is still sent.
        TopicRows.row(content, "搜索", v -> {
            citySearch.searchStore(this, input.getText().toString());
            citySearch.searchCity(this, input.getText().toString(), "1");
            searchCityStores(input.getText().toString());
        });
        search = TopicRows.section(content);
        cityStores = TopicRows.section(content);
        places = TopicRows.section(content);
        near = TopicRows.section(content);
        all = TopicRows.section(content);
        pickup = TopicRows.section(content);
        state = TopicRows.section(content);
        // The all-stores section stays hidden until showContentView, so an unanswered request
        // shows nothing there.
        all.setVisibility(View.GONE);
        // Kept as a field so hideLoading can remove exactly this row from state and leave error
        // rows in place.
        loading = TopicRows.row(state, "门店加载中…", null);

        BaseData info = BaseInfo.getInstance(this).getInfo();
        // Position and city come from the stored BaseInfo, not a fresh location fix.
        new StorePresenter(this).loadStores(this, info.getLng(), info.getLat());
        new ZtdPresenter(this).loadZtd(this, String.valueOf(info.getCityId()));
        alwaysStorePresenter = new AlwaysStorePresenter(this, this);
        alwaysStorePresenter.requestAlwaysStore();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter can drop its reference to this screen.
        alwaysStorePresenter.detachView();
        super.onDestroy();
    }

    /** The chosen city's stores for the keyword, from the user's position. */
    private void searchCityStores(String keyword) {
        BaseData info = BaseInfo.getInstance(this).getInfo();
        // Position is sent as one "lat,lng" string, and the city id is sent as a string.
        new TopicRequests().searchStores(this, keyword, info.getLatStr() + "," + info.getLngStr(), String.valueOf(info.getCityId()),
                new ResultCallback<List<StoreData2>>(this, new DefaultResultParser()) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSucc(Object o, String s, String s1, int i) {
                        showStores(cityStores, "本市门店", (List<StoreData2>) o);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Goes through onFail, so the message is appended to state and the
                        // cityStores section keeps its previous content.
                        onFail(e.getMessage());
                    }
                });
    }

    private void openStore(int id, String name) {
        Bundle extras = new Bundle();
        // The store id is passed as a string under shopId.
        extras.putString("shopId", String.valueOf(id));
        extras.putString("shopName", name);
        new Router.RouterBuilder().url(UrlRouteUtil.STORE_DETAIL).bundle(extras).context(this).go();
    }

    private void showStores(LinearLayout section, String header, List<StoreData2> stores) {
        List<String> rows = new ArrayList<>();
        for (StoreData2 store : stores) {
            rows.add(store.getName() + "  " + store.getAddress());
        }
        // Row positions match list indices, so a tapped position picks the same StoreData2 that
        // built that row.
        TopicRows.fill(section, header, rows, position -> openStore(stores.get(position).getId(), stores.get(position).getName()));
    }

    /** The nearby stores (List of StoreData2), the pickup stores (List of TopicZtdData) or the store hits. */
    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object o) {
        if (o instanceof StoreSearchData) {
            List<StoreData2> list = ((StoreSearchData) o).getList();
            // A null list becomes an empty one, so the section shows only its header.
            showStores(search, "门店搜索结果", list == null ? new ArrayList<>() : list);
            return;
        }
        List<Object> list = (List<Object>) o;
        // A non-empty list is routed by its first item. An empty list goes to pickup only if
        // nearby stores were already shown. For example, an empty first list fills near with just
        // its header and sets nearLoaded, and a second empty list then fills pickup.
        if (list.isEmpty() ? nearLoaded : list.get(0) instanceof TopicZtdData) {
            List<String> rows = new ArrayList<>();
            for (Object store : list) {
                rows.add(((TopicZtdData) store).getName() + "  " + ((TopicZtdData) store).getAddress());
            }
            TopicRows.fill(pickup, "自提点", rows, null);
        } else {
            nearLoaded = true;
            showStores(near, "附近门店", (List<StoreData2>) o);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSearchCitySucc(Object data) {
        List<String> rows = new ArrayList<>();
        if (data != null) {
            // A null result falls through with no rows and gets the "nothing found" header.
            for (SearchCityBean place : (List<SearchCityBean>) data) {
                rows.add(place.getTitle() + "  " + place.getAddress());
            }
        }
        TopicRows.fill(places, rows.isEmpty() ? "没有找到地点" : "地点", rows, null);
    }

    @Override
    public void onFail(String msg) {
        // Messages pile up in state, one row per failure, and are never cleared.
        TopicRows.row(state, msg, null);
    }

    @Override
    public void getAlwaysStoreSuccess(List<AlwaysStoreData> list) {
        List<String> rows = new ArrayList<>();
        for (AlwaysStoreData store : list) {
            rows.add(store.getName() + "  " + store.getServiceStr());
        }
        // Positions index the same list, so the tapped row's store id and name are opened.
        TopicRows.fill(all, "全部门店", rows, position -> openStore(list.get(position).getId(), list.get(position).getName()));
    }

    @Override
    public void showContentView() {
        all.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        // The empty result replaces any earlier rows with just a header, then makes the section
        // visible.
        TopicRows.fill(all, "暂无门店", new ArrayList<>(), null);
        showContentView();
    }

    @Override
    public void hideLoading() {
        // Removing a view that is not a child does nothing, so showErrorView and a separate
        // hideLoading call can both run.
        state.removeView(loading);
    }

    @Override
    public void showErrorView() {
        TopicRows.fill(all, "门店加载失败", new ArrayList<>(), null);
        showContentView();
        hideLoading();
    }
}
