/*
 * Builds the main screen around one fragment container and a bottom bar of TextViews. Every tab
 * change goes through showTab, which swaps the fragment synchronously and re-marks the bar from
 * currentTab. The bar arrives later from the floors request. A key or link-only tab asked for
 * earlier waits in pendingKey or pendingTab until showTabBar replays it. The theme answer only
 * recolours.
 */
package ch999.app.UI.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ch999.app.UI.StartupHelper;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.home.model.HomeDataApi;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.home.view.HomeFragment;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.R;
import com.ch999.cart.CartFragment;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.user.view.UserCenterFragment;
import com.ch999.upgrade.UpgradeManager;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.Routers;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.annotation.ParamTransfer;
import callback.DataCallback;
import okhttp3.Call;

/**
 * The main screen: hosts the app's tabs (0 = home … 4 = member), chosen by the int extra "index".
 * Opened by the route RoutePaths.mainPath (= MAIN = HOME). The bottom bar is built from the floors
 * answer's tabBar; a tap, the index extra or bus event 10062 (data: a tab key) selects a tab. A key
 * that no tab has, and bus event 110036 (data: an int), pick the home tab's inner tab (label).
 */
@ParamTransfer(value = {RoutePaths.mainPath}, intParams = {"index"})
public class MainActivity extends AppCompatActivity {

    // Indices 0, 1, 3 and 4 have fragments in showTab. Index 2 has no constant and is the one
    // in-range index that opens its bar entry's link instead.
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_CART = 3;
    public static final int TAB_MEMBER = 4;

