/*
 * Holds shop decoration templates as plain rows with no logic; every value, including price, sales
 * and timeunit, is kept as text exactly as set.
 */
package beanUtils.myshopDecoration;

/**
 * Shop decoration templates. Rows are parsed on their own.
 */
public class MyShopDecoBean {
    /**
     * One template, sold per timeunit ("1" year, "2" month, otherwise day).
     */
    public static class DataBean {
        private String id;
        private String name;
        /** image url */
        private String image;
        private String price;
        private String sales;
        /**
         * Kept as text, so the unit codes are matched as strings, not numbers; the price is for
         * one unit, for example price 30 with timeunit "2" means 30 per month.
         */
        private String timeunit;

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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }
    }
}
