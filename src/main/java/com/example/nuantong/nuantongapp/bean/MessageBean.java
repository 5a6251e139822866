package com.example.nuantong.nuantongapp.bean;

import java.util.List;

/**
 * Reply of the shop statistics request (act "statistics"). stage, stageval and lastval are the
 * series of the selected period: the period points, the values of this period and the values of
 * the period before. index holds the counters of the summary grid.
 */
public class MessageBean {
    private String title;
    private String shopname;
    private String rank;
    private String value;
    private IndexBean index;
    private List<Integer> stage;
    private List<Integer> stageval;
    private List<Integer> lastval;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public IndexBean getIndex() {
        return index;
    }

    public void setIndex(IndexBean index) {
        this.index = index;
    }

    public List<Integer> getStage() {
        return stage;
    }

    public void setStage(List<Integer> stage) {
        this.stage = stage;
    }

    public List<Integer> getStageval() {
        return stageval;
    }

    public void setStageval(List<Integer> stageval) {
        this.stageval = stageval;
    }

    public List<Integer> getLastval() {
        return lastval;
    }

    public void setLastval(List<Integer> lastval) {
        this.lastval = lastval;
    }

    /**
     * Counters of the summary grid: goods on sale, goods off sale, visitors, orders, order amount
     * and page views.
     */
    public static class IndexBean {
        private String sale;
        private String nosale;
        private String visitor;
        private String order;
        private String order_price;
        private String views;

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public String getNosale() {
            return nosale;
        }

        public void setNosale(String nosale) {
            this.nosale = nosale;
        }

        public String getVisitor() {
            return visitor;
        }

        public void setVisitor(String visitor) {
            this.visitor = visitor;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
