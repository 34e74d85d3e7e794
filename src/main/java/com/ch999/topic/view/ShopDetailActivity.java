package com.ch999.topic.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.data.CustomerServiceBean;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UrlRouteUtil;
import com.ch999.jiujibase.view.WechatServiceDialog;
import com.ch999.topic.R;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.ShopLocationInfoBean;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.WxData;
import com.ch999.topic.persenter.MapPresenter;
import com.ch999.topic.persenter.NearbyStorePresenter;
import com.ch999.topic.persenter.ShopCommentPresenter;
import com.ch999.topic.persenter.ShopInfoPresenter;
import com.ch999.topic.request.JsonResponseCallback;
import com.ch999.topic.request.StoreCustomerServiceCallback;
import com.ch999.topic.request.TopicListener;
import com.ch999.topic.request.TopicRequests;
import com.ch999.topic.view.dialog.StoreAfterServiceScheduleDialog;
import com.ch999.topic.view.dialog.StoreServicePhoneDialog;
import com.ch999.topic.viewmodel.TopicViewModel;
import com.ch999.util.AppData;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import kotlin.Unit;
import okhttp3.Call;

/**
 * 门店详情: the store's detail, comments, picture comments, coupons, history, customer service,
 * parking, nearby stores and location, with the after-sales schedule and phone sheets and the
 * installed map apps (route UrlRouteUtil.STORE_DETAIL, extras shopId, shopName, parkingTitle).
 * A coupon row receives the coupon, a customer-service row opens the WeChat service sheet, and a
 * map app is handed the store's position and address; the shop and repair-point info of the old
 * handlers and the parking places show too.
 */
