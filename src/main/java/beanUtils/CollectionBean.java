package beanUtils;

/**
 * Favourite goods of the user. Rows are parsed on their own; FavoriteList wraps one row with a
 * check flag.
 */
public class CollectionBean {
    /**
     * One favourite goods row. saleCheck is the local tick of the row in edit mode, not a server
     * field.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        private String price;
        private String sales;
        private int stock;
        private int virtual_stock;
        /** 1 while the goods is on sale */
        private int status;
        /** 1 when the price is shown to this user */
        private int can_buy;
        private boolean saleCheck;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public boolean isSaleCheck() {
            return saleCheck;
        }

        public void setSaleCheck(boolean saleCheck) {
            this.saleCheck = saleCheck;
        }
    }
}
