package com.ch999.jiujibase.route;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ch999.jiujibase.util.UrlRouteUtil;
import com.ch999.order.view.MyOrderEvaluateFragment;

import app.annotation.ParamTransfer;

/**
 * Shows the Fragment whose class name is the string extra "cls", with the extras as its arguments
 * (route UrlRouteUtil.FRAGMENT_HOST).
 */
@ParamTransfer(UrlRouteUtil.FRAGMENT_HOST)
public class FragmentHostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("cls"));
            fragment.setArguments(getIntent().getExtras());
            // The review page draws its own title bar (back, title), so the host's action bar goes.
            if (fragment instanceof MyOrderEvaluateFragment && getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The review page asks before it is left while the review is unsent.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof MyOrderEvaluateFragment && ((MyOrderEvaluateFragment) fragment).showExitDialog()) {
            return;
        }
        super.onBackPressed();
    }
}
