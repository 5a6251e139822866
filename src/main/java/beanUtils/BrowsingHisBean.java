/*
 * Carries one goods row of the browsing history as a plain mutable holder; the outer class has no
 * fields or methods of its own and only scopes GoodsBean. Every getter returns the stored value as
 * is and every setter assigns without checks, so null or empty text and any int pass through
 * unchanged.
 */
package beanUtils;

/**
 * Browsing history of the user. Rows are parsed on their own and shown by BrosingHisAdapter.
 */
public class BrowsingHisBean {
    /**
     * One goods row of the history.
     */
    public static class GoodsBean {
        private String name;
        /** image url */
        private String cover_img;
        /**
         * Price is kept as text, so it must be parsed before any arithmetic or comparison.
         */
        private String price;
        /** "1" shows the new badge */
        private String is_new;
        /** 1 shows the cash-back badge */
        private int fanyue;
        /**
         * Both stock counts are plain ints that read 0 until set; nothing here adds or compares
         * them.
         */
        private int stock;
        private int virtual_stock;
        /**
         * Unlike the stock counts, sales is text.
         */
        private String sales;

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

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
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

        public int getVirtual_stock() {
            return virtual_stock;
        }

        public void setVirtual_stock(int virtual_stock) {
            this.virtual_stock = virtual_stock;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
