package com.ch999.topic.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseResCallback;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.topic.R;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.CityPresenter;
import com.ch999.topic.persenter.TopicLocatPresenter;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import ch999.app.UI.StartupHelper;
import citysearch.CityView;

/**
 * 城市: the city of the device's last known position, hot cities, the top areas, the province
 * tree, and a search of map places and stores by keyword (route app/native/topic/city). A hot
 * city, an area's city, a province's city or the located city is picked with a tap: it becomes
 * BaseInfo's city (id and name), the city cookies follow, and the caller gets extras cityId and
 * cityName back.
 */
@ParamTransfer("app/native/topic/city")
public class CityActivity extends AppCompatActivity
        implements SubmitInterFace, BaseResCallback, TopicLocatInterface, CityView {
    private LinearLayout located, hot, top, provinces, cities, places, stores, state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        setTitle("选择城市");
        LinearLayout content = findViewById(R.id.topic_content);
        EditText input = findViewById(R.id.topic_input);
        TopicLocatPresenter locatPresenter = new TopicLocatPresenter(this, this);
        TopicRows.row(content, "搜索", v -> {
            locatPresenter.searchCity(this, input.getText().toString(), "1");
            locatPresenter.searchStore(this, input.getText().toString());
        });
        located = TopicRows.section(content);
        places = TopicRows.section(content);
        stores = TopicRows.section(content);
        hot = TopicRows.section(content);
        top = TopicRows.section(content);
        provinces = TopicRows.section(content);
        cities = TopicRows.section(content);
        state = TopicRows.section(content);

        CityPresenter cityPresenter = new CityPresenter((SubmitInterFace) this);
        cityPresenter.loadHotCities(this);
        cityPresenter.loadCities(this);
        new CityPresenter((BaseResCallback) this).loadProvinces(this, 1);
        Location location = lastKnownLocation();
        if (location != null) {
            locatPresenter.getLocation(this, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    /** Makes the city the chosen one and hands it back to the caller. */
    private void pick(int pid, String pname, int cityId, String cityName) {
        BaseInfo.getInstance(this).update("pid", String.valueOf(pid));
        BaseInfo.getInstance(this).update("pname", pname);
        BaseInfo.getInstance(this).update("cityId", String.valueOf(cityId));
        BaseInfo.getInstance(this).update("cityName", cityName);
        StartupHelper.syncCityCookies(this);
        setResult(RESULT_OK, new Intent().putExtra("cityId", cityId).putExtra("cityName", cityName));
        finish();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The hot cities (List of HotClitys) or the top areas (List of TopicCityData). */
    @Override
    @SuppressWarnings("unchecked")
    public void isSucc(Object data) {
        List<Object> list = (List<Object>) data;
        List<String> rows = new ArrayList<>();
        if (!list.isEmpty() && list.get(0) instanceof HotClitys) {
            for (Object city : list) {
                rows.add(((HotClitys) city).getName());
            }
            TopicRows.fill(hot, "热门城市", rows, position -> {
                HotClitys city = (HotClitys) list.get(position);
                pick(0, "", city.getId(), city.getName());
            });
            return;
        }
        List<TopicCityData> areaCities = new ArrayList<>();
        for (Object area : list) {
            if (((TopicCityData) area).getCity() != null) {
                for (TopicCityData city : ((TopicCityData) area).getCity()) {
                    rows.add(((TopicCityData) area).getName() + "：" + city.getName());
                    areaCities.add(city);
                }
            }
        }
        TopicRows.fill(top, "地区", rows, position -> pick(0, "", areaCities.get(position).getId(), areaCities.get(position).getName()));
    }

    @Override
    public void isFail(String message) {
        onFail(message);
    }

    /** The province tree (BaseResCallback), or the store hits of the search (CityView). */
    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object o) {
        List<String> rows = new ArrayList<>();
        if (o instanceof StoreSearchData) {
            if (((StoreSearchData) o).getList() != null) {
                for (StoreData2 store : ((StoreSearchData) o).getList()) {
                    rows.add(store.getName());
                }
            }
            TopicRows.fill(stores, "门店", rows, null);
            return;
        }
        List<ProvinceData> list = (List<ProvinceData>) o;
        for (ProvinceData province : list) {
            rows.add(province.getName() + "（" + (province.getChildren() == null ? 0 : province.getChildren().size()) + "）");
        }
        TopicRows.fill(provinces, "全部省份", rows, position -> showCities(list.get(position)));
    }

    /** A province opened: its cities, each to be picked. */
    private void showCities(ProvinceData province) {
        List<ProvinceData> children = province.getChildren() == null ? new ArrayList<>() : province.getChildren();
        List<String> rows = new ArrayList<>();
        for (ProvinceData city : children) {
            rows.add(city.getName());
        }
        TopicRows.fill(cities, province.getName(), rows, position -> pick(province.getCode(), province.getName(), children.get(position).getCode(), children.get(position).getName()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSearchCitySucc(Object data) {
        List<String> rows = new ArrayList<>();
        if (data != null) {
            for (SearchCityBean place : (List<SearchCityBean>) data) {
                rows.add(place.getTitle() + "  " + place.getAddress());
            }
        }
        TopicRows.fill(places, rows.isEmpty() ? "没有找到地点" : "地点", rows, null);
    }

    @Override
    public void onFail(String msg) {
        TopicRows.row(state, msg, null);
    }

    @Override
    public void succs(Object data) {
        LocationCity city = (LocationCity) data;
        List<String> rows = new ArrayList<>();
        rows.add(city.getPopUpStr());
        TopicRows.fill(located, "当前定位", rows, position -> pick(city.getPid(), city.getPname(), city.getCityId(), city.getPopUpStr()));
    }

    @Override
    public void fail(String message) {
        onFail(message);
    }
}
