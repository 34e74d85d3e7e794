package com.ch999.product.data;

import java.util.List;

/** 配件与服务: the parts and the services (warranty, screen cover …) that can go with the product. */
public class ProductPartsAndServices {
    private List<String> parts;
    private List<ServiceBean> services;

    public List<String> getParts() {
        return parts;
    }

    public void setParts(List<String> parts) {
        this.parts = parts;
    }

    public List<ServiceBean> getServices() {
        return services;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
    }

    /** One service: its id goes to the cart as jiujiServices. */
    public static class ServiceBean {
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
