/*
 * Carries the confirm-order reply as plain mutable data in three levels, shops then goods then
 * spec rows, plus one address object; every member is a field with a getter and setter and nothing
 * is computed. The shop level mixes reply fields with ones set later through setters, so one
 * object carries both the reply and the user's choices. Unset fields keep Java defaults (0, 0.0,
 * false, null).
 */
package elleVik.makeSureOrderActivity;

import java.util.List;

/**
 * Confirm-order data (checkordernew.php) grouped by shop: total, balance returned (fanyue), an optional
 * prize notice (jiangname) and the shipping address.
 */
public class ConfirmorderBean {
    /**
     * Stored as given; not recomputed from the shops' good_price and yunfei.
     */
    private double zongprice;
    /**
     * A separate amount from zongprice; this class does not subtract one from the other.
     */
    private double fanyue;
    /**
     * Null when never set, which a caller has to tell apart from empty text before showing it.
     */
    private String jiangname;
    /**
     * Null when never set, so getShippads can return null and the address fields cannot be read
     * straight through it.
     */
    private ShippadsBean shippads;
    private List<ShoplsBean> shopls;

    public double getZongprice() {
        return zongprice;
    }

    public void setZongprice(double zongprice) {
        this.zongprice = zongprice;
    }

    public double getFanyue() {
        return fanyue;
    }

    public void setFanyue(double fanyue) {
        this.fanyue = fanyue;
    }

    public String getJiangname() {
        return jiangname;
    }

    public void setJiangname(String jiangname) {
        this.jiangname = jiangname;
    }

    public ShippadsBean getShippads() {
        return shippads;
    }

    public void setShippads(ShippadsBean shippads) {
        this.shippads = shippads;
    }

    public List<ShoplsBean> getShopls() {
        return shopls;
    }

    public void setShopls(List<ShoplsBean> shopls) {
        this.shopls = shopls;
    }

    /**
     * The shipping address the order goes to.
     */
    public static class ShippadsBean {
        /**
         * Address id as text, separate from the display fields that follow.
         */
        private String id;
        private String consignee;
        /**
         * Kept as a String, so leading zeros and a leading plus sign survive.
         */
        private String mobile;
        /**
         * Province, city, area and street are four separate strings; any joined address line has
         * to be built by the caller, and any of them can be null.
         */
        private String province;
        private String city;
        private String area;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One shop of the order. check ("1" guaranteed trade / "0" not), content (remark), vid and vMoney
     * (chosen voucher id and amount) are filled in on the confirm screen.
     */
    public static class ShoplsBean {
        /**
         * Shop id as an int, unlike the String ids of the address and voucher.
         */
        private int id;
        private String shopname;
        private String do_credit;
        /**
         * Piece and kind counts of this shop's goods, stored as sent and not summed from the goods
         * list.
         */
        private int good_num;
        private int good_zhong;
        private double good_price;
        /**
         * Freight as a double next to good_price; neither is added into the other here.
         */
        private double yunfei;
        /**
         * Two separate voucher flags; nothing here keeps voucher false when has_voucher is false.
         */
        private boolean has_voucher;
        private boolean voucher;
        /**
         * Text rather than a boolean, so tests compare strings; null until set.
         */
        private String check;
        private String content;
        /**
         * vid and vMoney are set independently, so one can be non-null while the other is null.
         */
        private String vid;
        /**
         * The voucher amount is text while the prices are doubles, so arithmetic needs parsing,
         * e.g. Double.parseDouble("5") gives 5.0; null text throws NullPointerException and
         * non-numeric text NumberFormatException.
         */
        private String vMoney;
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDo_credit() {
            return do_credit;
        }

        public void setDo_credit(String do_credit) {
            this.do_credit = do_credit;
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

        public double getGood_price() {
            return good_price;
        }

        public void setGood_price(double good_price) {
            this.good_price = good_price;
        }

        public double getYunfei() {
            return yunfei;
        }

        public void setYunfei(double yunfei) {
            this.yunfei = yunfei;
        }

        public boolean isHas_voucher() {
            return has_voucher;
        }

        public void setHas_voucher(boolean has_voucher) {
            this.has_voucher = has_voucher;
        }

        public boolean isVoucher() {
            return voucher;
        }

        public void setVoucher(boolean voucher) {
            this.voucher = voucher;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        /**
         * The getter and setter keep the field's lower-case v, so getvMoney maps to property name
         * vMoney under JavaBeans naming.
         */
        public String getvMoney() {
            return vMoney;
        }

        public void setvMoney(String vMoney) {
            this.vMoney = vMoney;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Goods entry of the order: unlike the purchase list's goods it has no ids and no
         * selection flags, only display data, counts, stock and specs.
         */
        public static class GoodsBean {
            private String name;
            private String cover_img;
            /**
             * Counts and price of this goods entry as sent; the shop's counts are not summed from
             * them here.
             */
            private int good_num;
            private int good_zhong;
            private double good_price;
            private int is_special;
            private int stock;
            private int virtual_stock;
            /**
             * Null if never set, so loops over getAttr need a null check.
             */
            private List<AttrBean> attr;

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

            public double getGood_price() {
                return good_price;
            }

            public void setGood_price(double good_price) {
                this.good_price = good_price;
            }

            public int getIs_special() {
                return is_special;
            }

            public void setIs_special(int is_special) {
                this.is_special = is_special;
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

            public List<AttrBean> getAttr() {
                return attr;
            }

            public void setAttr(List<AttrBean> attr) {
                this.attr = attr;
            }

            /**
             * One spec row: name, quantity and unit price.
             */
            public static class AttrBean {
                /**
                 * Spec row with no id or stock; num is text and price a double unit price, so a
                 * line amount needs parsing, e.g. "2" at 30.0 gives 60.0.
                 */
                private String namestr;
                private String num;
                private double price;

                public String getNamestr() {
                    return namestr;
                }

                public void setNamestr(String namestr) {
                    this.namestr = namestr;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
