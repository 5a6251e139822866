/*
 * Data holder for a cart with no behaviour beyond getters and setters: the outer object carries
 * status, zongprice, is_allselect, zongnum and a list of CartGoodsBean entries, and each entry
 * carries its own list of GoodAttrBean entries. No constructor or initializer sets any field, so
 * numbers start at 0, booleans at false, and Strings and lists at null until a setter assigns
 * them. Counts and prices come in two forms, as Strings (num, price, attrprice) and as numbers
 * (good_num, good_price, xiaoprice), and nothing here keeps the two in step.
 */
package beanUtils;

import java.util.List;

/**
 * 新版购物车
 */
public class NewShopCarBean {

    private int status;
    /**
     * zongprice and zongnum are stored as given; nothing in this class sums the entries' prices or
     * counts into them, and zongprice is a double while entry prices are Strings.
     */
    private double zongprice;
    private boolean is_allselect;
    private int zongnum;
    /**
     * Null until setCart_goods is called; the getter returns the stored list itself, so callers
     * share one list.
     */
    private List<CartGoodsBean> cart_goods;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getZongprice() {
        return zongprice;
    }

    public void setZongprice(double zongprice) {
        this.zongprice = zongprice;
    }

    /**
     * Named by the JavaBeans is-prefix rule for a boolean field that already starts with is_,
     * which is why the name doubles the is.
     */
    public boolean isIs_allselect() {
        return is_allselect;
    }

    public void setIs_allselect(boolean is_allselect) {
        this.is_allselect = is_allselect;
    }

    public int getZongnum() {
        return zongnum;
    }

    public void setZongnum(int zongnum) {
        this.zongnum = zongnum;
    }

    public List<CartGoodsBean> getCart_goods() {
        return cart_goods;
    }

    public void setCart_goods(List<CartGoodsBean> cart_goods) {
        this.cart_goods = cart_goods;
    }

    /**
     * One cart entry; its String ids such as uid, gid, aid and cat_id are kept exactly as given,
     * with no format checks.
     */
    public static class CartGoodsBean {

        private String uid;
        private String gid;
        /**
         * num is a String while good_num is an int; parsing num is left to the reader.
         */
        private String num;
        private String directbuy;
        private String good_name;
        private String good_img;
        private String aid;
        private String price;
        private String cat_id;
        private boolean good_sele;
        private int good_num;
        /**
         * good_price is a double while price is a String; the two are stored independently.
         */
        private double good_price;
        private int good_zhong;
        /**
         * Per-attribute entries for this goods, null until set; NewShopCarList wraps single
         * GoodAttrBean items with a selection flag.
         */
        private List<GoodAttrBean> good_attr;
        /**
         * least_num and activitynum are stored as plain ints; nothing here checks them against num
         * or good_num.
         */
        private int least_num;
        private int activitynum;
        /**
         * stock and virtual_stock are plain ints with no range check, so any value, negatives
         * included, is stored as given.
         */
        private int stock;
        private int virtual_stock;
        private int status;
        private int is_special;//是否是特价购买
        private boolean can_select;//可选不

        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public boolean isCan_select() {
            return can_select;
        }

        public void setCan_select(boolean can_select) {
            this.can_select = can_select;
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

        public int getLeast_num() {
            return least_num;
        }

        public void setLeast_num(int least_num) {
            this.least_num = least_num;
        }

        public int getActivitynum() {
            return activitynum;
        }

        public void setActivitynum(int activitynum) {
            this.activitynum = activitynum;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDirectbuy() {
            return directbuy;
        }

        public void setDirectbuy(String directbuy) {
            this.directbuy = directbuy;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getGood_img() {
            return good_img;
        }

        public void setGood_img(String good_img) {
            this.good_img = good_img;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public boolean isGood_sele() {
            return good_sele;
        }

        public void setGood_sele(boolean good_sele) {
            this.good_sele = good_sele;
        }

        public int getGood_num() {
            return good_num;
        }

        public void setGood_num(int good_num) {
            this.good_num = good_num;
        }

        public double getGood_price() {
            return good_price;
        }

        public void setGood_price(double good_price) {
            this.good_price = good_price;
        }

        public int getGood_zhong() {
            return good_zhong;
        }

        public void setGood_zhong(int good_zhong) {
            this.good_zhong = good_zhong;
        }

        public List<GoodAttrBean> getGood_attr() {
            return good_attr;
        }

        public void setGood_attr(List<GoodAttrBean> good_attr) {
            this.good_attr = good_attr;
        }

        /**
         * One attribute line of a cart entry with its own stock, virtual stock, count and prices;
         * attr_select and can_select are separate flags that this class never relates.
         */
        public static class GoodAttrBean {

            private boolean attr_select;
            private String cat_attrid;
            private String namestr;
            private String attrprice;
            /**
             * Count for this attribute as a String, beside the double xiaoprice and the String
             * attrprice.
             */
            private String num;
            private double xiaoprice;
            /**
             * Attribute-level stock and virtual_stock sit beside the entry-level pair in
             * CartGoodsBean; this class does not relate the two levels.
             */
            private int stock;
            private int virtual_stock;

            /**
             * Defaults to false until setCan_select is called.
             */
            private boolean can_select;

            public boolean isCan_select() {
                return can_select;
            }

            public void setCan_select(boolean can_select) {
                this.can_select = can_select;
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

            public String getCat_attrid() {
                return cat_attrid;
            }

            public void setCat_attrid(String cat_attrid) {
                this.cat_attrid = cat_attrid;
            }

            public String getNamestr() {
                return namestr;
            }

            public void setNamestr(String namestr) {
                this.namestr = namestr;
            }

            public String getAttrprice() {
                return attrprice;
            }

            public void setAttrprice(String attrprice) {
                this.attrprice = attrprice;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public double getXiaoprice() {
                return xiaoprice;
            }

            public void setXiaoprice(double xiaoprice) {
                this.xiaoprice = xiaoprice;
            }

            public boolean isAttr_select() {
                return attr_select;
            }

            public void setAttr_select(boolean attr_select) {
                this.attr_select = attr_select;
            }
        }
    }
}
