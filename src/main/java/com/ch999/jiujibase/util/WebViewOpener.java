package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ch999.jiujibase.route.WebExtrasActivity;

/**
 * Opens a web page in the app's web page container. An empty url opens the customer-service
 * (IM) site; the extras go with it.
 */
public class WebViewOpener {

    static final String IM_HOME = "https://im.shop.example";

    /**
     * @param extras passed on to the page container, may be null
     * @param id     every caller passes 0; not read
     */
    public static void open(Context context, String url, Bundle extras, long id) {
        Intent intent = new Intent(context, WebExtrasActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(WebExtrasActivity.EXTRA_URL, TextUtils.isEmpty(url) ? IM_HOME : url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
