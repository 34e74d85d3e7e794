package ch999.app.UI.View;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import backend.ShopBackend;

/**
 * Starts the app: `mvn -o -q test -Dtest=StartApp -Dstart.route=<route or URL>` launches the
 * launcher Activity, opens the route through the router and writes a PNG of the screen shown to
 * target/screens/. The app talks to the backend stand-in (backend.ShopBackend, started here)
 * unless -Dshop.backend names another origin. Not part of the plain test run (its name is no test
 * name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String route = System.getProperty("start.route", "");
        if (System.getProperty(HttpRequest.BACKEND_PROPERTY) == null) {
            System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
        Activity shown = show(launch, running);
        // The launcher (welcome) screen loads its data, counts down, then opens the main screen.
        for (int i = 0; i < 100 && !shown.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened != null) {
            shown = show(opened, running);
        }
        if (Boolean.getBoolean("start.agreed")) {
            // -Dstart.agreed=true: the service agreement was accepted before, as its dialog's 同意 does.
            com.blankj.utilcode.util.SPUtils.getInstance().put("privacy_agreement_agreed", true);
        }
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            // -Dstart.login=<user>:<password> logs in through the login screen first.
            android.app.Activity screen = Robolectric.buildActivity(com.ch999.user.view.LoginActivity.class).setup().get();
            ((android.widget.EditText) screen.findViewById(com.ch999.user.R.id.login_username)).setText(login.split(":")[0]);
            ((android.widget.EditText) screen.findViewById(com.ch999.user.R.id.login_password)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(com.ch999.user.R.id.login_submit).performClick();
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Robolectric binds no service by itself: fast send's screen gets its service as on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.ch999.lib.tools.fastsend.service.FastSendService.class),
                Robolectric.buildService(com.ch999.lib.tools.fastsend.service.FastSendService.class).create().get().onBind(null));
        new Routers.Router.RouterBuilder().url(route).context(shown).go();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println("opened outside the app: " + next);
            } else {
                shown = show(next, running);
            }
        }
        // The screen's answers, and the requests those answers make, arrive before the picture.
        com.ch999.product.Backend.settle();
        com.ch999.product.Backend.settle();
        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", (route.isEmpty() ? "launcher" : route.replaceAll("[^A-Za-z0-9._-]+", "_")) + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + shown.getClass().getName() + " " + shown.getIntent().getExtras()
                + " -> " + out.getAbsolutePath());
        printTexts(decor);
    }

    /** Prints the texts of the shown window's visible TextViews, in layout order. */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts the Activity the intent names, or hands the intent to the running one (singleTask). */
    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, Map<String, ActivityController<? extends Activity>> running)
            throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ActivityController<? extends Activity> controller = running.get(name);
        if (controller != null && controller.get() instanceof MainActivity) {
            controller.newIntent(intent);
        } else {
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
            running.put(name, controller);
        }
        return controller.get();
    }
}
