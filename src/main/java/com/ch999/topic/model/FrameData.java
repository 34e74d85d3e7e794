package com.ch999.topic.model;

import java.util.List;

/**
 * A phone number's data-plan offer (CommonHandler.ashx act=GetFlowInfo).
 */
public class FrameData {
    private List<FlowBean> list;

    public List<FlowBean> getList() {
        return list;
    }

    public void setList(List<FlowBean> list) {
        this.list = list;
    }

    /** One data plan: its id is sent as "flow" and its price as "prise" (act=FlowSubmit). */
    public static class FlowBean {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