    // Changes only in showTab once a fragment is in place, and survives recreation through
    // onSaveInstanceState.
    private int currentTab = TAB_HOME;
    private Object homeInnerTab;
    // Bar position i is tab index i. The list stays empty until a floors answer with a tabBar
    // arrives.
    private final List<TabbarBean> tabs = new ArrayList<>();
    /** A tab without a native screen asked for before the bar arrived: opened once it does. */
    private int pendingTab = -1;
    private String pendingKey;
    private LinearLayout tabBar;
    private AppThemeBean theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        // On recreation the fragment manager has already restored the fragment, so showTab finds
        // it by type and only re-marks the bar.
        if (savedInstanceState == null) {
            selectTab(getIntent());
        } else {
            currentTab = savedInstanceState.getInt("currentTab", TAB_HOME);
            showTab(currentTab);
        }
        BusProvider.getInstance().register(this);
        loadTabBar();
        loadTheme();
        if (AppPrefs.isLoggedIn(this)) {
            addPhoneDevice();
        }
        StartupHelper.syncCityCookies(this);
        // A version under store review offers no update.
        UpgradeManager.checkAuditMode(this, audit -> {
            if (!audit) {
                UpgradeManager.checkUpdate(this, true, UpgradeManager.INSTANCE.getStrategyVersionOne(), null);
            }
            return kotlin.Unit.INSTANCE;
        });
        new CitySwitchPrompt(this).check();
        com.ch999.user.view.LoginActivity.checkStoredLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-status listener leaves the clipboard check to this screen.
        StartupHelper.onForegroundEntered();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated screen would mark home while the restored fragment shows
        // another tab.
        outState.putInt("currentTab", currentTab);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This makes later getIntent calls return the new intent. Without an index extra, the
        // current tab stays.
        setIntent(intent);
        selectTab(intent);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        // Data that is not a String becomes a null key. It matches no tab and lands on home with a
        // null inner tab.
        if (event.getCode() == 10062) {
            selectTabByKey(event.getData() instanceof String ? (String) event.getData() : null);
        } else if (event.getCode() == 110036) {
            showHomeInnerTab(event.getData());
        }
    }

    // A key matching a bar entry shows that index. Otherwise home is shown with the key as its
    // inner tab, and while the bar is absent the key is stashed for a retry. Example: "cart"
    // before the bar loads shows home. When the bar arrives with "cart" at position 3, the retry
    // switches to tab 3.
    private void selectTabByKey(String key) {
        for (int i = 0; i < tabs.size(); i++) {
            if (key != null && key.equals(tabs.get(i).key)) {
                showTab(i);
                return;
            }
        }
        if (tabs.isEmpty()) {
            pendingKey = key;
        }
        showHomeInnerTab(key);
    }

    // Home is shown first: showTab commits synchronously, so the HomeFragment is already in the
    // container when it is asked to select the label.
    private void showHomeInnerTab(Object innerTab) {
        homeInnerTab = innerTab;
        showTab(TAB_HOME);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (shown instanceof HomeFragment) {
            ((HomeFragment) shown).selectLabel(innerTab);
        }
    }

    // Index 2 or an out-of-range index leaves the container as it was. On a first start it is
    // still empty, so the current tab (home at first) fills it.
    private void selectTab(Intent intent) {
        showTab(intent.getIntExtra("index", currentTab));
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            showTab(currentTab);
        }
    }

    /**
     * Shows the tab's native screen; a tab without one opens its entry's link through the router
     * and the bar stays on the tab before it.
     */
    private void showTab(int index) {
        // Ignores -1, bar positions past the fifth, and any other index outside 0..4.
        if (index < TAB_HOME || index > TAB_MEMBER) {
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment fragment;
        if (index == TAB_HOME) {
            // An already-shown fragment of the right type is reused, keeping its state and
            // skipping the transaction.
            fragment = shown instanceof HomeFragment ? shown : new HomeFragment();
        } else if (index == TAB_CATEGORY) {
            fragment = shown instanceof ProductCategoryFragment ? shown : new ProductCategoryFragment();
        } else if (index == TAB_MEMBER) {
            fragment = shown instanceof UserCenterFragment ? shown : new UserCenterFragment();
        } else if (index == TAB_CART) {
            fragment = shown instanceof CartFragment ? shown : new CartFragment();
        } else {
            // With no bar entry at this index there is no link yet, so the request waits.
            // currentTab is left unchanged in both branches.
            if (index >= tabs.size()) {
                pendingTab = index;
            } else {
                new Routers.Router.RouterBuilder().withPath(tabs.get(index).link).withContext(this).navigate();
            }
            return;
        }
        if (fragment != shown) {
            // showHomeInnerTab relies on the replace finishing before this returns. Allowing state
            // loss lets bus events and new intents switch tabs after onSaveInstanceState.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, fragment).commitNowAllowingStateLoss();
        }
        currentTab = index;
        markSelectedTab();
    }

    /** The bottom bar from the floors answer's tabBar (cached answer first, then the network's). */
    private void loadTabBar() {
        int cityId = BaseInfo.getInstance(this).getInfo().getCityId();
        new HomeDataApi(this).loadFloors(cityId, "", false, 1, new DataCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String userMsg, String msg, int id) {
                // A missing tabBar leaves the bar untouched. A cached and then a network answer
                // rebuild it twice.
                Object list = ((Map<String, Object>) data).get(HomeDataApi.TABBARS_KEY);
                if (list != null && !isFinishing()) {
                    showTabBar((List<TabbarBean>) list);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The bar stays as it was; the tabs' screens are still reached by index and links.
            }
        });
    }

    // Clearing first keeps a second answer from duplicating views. Each entry gets an equal width
    // share, and a tap shows its position. The stashed key is replayed before the stashed index,
    // and each is cleared before replay so a later load cannot repeat it.
    private void showTabBar(List<TabbarBean> entries) {
        tabs.clear();
        tabs.addAll(entries);
        tabBar.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(tabs.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            final int index = i;
            tab.setOnClickListener(v -> showTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        tabBar.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
        markSelectedTab();
        if (pendingKey != null && !tabs.isEmpty()) {
            String key = pendingKey;
            pendingKey = null;
            selectTabByKey(key);
        }
        if (pendingTab >= 0 && pendingTab < tabs.size()) {
            int index = pendingTab;
            pendingTab = -1;
            showTab(index);
        }
    }

    private void markSelectedTab() {
        // Theme colours are used when present and parseable, and resource colours otherwise, so
        // this works before any theme answer.
        int selected = color(theme == null ? null : theme.tabSelectedColor, ContextCompat.getColor(this, R.color.es_r));
        int normal = color(theme == null ? null : theme.tabTextColor, ContextCompat.getColor(this, R.color.color_999));
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            // When currentTab is past the bar's length, no child is marked.
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? selected : normal);
        }
    }

    /** The app theme (HomeDataApi.getThemeDetail) colours the tab bar. */
    private void loadTheme() {
        new HomeDataApi(this).getThemeDetail(new ResultCallback<AppThemeBean>(this, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int code) {
                theme = (AppThemeBean) data;
                tabBar.setBackgroundColor(color(theme.tabBarBackground, Color.WHITE));
                markSelectedTab();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // the bar keeps its own colours
            }
        });
    }

    // Null, empty or unparseable text yields fallback. "#FF0000" parses, while "#GG0000" throws
    // inside parseColor and returns fallback.
    private static int color(String value, int fallback) {
        try {
            return TextUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Registers this phone with the signed-in user's devices; the answer's message is shown. */
    private void addPhoneDevice() {
        new HomeDataApi(this).addPhoneDevice(this, new ResultCallback<String>(this, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int code) {
                // Only a non-empty answer message is toasted, and failures stay silent.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils2.showToast(MainActivity.this, msg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The home tab's inner tab last asked for: a tab key (String) or an index (Integer). */
    public Object getHomeInnerTab() {
        // Null until a bus event or an unmatched key asks for one.
        return homeInnerTab;
    }
}
