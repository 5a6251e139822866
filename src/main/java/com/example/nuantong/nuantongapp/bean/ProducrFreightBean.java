/*
 * Holds a shop's freight templates as id and name pairs, one DataBean per entry of the reply's
 * data list.
 */
package com.example.nuantong.nuantongapp.bean;

import java.util.List;

/**
 * Freight templates of a shop (act "yunfeimbls").
 */
public class ProducrFreightBean {
    /**
     * Stays null until setData is called, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;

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
    }
}
