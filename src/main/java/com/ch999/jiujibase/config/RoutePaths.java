package com.ch999.jiujibase.config;

/**
 * Route keys of the app's screens, opened through Routers.Router.RouterBuilder. A screen answers
 * the keys its @ParamTransfer declares; where several names stand for one screen they share one key.
 */
public class RoutePaths {

    /** The main screen; int extra "index" picks the tab (0 = home … 4 = member). */
    public static final String mainPath = "app/native/main";
    public static final String MAIN = mainPath;
    public static final String HOME = mainPath;

    /** The login page; string extra "redirect" is where to go after logging in. */
    public static final String LOGIN = "https://m.shop.example/login";

    public static final String SEARCH = "app/native/search";
    public static final String CART = "app/native/cart";
    public static final String ORDER_CONFIRM = "app/native/orderConfirm";
    public static final String ORDER_PAY = "app/native/orderPay";
    public static final String PAYMENT = ORDER_PAY;
    public static final String ORDER_LIST = "app/native/orderList";
    public static final String BUSINESS_ORDER_LIST = "app/native/businessOrderList";
    public static final String orderDetailPath = "app/native/orderDetail";
    public static final String ORDER_DETAIL = orderDetailPath;

    /** Extra keys read by the web page container. */
    public static final String KEY_TITLE = "title";
    public static final String WEBVIEW_PARAMS_KEY = "webview_params";
}
