/*
 * Plain holders for the rows of the home page, as static nested types with no shared state and no
 * logic: each setter stores its value and each getter hands it back unchanged. Promotion, new and
 * flash-sale goods carry price and market price as text, so any arithmetic or formatting is left
 * to the caller; only the flash-sale type holds numbers, which are its stock and its three times.
 */
package beanUtils.homeBean;

/**
 * Mall home page (index.php). Callers parse its arrays into the nested types one by one.
 */
public class HomeAllBean {
    /**
     * One promotion goods.
     */
    public static class ActivityBean {
        /** goods id, opens the product detail */
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        /**
         * Price as text, kept exactly as received; nothing here parses it, so a malformed value
         * shows up only where a caller converts it.
         */
        private String price;
        /**
         * A second price, also as text; nothing here checks it against price.
         */
        private String market_price;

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

        /**
         * Returns the image url as stored; an unset image reads null.
         */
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
    }

    /**
     * One new goods.
     */
    public static class NewgoodsBean {
        /** goods id, opens the product detail */
        private String id;
        private String name;
        /** image url */
        private String image;
        /**
         * Prices are the same as in ActivityBean, but the picture sits under image rather than
         * cover_img, so the two row types do not share field names.
         */
        private String price;
        private String market_price;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
    }

    /**
     * One category icon; cat_id opens the category.
     */
    public static class GoodsTypeBean {
        /**
         * Category id as text, kept with its image as the only two values of an icon.
         */
        private String cat_id;
        /** image url */
        private String image;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One goods of the running flash sale; times are Unix seconds, systime the server's.
     */
    public static class MiaoshaBean {
        /**
         * Goods id sits under good_id here, unlike the id field of the other goods rows.
         */
        private String good_id;
        private String name;
        /** image url */
        private String cover_img;
        /** flash price */
        private String price;
        private String market_price;
        /**
         * An int, so it reads 0 until set, where the text fields read null.
         */
        private int stock;
        /**
         * The times are longs; with systime on the same clock, activity_endtime minus systime
         * gives the seconds left, for example 5000 - 1400 = 3600, one hour.
         */
        private long activity_starttime;
        private long activity_endtime;
        /**
         * Server time, sent with the row and stored as a long like the two sale times.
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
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
