package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ch999.product.Backend;
import com.ch999.user.presenter.VipPresenter;
import com.ch999.user.request.UserContract;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the VIP presenter showed, as "method first-argument second-argument" lines. */
    private final List<String> shown = new ArrayList<>();

    private static String describe(Object arg) {
        if (arg instanceof Integer) return arg.toString();
        return arg instanceof List ? "list of " + ((List<?>) arg).size() : String.valueOf(arg != null);
    }

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void vipClubChainBuildsTheSectionListAndFillsTheLaterSections() throws Exception {
        UserContract.View2 view = (UserContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserContract.View2.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() != Object.class) {
                        StringBuilder line = new StringBuilder(method.getName());
                        for (Object arg : args == null ? new Object[0] : args) line.append(' ').append(describe(arg));
                        shown.add(line.toString());
                    }
                    return null;
                });
        new VipPresenter(view).loadMedalInfo(context);
        Backend.await(() -> shown.contains("onLoadFinished") && shown.size() >= 8);

        // user, points, welfare, ads, exchange, ad banner, more button, sale link
        assertTrue(shown.toString(), shown.contains("showVipClub list of 8 true"));
        assertTrue(shown.toString(), shown.contains("showRequestResult 5 list of 1"));
        assertTrue(shown.toString(), shown.contains("showRequestResult 17 true"));
        assertTrue(shown.toString(), shown.contains("showRequestResult 8 list of 1"));
        assertTrue(shown.toString(), shown.contains("showMembershipDivisions list of 1"));
    }

    @Test
    public void collectionsAndHistoriesLoadFromTheirOwnListsAndAFailureReachesTheLiveData() throws Exception {
        CollectionsOrHistoriesViewModel model = new CollectionsOrHistoriesViewModel();
        model.loadCollections(context, 1, 10);
        Backend.await(() -> model.getCollectionsData().getValue() != null);
        assertTrue(model.getCollectionsData().getValue().isSucc());
        assertEquals("/web/api/user/getMyCollectionByUserId/v1", ShopBackend.takeRequest().path);

        ShopBackend.answer("/web/api/member/browsingHistory/v3", "{\"code\":5000,\"userMsg\":\"系统繁忙\"}");
        model.getCollectionsData().setValue(null);
        model.loadHistories(context, 1, 10);
        Backend.await(() -> model.getCollectionsData().getValue() != null);
        assertFalse(model.getCollectionsData().getValue().isSucc());
    }
}
