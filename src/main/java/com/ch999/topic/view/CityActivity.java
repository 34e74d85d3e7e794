package com.ch999.topic.view;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.BaseResCallback;
import com.ch999.commonModel.ProvinceData;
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
import citysearch.CityView;

/**
 * 城市: the city of the device's last known position, hot cities, the top areas, the province
 * tree, and a search of map places and stores by keyword (route app/native/topic/city).
 */
@ParamTransfer("app/native/topic/city")
public class CityActivity extends AppCompatActivity
        implements SubmitInterFace, BaseResCallback, TopicLocatInterface, CityView {
    private LinearLayout located, hot, top, provinces, places, stores, state;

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
            TopicRows.fill(hot, "热门城市", rows, null);
            return;
        }
        for (Object area : list) {
            StringBuilder row = new StringBuilder(((TopicCityData) area).getName()).append("：");
            if (((TopicCityData) area).getCity() != null) {
                for (TopicCityData city : ((TopicCityData) area).getCity()) {
                    row.append(city.getName()).append(' ');
                }
            }
            rows.add(row.toString());
        }
        TopicRows.fill(top, "地区", rows, null);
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
        for (ProvinceData province : (List<ProvinceData>) o) {
            rows.add(province.getName() + "（" + (province.getChildren() == null ? 0 : province.getChildren().size()) + "）");
        }
        TopicRows.fill(provinces, "全部省份", rows, null);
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
        List<String> rows = new ArrayList<>();
        rows.add(((LocationCity) data).getPopUpStr());
        TopicRows.fill(located, "当前定位", rows, null);
    }

    @Override
    public void fail(String message) {
        onFail(message);
    }
}
