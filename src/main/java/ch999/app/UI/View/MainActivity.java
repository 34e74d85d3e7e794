package ch999.app.UI.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ch999.app.UI.StartupHelper;

import com.ch999.home.view.HomeFragment;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.product.R;
import com.ch999.upgrade.UpgradeManager;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import app.annotation.ParamTransfer;

/**
 * The main screen: hosts the app's tabs (0 = home … 4 = member), chosen by the int extra "index".
 * Opened by the route RoutePaths.mainPath (= MAIN = HOME). Bus event 10062 (data: a tab key) and
 * 110036 (data: an int) pick the home tab's inner tab.
 */
@ParamTransfer(value = {RoutePaths.mainPath}, intParams = {"index"})
public class MainActivity extends AppCompatActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_MEMBER = 4;

    private int currentTab = TAB_HOME;
    private Object homeInnerTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        selectTab(getIntent());
        BusProvider.getInstance().register(this);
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
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        if (event.getCode() == 10062 || event.getCode() == 110036) {
            currentTab = TAB_HOME;
            homeInnerTab = event.getData();
        }
    }

    private void selectTab(Intent intent) {
        int index = intent.getIntExtra("index", currentTab);
        if (index >= TAB_HOME && index <= TAB_MEMBER) {
            currentTab = index;
        }
        if (currentTab == TAB_HOME && !(getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }
        if (currentTab == TAB_MEMBER) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new com.ch999.user.view.UserCenterFragment()).commitNowAllowingStateLoss();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The home tab's inner tab last asked for: a tab key (String) or an index (Integer). */
    public Object getHomeInnerTab() {
        return homeInnerTab;
    }
}
