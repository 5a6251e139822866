/*
 * Carries a saved product from the editgoods reply: a status code and the GoodsBean that fills the
 * edit form. GoodsBean holds each reference as an id and name pair (category, brand, attribute
 * type), plus lists of gallery photos and freight templates. The nested classes are plain getter
 * and setter holders with no logic, and every field starts as null or 0 until it is set.
 */
package com.example.nuantong.nuantongapp.bean;

import java.util.List;

/**
 * A saved product of the shop, loaded to fill the edit form (act "editgoods"). status 0 means the
 * product could not be read.
 */
public class ProductDataBean {
    /**
     * Read this before goods, since status 0 means the product could not be read.
     */
    private int status;
    /**
     * Null until setGoods is called, so callers must check it even when status is not 0.
     */
    private GoodsBean goods;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * gtid/gtname is the goods category, gbid/gbname the brand, gaid/ganame the attribute type,
     * attr 1 when specs are set. photo is the gallery and shipping_price the freight templates.
     */
    public static class GoodsBean {
        private String name;
        private String cover_img;
        /**
         * The product description text, kept apart from the cover image and the gallery.
         */
        private String details;
        /**
         * Kept as a String like the other ids; convert it before any numeric use.
         */
        private String gtid;
        private String gtname;
        private String gbid;
        private String gbname;
        private String gaid;
        private String ganame;
        /**
         * The only int in GoodsBean besides none; it is 1 when specs are set and stays 0 when the
         * reply omits it.
         */
        private int attr;
        /**
         * Each entry pairs a photo id with its image address; null until set.
         */
        private List<PhotoBean> photo;
        /**
         * Entries use the same id and name shape as the freight template list.
         */
        private List<ShippingPriceBean> shipping_price;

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

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getGtid() {
            return gtid;
        }

        public void setGtid(String gtid) {
            this.gtid = gtid;
        }

        public String getGtname() {
            return gtname;
        }

        public void setGtname(String gtname) {
            this.gtname = gtname;
        }

        public String getGbid() {
            return gbid;
        }

        public void setGbid(String gbid) {
            this.gbid = gbid;
        }

        public String getGbname() {
            return gbname;
        }

        public void setGbname(String gbname) {
            this.gbname = gbname;
        }

        public String getGaid() {
            return gaid;
        }

        public void setGaid(String gaid) {
            this.gaid = gaid;
        }

        public String getGaname() {
            return ganame;
        }

        public void setGaname(String ganame) {
            this.ganame = ganame;
        }

        public int getAttr() {
            return attr;
        }

        public void setAttr(int attr) {
            this.attr = attr;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public void setPhoto(List<PhotoBean> photo) {
            this.photo = photo;
        }

        public List<ShippingPriceBean> getShipping_price() {
            return shipping_price;
        }

        public void setShipping_price(List<ShippingPriceBean> shipping_price) {
            this.shipping_price = shipping_price;
        }

        /**
         * One gallery image: id names the stored photo and image holds its address.
         */
        public static class PhotoBean {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Has the same id and name fields as ProducrFreightBean.DataBean but is a separate type,
         * so moving values between them means copying field by field.
         */
        public static class ShippingPriceBean {
            private String id;
            private String name;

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
        }
    }
}
