/*
 * Builds each endpoint address as a string constant by concatenation. The API constants are HOST,
 * then the shared /web/api/ prefix, then a path ending in a version segment, while
 * PRODUCT_PARAMS_URL joins HOST directly. Changing HOST moves every address at once.
 */
package com.ch999.product.common;

/**
 * Fixed addresses of the product area's search, category and demo-machine endpoints. They live on
 * the shop's own host, not under ApiConfig.getBaseUrl().
 */
public class ApiUrls {
    public static final String HOST = "https://m.shop.example";

    /**
     * Private; callers use only the full constants built from it.
     */
    private static final String API = HOST + "/web/api/";

    /**
     * Category endpoints, all under category/.
     */
    public static final String CATEGORY_LIST = API + "category/getCategories/v1";
    public static final String CATEGORY_CHILD = API + "category/getChildCategory/v1";
    public static final String CATEGORY_HOT_SALE = API + "category/hotSale/v1";
    public static final String SPECIAL_SALE = API + "category/specialSale/v1";

    /**
     * Product search endpoints under products/, then search history, immediate search and
     * ad-and-rank endpoints under search/.
     */
    public static final String SEARCH_API_DEFAULT = API + "products/search/v1";
    public static final String PRODUCT_COUNT = API + "products/searchCount/v1";
    public static final String SPECIAL_PRICE = API + "products/specialPrice/v1";
    public static final String SEARCH_GIFT = API + "products/searchGift/v1";
    public static final String SEARCH_HISTORY = API + "search/history/v1";
    public static final String SEARCH_HISTORY_BATCH = API + "search/history/batch/v1";
    public static final String IMMEDIATE_SEARCH = API + "search/immediate/v1";
    public static final String AD_RANK = API + "search/adAndRank/v1";

    /**
     * Demo-phone endpoints, all under product/demoPhone/.
     */
    public static final String PRODUCT_INFO = API + "product/demoPhone/goodsInfo/v1";
    public static final String MOCKUP_SUBMIT = API + "product/demoPhone/mockupRecord/v1";
    public static final String VIEW_PRODUCT = API + "product/demoPhone/viewProduct/v1";
    public static final String MOCKUP_DISPLAY = API + "product/demoPhone/mockupDisplay/v1";

    /** The product's machine-parameter page; the ppid is appended. */
    public static final String PRODUCT_PARAMS_URL = HOST + "/product/params/";
}
