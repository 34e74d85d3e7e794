package ch999.app.UI.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;

/**
 * The main screen: hosts the app's tabs (0 = home … 4 = member), chosen by the int extra "index".
 */
public class MainActivity extends AppCompatActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_MEMBER = 4;

    private int currentTab = TAB_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int index = intent.getIntExtra("index", currentTab);
        if (index >= TAB_HOME && index <= TAB_MEMBER) {
            currentTab = index;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
