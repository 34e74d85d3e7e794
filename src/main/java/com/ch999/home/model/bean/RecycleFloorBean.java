package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The recycle floor: its trade-in ranking and its recycle list.
 */
public class RecycleFloorBean {
    public static RankVOBean getFloorRecycleTradeIn(JSONObject json) {
        return new Gson().fromJson(json.toString(), RankVOBean.class);
    }

    public static RecycleVOBean getFloorRecycleList(JSONObject json) {
        return new Gson().fromJson(json.toString(), RecycleVOBean.class);
    }

    public static class RankVOBean {
        /** The ranked products, most traded-in first. */
        public java.util.List<RankProductBean> product;

        public static class RankProductBean {
            public String ppid;
            public String price;
        }

        /**
         * The trade-in banner of one product.
         */
        public static class TradeInBean {
            public String title;
            public String link;
        }
    }

    public static class RecycleVOBean {
    }
}
