package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ch999.jiujibase.JiujiBaseApplication;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheApplicationAndOpensTheTabNamedByIndex() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiujiBaseApplication);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("index", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(4, activity.getCurrentTab());
        activity.onNewIntent(new Intent().putExtra("index", 9));
        assertEquals(4, activity.getCurrentTab());
    }

    @Test
    public void aPostedBusEventSwitchesToTheHomeTabsInnerTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 4)).setup().get();
        BusEvent event = new BusEvent();
        event.setCode(110036);
        event.setData(2);
        BusProvider.getInstance().post(event);
        assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());
        assertEquals(2, activity.getHomeInnerTab());
    }
}
