/*
 * Holds the full data of an existing order: identity and totals, status codes, times kept as text,
 * shop and logistics details, an optional voucher, the address, delivery methods, goods with their
 * attribute rows, and a list of named price lines. Every type is a plain mutable holder with no
 * logic; getters hand back the stored objects and lists without copying, and unset fields read
 * null, 0, 0.0 or false by Java defaults. Callers therefore null-check the nested objects and
 * lists and convert the text fields themselves before comparing or computing with them.
 */
package beanUtils;

import java.util.List;

/**
 * Order detail page (order.php), parsed with Gson. It has the confirm-order shape plus the order
 * state: times are Unix seconds as text ("0" when not reached), order_status 1 means unpaid,
 * shipping_status "1" shows the logistics block.
 */
public class ConfirmAndorderCheckBean {
    /** order id */
    private String id;
    /**
     * sn is a separate text field from id; nothing here ties the two together.
     */
    private String sn;
    private int zongnum;
    /**
     * A double total, so amounts need rounding to two places before display; 0.1 * 3 evaluates to
     * 0.30000000000000004.
     */
    private double zongprice;
    /**
     * order_status is an int but shipping_status is text, so the two are tested differently: the
     * int compares with ==, the String needs "1".equals(shipping_status), since == on Strings
     * compares references.
     */
    private int order_status;
    private String shipping_status;
    /**
     * pay_id and shipping_id are text while ShippingBean.id is an int, so matching the chosen
     * method means parsing: shipping_id "2" becomes 2 through Integer.parseInt and then equals the
     * entry whose id is 2.
     */
    private String pay_id;
    private String shipping_id;
    /**
     * All four times are Strings; time math needs Long.parseLong first, and if the text holds Unix
     * seconds, multiplying by 1000L gives the milliseconds java.util.Date expects.
     */
    private String done_time;
    private String pay_time;
    private String shipping_time;
    private String finish_time;
    /**
     * shopname, surety and kefu are free text; surety is a String, so "1".equals(surety), not ==,
     * is the test for its value.
     */
    private String shopname;
    /** "1" when the order is guaranteed */
    private String surety;
    /** service phone */
    private String kefu;
    /**
     * The three logistics fields are plain text with no check that they are filled together.
     */
    private String logistics_name;
    private String logistics_sn;
    private String logistics_mobile;
    /**
     * voucher is a single object that stays null until set, so reading getId from it needs a null
     * check; its int id reads 0 until set.
     */
    private VoucherBean voucher;
    private ShippadsBean shippads;
    /**
     * The shipping list is null until set and getShipping returns that null as is, so iterating it
     * needs a guard.
     */
    private List<ShippingBean> shipping;
    /**
     * cart_goods and qingdan are independent lists; nothing here makes the price lines add up to
     * zongprice.
     */
    private List<CartGoodsBean> cart_goods;
    /** price breakdown */
    private List<QingdanBean> qingdan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getDone_time() {
        return done_time;
    }

    public void setDone_time(String done_time) {
        this.done_time = done_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getSurety() {
        return surety;
    }

    public void setSurety(String surety) {
        this.surety = surety;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getLogistics_sn() {
        return logistics_sn;
    }

    public void setLogistics_sn(String logistics_sn) {
        this.logistics_sn = logistics_sn;
    }

    public String getLogistics_mobile() {
        return logistics_mobile;
    }

    public void setLogistics_mobile(String logistics_mobile) {
        this.logistics_mobile = logistics_mobile;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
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

    public List<QingdanBean> getQingdan() {
        return qingdan;
    }

    public void setQingdan(List<QingdanBean> qingdan) {
        this.qingdan = qingdan;
    }

    /**
     * The voucher of the order: id 0 none, -1 expired, above 0 valid.
     */
    public static class VoucherBean {
        /**
         * An int id, unlike the text id of the order, so it can be compared with < and > directly.
         */
        private int id;
        /**
         * vprice and endtime are text and need parsing before use in sums or time math.
         */
        private String vprice;
        private String endtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVprice() {
            return vprice;
        }

        public void setVprice(String vprice) {
            this.vprice = vprice;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * The shipping address of the order.
     */
    public static class ShippadsBean {
        /**
         * This address type carries no id field, only the display parts.
         */
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String address;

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
        private int id;
        private String name;
        /**
         * checked starts false and setting it on one entry leaves the others unchanged, so a
         * single choice is kept only by callers clearing the rest.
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
         * Like the delivery methods, only callers keep a single channel checked; each flag starts
         * false.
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
         * good_price is a double, yet the attribute prices below are text; combining them needs
         * Double.parseDouble on attrprice, for example "12.5" gives 12.5.
         */
        private double good_price;
        /** number of pieces */
        private int good_num;
        /** number of kinds */
        private int good_zhong;
        /** 0 for a special-price goods */
        private int is_special;
        /**
         * getGood_attr returns this very list, so changing a row through it changes the goods held
         * here.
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
             * num is text: moving it from "3" to "4" takes Integer.parseInt, an add, and
             * String.valueOf back; a null or blank num makes the parse throw.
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

    /**
     * One line of the price breakdown.
     */
    public static class QingdanBean {
        private String name;
        /**
         * Each price line keeps its amount as text, so summing the list means parsing every entry;
         * an empty list sums to 0.
         */
        private String price;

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
    }
}
