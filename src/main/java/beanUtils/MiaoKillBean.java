/*
 * Holds one flash-sale goods row as a plain mutable holder; the outer class only scopes DataBean.
 * The three time fields are longs, so differences between them need no parsing, and every setter
 * stores its value unchecked.
 */
package beanUtils;

/**
 * Flash-sale goods list. Rows are parsed on their own.
 */
public class MiaoKillBean {
    /**
     * One flash-sale goods. The activity times are Unix seconds; systime is the server time the
     * adapter stores in the row when it binds it.
     */
    public static class DataBean {
        private String good_id;
        private String name;
        /** image url */
        private String cover_img;
        /**
         * Both prices are text, so a discount from market_price needs Double.parseDouble on each:
         * "99" and "79.5" give 19.5.
         */
        private String price;
        private String market_price;
        private int fanyue;
        /**
         * stock and order_count are ints that read 0 until set; nothing here compares them.
         */
        private int stock;
        /** number of buyers so far */
        private int order_count;
        /**
         * With systime between start and end, the time left is activity_endtime minus systime: end
         * 5000 and systime 4400 leave 600 in the same unit, and a systime below activity_starttime
         * places the row before its window.
         */
        private long activity_starttime;
        private long activity_endtime;
        /**
         * systime is a long like the activity times, which keeps values such as 1500000000000 from
         * overflowing int, whose maximum is 2147483647.
         */
        private long systime;

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getFanyue() {
            return fanyue;
        }

        public void setFanyue(int fanyue) {
            this.fanyue = fanyue;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public long getActivity_starttime() {
            return activity_starttime;
        }

        public void setActivity_starttime(long activity_starttime) {
            this.activity_starttime = activity_starttime;
        }

        public long getActivity_endtime() {
            return activity_endtime;
        }

        public void setActivity_endtime(long activity_endtime) {
            this.activity_endtime = activity_endtime;
        }

        public long getSystime() {
            return systime;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }
    }
}
