package beanUtils.homeBean;

/**
 * Mall home page (index.php). Callers parse its arrays into the nested types one by one.
 */
public class HomeAllBean {
    /**
     * One promotion goods.
     */
    public static class ActivityBean {
        private String name;
        /** image url */
        private String cover_img;
        private String price;
        private String market_price;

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
    }

    /**
     * One new goods.
     */
    public static class NewgoodsBean {
        private String name;
        /** image url */
        private String image;
        private String price;
        private String market_price;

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
     * One flash-sale entry of the home page; no field is read yet.
     */
    public static class MiaoshaBean {
    }
}
