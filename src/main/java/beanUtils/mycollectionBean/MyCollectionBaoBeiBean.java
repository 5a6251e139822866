/*
 * Holds the user's collected goods as one plain row type with no logic. Price and sales are text
 * as received, while the two stock counts and the status are ints that read 0 until set.
 */
package beanUtils.mycollectionBean;

/**
 * Collected goods of the user. Callers parse the "goods" array into GoodsBean.
 */
public class MyCollectionBaoBeiBean {
    /**
     * One collected goods.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        /**
         * Price and sales stay text; nothing here parses them into numbers.
         */
        private String price;
        private String sales;
        /**
         * stock and virtual_stock are two separate counts; nothing here adds them together or
         * compares them.
         */
        private int stock;
        private int virtual_stock;
        /** 1 while the goods is on sale */
        private int status;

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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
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

        /**
         * Returns the raw status int; any value other than 1 is left for the caller to interpret.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
