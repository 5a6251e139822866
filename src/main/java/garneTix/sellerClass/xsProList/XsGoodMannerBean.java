/*
 * A plain data holder for one seller goods list. The outer class declares no fields; DataBean has
 * six string fields, each with a getter and setter.
 */
package garneTix.sellerClass.xsProList;

/**
 * Goods of the seller's on-sale and off-sale lists.
 */
public class XsGoodMannerBean {

    /**
     * One product: sale_num sold pieces, view_count page views.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Kept as a string, so it must be parsed before any arithmetic.
         */
        private String price;
        private String cover_img;
        /**
         * The counts are strings, so they must be parsed before sorting; compared as text, "9"
         * sorts after "10".
         */
        private String sale_num;
        private String view_count;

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

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }
}
