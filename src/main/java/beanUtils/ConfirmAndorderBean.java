/*
 * Holds the data of an order being confirmed: totals at the top, one address object, and lists of
 * delivery methods and goods, each goods with its own list of attribute rows. All types are plain
 * mutable holders whose getters return the stored reference without copying, so a list taken from
 * getCart_goods or getShipping and changed in place is changed inside this object too. Nothing
 * here computes or checks values; totals, counts and chosen entries stay consistent only through
 * whoever calls the setters.
 */
package beanUtils;

import java.util.List;

/**
 * Confirm-order page (checkordernew.php), parsed with Gson: the goods, the default address, the
 * delivery methods and the totals. zongprice is updated locally when counts change.
 */
public class ConfirmAndorderBean {
    /** order id */
    private String id;
    /**
     * zongnum is an int that reads 0 until set; no method here derives it from the goods rows.
     */
    private int zongnum;
    /**
     * zongprice is a double, so sums of prices carry binary rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, which needs rounding to two places before it is shown.
     */
    private double zongprice;
    /**
     * The address object is null until set, so reading it needs a null check first.
     */
    private ShippadsBean shippads;
    private List<ShippingBean> shipping;
    /**
     * The list is null until set, and getCart_goods returns that null as is.
     */
    private List<CartGoodsBean> cart_goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getZongnum() {
        return zongnum;
    }

    public void setZongnum(int zongnum) {
        this.zongnum = zongnum;
    }

    public double getZongprice() {
        return zongprice;
    }

    public void setZongprice(double zongprice) {
        this.zongprice = zongprice;
    }

    public ShippadsBean getShippads() {
        return shippads;
    }

    public void setShippads(ShippadsBean shippads) {
        this.shippads = shippads;
    }

    public List<ShippingBean> getShipping() {
        return shipping;
    }

    public void setShipping(List<ShippingBean> shipping) {
        this.shipping = shipping;
    }

    public List<CartGoodsBean> getCart_goods() {
        return cart_goods;
    }

    public void setCart_goods(List<CartGoodsBean> cart_goods) {
        this.cart_goods = cart_goods;
    }

    /**
     * The shipping address of the order.
     */
    public static class ShippadsBean {
        /**
         * The address id is text here, while the delivery method id below is an int.
         */
        private String id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One delivery method (1 logistics, 2 pick-up in store); checked marks the chosen one.
     */
    public static class ShippingBean {
        /**
         * The int id reads 0 until set, so a row never given an id cannot be told from one set to
         * 0.
         */
        private int id;
        private String name;
        /**
         * checked starts false; the class does not keep only one method checked, so choosing one
         * means clearing the others by hand.
         */
        private boolean checked;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One payment channel; checked marks the chosen one.
     */
    public static class PayBean {
        /** image url */
        private String logo;
        private String name;
        /**
         * Same rule as for delivery methods: checked starts false and nothing here clears the
         * other channels when one is set.
         */
        private boolean checked;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One goods of the order with its attribute rows.
     */
    public static class CartGoodsBean {
        private String good_name;
        /** image url */
        private String good_img;
        /**
         * good_price is a double while attrprice in the attribute rows is text; the two need
         * converting to one type before they are combined.
         */
        private double good_price;
        /** number of pieces */
        private int good_num;
        /** number of kinds */
        private int good_zhong;
        /** 0 for a special-price goods */
        private int is_special;
        /**
         * Attribute rows are a nested list; getGood_attr returns the same list object, so edits to
         * a row's num through it stay in this goods.
         */
        private List<GoodAttrBean> good_attr;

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

        public double getGood_price() {
            return good_price;
        }

        public void setGood_price(double good_price) {
            this.good_price = good_price;
        }

        public int getGood_num() {
            return good_num;
        }

        public void setGood_num(int good_num) {
            this.good_num = good_num;
        }

        public int getGood_zhong() {
            return good_zhong;
        }

        public void setGood_zhong(int good_zhong) {
            this.good_zhong = good_zhong;
        }

        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public List<GoodAttrBean> getGood_attr() {
            return good_attr;
        }

        public void setGood_attr(List<GoodAttrBean> good_attr) {
            this.good_attr = good_attr;
        }

        /**
         * One attribute row of the goods; num is the piece count as text, changed by the +/-
         * buttons.
         */
        public static class GoodAttrBean {
            private String namestr;
            private String attrprice;
            /**
             * num is text, so a count change parses it first: with num "3", Integer.parseInt gives
             * 3, one more gives 4, and setNum(String.valueOf(4)) stores "4"; an empty or non-digit
             * value makes parseInt throw NumberFormatException.
             */
            private String num;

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
        }
    }
}