@ParamTransfer(value = {UrlRouteUtil.STORE_DETAIL}, stringParams = {"shopId", "shopName", "parkingTitle"})
public class ShopDetailActivity extends AppCompatActivity
        implements TopicListener, BaseResCallback, StoreCustomerServiceCallback {
    private String shopId;
    private LinearLayout detail, shopInfoRows, comment, picComments, coupons, history, services, parking, parkingPlaces, nearby, location, maps, notice;
    private ShopdetailData shop;
    private ShopLocationInfoBean storeLocation;
    private MapPresenter mapPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_screen);
        shopId = getIntent().getStringExtra("shopId");
        setTitle(getIntent().getStringExtra("shopName"));
        LinearLayout content = findViewById(R.id.topic_content);
        findViewById(R.id.topic_input).setVisibility(View.GONE);
        detail = TopicRows.section(content);
        shopInfoRows = TopicRows.section(content);
        location = TopicRows.section(content);
        maps = TopicRows.section(content);
        comment = TopicRows.section(content);
        picComments = TopicRows.section(content);
        coupons = TopicRows.section(content);
        history = TopicRows.section(content);
        services = TopicRows.section(content);
        parking = TopicRows.section(content);
        parkingPlaces = TopicRows.section(content);
        nearby = TopicRows.section(content);
        notice = TopicRows.section(content);
        TopicRows.row(content, "售后排班", v -> new StoreAfterServiceScheduleDialog(this).loadSchedule(shopId));

        int id = Integer.parseInt(shopId);
        ShopInfoPresenter shopInfo = new ShopInfoPresenter(this, this);
        shopInfo.getShopDetail(this, id, "");
        shopInfo.getPicComments(this, shopId, 1);
        shopInfo.getHistory(this, id);
        shopInfo.getCustomerService(shopId);
        shopInfo.getShopText(this, shopId);
        shopInfo.getCoupons(shopId, bean -> {
            List<ShopdetailData.CouponBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
            List<String> rows = new ArrayList<>();
            for (ShopdetailData.CouponBean coupon : list) {
                rows.add(coupon.getTitle() + "  领取");
            }
            TopicRows.fill(coupons, "优惠券", rows, position -> shopInfo.getCouponCode(this, list.get(position).getRuleCode()));
            return Unit.INSTANCE;
        });
        loadHandlerInfo(id);
        new ShopCommentPresenter(this, this).getShopComment(this, shopId);
        NearbyStorePresenter nearbyStores = new NearbyStorePresenter(this);
        nearbyStores.loadParking(this, id);
        mapPresenter = new MapPresenter(this);

        TopicViewModel viewModel = new ViewModelProvider(this).get(TopicViewModel.class);
        viewModel.getLocationLiveData().observe(this, data -> {
            List<String> rows = new ArrayList<>();
            storeLocation = data.isSucc() ? data.getData() : null;
            rows.add(data.isSucc() ? "导航到 " + data.getData().getAddress() : data.getMsg());
            TopicRows.fill(location, "门店位置", rows, position -> mapPresenter.loadMap(this));
            if (data.isSucc()) {
                nearbyStores.loadNearbyStores(this, shopId, data.getData().getLng(), data.getData().getLat());
            }
        });
        viewModel.requestShopLocation(shopId);
    }

    /** The shop and repair-point info and the parking places of the old AreaHandler/CommonHandler. */
    private void loadHandlerInfo(int id) {
        TopicRequests requests = new TopicRequests();
        requests.getShopInfo(this, shopId, new JsonResponseCallback<TopicMapData>(new DefaultResultParser()) {
            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                TopicMapData info = (TopicMapData) o;
                TopicRows.row(shopInfoRows, "店铺：" + info.getName() + " " + info.getHours(), null);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                onNotice(e.getMessage());
            }
        });
        requests.getRepairShopInfo(this, shopId, new ResultCallback<WxData>(this, new DefaultResultParser()) {
            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                WxData info = (WxData) o;
                TopicRows.row(shopInfoRows, "维修点：" + info.getName() + " " + info.getTel() + " " + info.getHours(), null);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                onNotice(e.getMessage());
            }
        });
        requests.getParkingInfo(this, id, new ResultCallback<List<ParkingData>>(this, new DefaultResultParser()) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object o, String s, String s1, int i) {
                List<String> rows = new ArrayList<>();
                for (ParkingData place : (List<ParkingData>) o) {
                    rows.add(place.getName() + "  " + place.getAddress() + "  " + place.getDistance());
                }
                TopicRows.fill(parkingPlaces, "附近停车场", rows, null);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                onNotice(e.getMessage());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSucc(Object o) {
        if (o instanceof ShopdetailData) {
            shop = (ShopdetailData) o;
            List<String> rows = new ArrayList<>();
            rows.add(shop.getAddress());
            rows.add("电话 " + shop.getTel());
            TopicRows.fill(detail, shop.getName(), rows, position -> {
                if (position == 1) {
                    new StoreServicePhoneDialog(this).showPhoneNumbers(shop.getTel());
                }
            });
        } else if (o instanceof ShopdetailData.ShopCommentBean) {
            ShopdetailData.ShopCommentBean bean = (ShopdetailData.ShopCommentBean) o;
            List<String> rows = new ArrayList<>();
            rows.add(bean.getCount() + " 条评价，好评率 " + bean.getRate());
            TopicRows.fill(comment, "门店评价", rows, position -> {
                Bundle extras = new Bundle();
                extras.putString("areaCode", shopId);
                new Router.RouterBuilder().url("app/native/storeComment").bundle(extras).context(this).go();
            });
        } else if (o instanceof ShopPicCommentsBean) {
            ShopPicCommentsBean bean = (ShopPicCommentsBean) o;
            TopicRows.fill(picComments, "图片评价（" + bean.getTotal() + "）", new ArrayList<>(), null);
            if (bean.getList() != null) {
                for (ShopdetailData.CommentBean c : bean.getList()) {
                    TopicRows.row(picComments, c.getMobile() + "：" + c.getDes(), null);
                    showPictures(c.getImgs());
                }
            }
        } else if (o instanceof ParkingInfoNew) {
            List<String> rows = new ArrayList<>();
            rows.add(((ParkingInfoNew) o).getContent());
            String title = getIntent().getStringExtra("parkingTitle");
            TopicRows.fill(parking, title == null || title.isEmpty() ? "停车信息" : title, rows, null);
        } else if (o instanceof List) {
            showList((List<Object>) o);
        }
    }

    /** A comment's pictures in a row under it. */
    private void showPictures(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        LinearLayout pictures = new LinearLayout(this);
        int size = SizeUtils.dp2px(72);
        for (String url : urls) {
            ImageView picture = new ImageView(this);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setPadding(0, 0, 8, 0);
            pictures.addView(picture, new LinearLayout.LayoutParams(size, size));
            ImageLoader.load(url, picture, R.mipmap.default_log);
        }
        picComments.addView(pictures);
    }

    /** The installed map apps, or the stores near this one. */
    private void showList(List<Object> list) {
        List<String> rows = new ArrayList<>();
        if (list.isEmpty()) {
            return;
        }
        if (list.get(0) instanceof AppData) {
            for (Object app : list) {
                rows.add(((AppData) app).getAppname());
            }
            TopicRows.fill(maps, "用地图打开", rows, position -> {
                AppData app = (AppData) list.get(position);
                if (storeLocation == null) {
                    startActivity(new Intent(Intent.ACTION_MAIN).setClassName(app.getApppkg(), app.getAppcls()));
                    return;
                }
                // geo:lat,lng?q=lat,lng(address): the map app opens at the store with its address.
                String point = storeLocation.getLat() + "," + storeLocation.getLng();
                Uri uri = Uri.parse("geo:" + point + "?q=" + Uri.encode(point + "(" + storeLocation.getAddress() + ")"));
                startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(app.getApppkg()));
            });
            return;
        }
        for (Object store : list) {
            rows.add(((StoreData2) store).getName() + " " + ((StoreData2) store).getDistance());
        }
        TopicRows.fill(nearby, "附近门店", rows, null);
    }

    @Override
    public void onFail(String s) {
        onNotice(s);
    }

    @Override
    public void onHistory(List<ShopdetailData.HistoryBean> data) {
        List<String> rows = new ArrayList<>();
        for (ShopdetailData.HistoryBean bean : data) {
            rows.add(bean.getTime() + " " + bean.getContent());
        }
        TopicRows.fill(history, "门店历程", rows, null);
    }

    @Override
    public void onNotice(String s) {
        TopicRows.row(notice, s, null);
    }

    @Override
    public void onResult(Object notice) {
        TopicRows.row(this.notice, JSON.parseObject(String.valueOf(notice)).getString("data"), null);
    }

    @Override
    public void onServiceLoaded(StoreCustomerService service) {
        List<String> rows = new ArrayList<>();
        if (service != null && service.getData() != null) {
            for (CustomerServiceBean bean : service.getData()) {
                rows.add(bean.getUsername());
            }
        }
        TopicRows.fill(services, "在线客服", rows, position -> {
            WechatServiceDialog dialog = new WechatServiceDialog(this);
            dialog.setShopId(shopId);
            dialog.show();
        });
    }

    @Override
    public void onPhoneNumberLoaded(String phoneNumber) {
        onNotice(phoneNumber);
    }
}
