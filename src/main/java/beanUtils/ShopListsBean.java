/*
 * Models one goods-list reply as three unrelated row types: goods rows, banner rows and
 * category-filter rows, each a plain getter and setter holder with no logic. The outer class has
 * no fields, so nothing links the three arrays; each screen keeps its own lists. The display flags
 * are mixed: status, can_buy, is_special, fanyue and do_credit are ints, while is_new and is_me
 * are text. Checks must therefore compare with 1 or with "1" to match each field's type.
 */
package beanUtils;

/**
 * Goods list reply (goodsclass.php and the search screens). Callers parse the "data", "bannerls"
 * and "typels" arrays straight into the nested types.
 */
public class ShopListsBean {
    /**
     * One goods row.
     */
    public static class DataBean {
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        /**
         * The price and market_price are separate text values, and neither is derived from the
         * other here.
         */
        private String price;
        private String market_price;
        private String sales;
        /**
         * The stock and virtual_stock are independent ints and no total is kept, so a caller that
         * shows stock picks or adds them itself. A missing key reads as 0.
         */
        private int stock;
        private int virtual_stock;
        /** 1 while the goods is on sale */
        private int status;
        /** 1 when the price is shown to this user */
        private int can_buy;
        /** 0 for a special-price goods */
        private int is_special;
        /** "1" shows the new badge */
        private String is_new;
        /** 1 shows the cash-back badge */
        private int fanyue;
        /** 1 when credit payment is allowed */
        private int do_credit;
        /** shipping city */
        private String cname;
        /** shop id */
        private String sid;
        /** self-run flag */
        private String is_me;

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

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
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
         * A reply without this key reads as 0, which the flag rule treats as not on sale.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * A missing key reads as 0, so the price is hidden unless the reply sends 1.
         */
        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        /**
         * Because int defaults to 0 and 0 marks a special price, a row whose reply lacks this key
         * reads as special.
         */
        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        /**
         * This is text, so a test written as "1".equals(getIs_new()) gives false for a missing
         * key, while getIs_new().equals("1") throws a NullPointerException.
         */
        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        /**
         * An int flag; only the value 1 shows the badge, and a missing key reads as 0.
         */
        public int getFanyue() {
            return fanyue;
        }

        public void setFanyue(int fanyue) {
            this.fanyue = fanyue;
        }

        public int getDo_credit() {
            return do_credit;
        }

        public void setDo_credit(int do_credit) {
            this.do_credit = do_credit;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getIs_me() {
            return is_me;
        }

        public void setIs_me(String is_me) {
            this.is_me = is_me;
        }
    }

    /**
     * One banner. ishtml picks the target ("1" web page, "0" goods list, "2" article, "3" goods,
     * "4" shop) and appid is the id used there.
     */
    public static class BannerlsBean {
        /** image url */
        private String image;
        private String url;
        /**
         * The target code is text while appid is an int; a missing appid reads as 0.
         */
        private String ishtml;
        private int appid;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIshtml() {
            return ishtml;
        }

        public void setIshtml(String ishtml) {
            this.ishtml = ishtml;
        }

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One sub-category of the category filter.
     */
    public static class TypelsBean {
        /**
         * This id is an int while goods ids are text, so matching across row types needs a
         * conversion, e.g. String.valueOf(3) to compare with "3".
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
