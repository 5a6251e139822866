/*
 * Plain holders for one shop search response: a list of shops, and inside each shop the list of
 * goods shown in its preview strip. Fields are only stored and returned, with no checks or
 * defaults, so anything the response leaves out stays null, the lists included.
 */
package dalmeVia.homeSearchActivity;

import java.util.List;

/**
 * Shop search results: one row per shop, each with a few of its goods as a preview strip.
 */
public class HomeSearchShopBean {

    /**
     * Null until set; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop. do_credit is "1" for a shop with the credit badge; allcount is its goods count.
     */
    public static class DataBean {

        private String id;
        private String shopname;
        private String logo;
        /**
         * This is a string, so testing for the badge means comparing text, and a null value must
         * be allowed for.
         */
        private String do_credit;
        private String product;
        /**
         * Also a string: reading it as a number needs parsing, and Integer.parseInt throws on
         * empty or non-numeric text.
         */
        private String allcount;
        private String city;
        /**
         * May be null; HomeSreachShopListRecyleAdapter treats a null list as zero items.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDo_credit() {
            return do_credit;
        }

        public void setDo_credit(String do_credit) {
            this.do_credit = do_credit;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getAllcount() {
            return allcount;
        }

        public void setAllcount(String allcount) {
            this.allcount = allcount;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * A goods of the shop shown in the preview strip; getId() is its good_id.
         */
        public static class GoodsBean {

            private String id;
            /**
             * Glide loads this into the strip cell and shows a placeholder until it arrives.
             */
            private String cover_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }
        }
    }
}
