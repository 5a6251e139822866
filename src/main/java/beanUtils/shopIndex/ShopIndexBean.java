package beanUtils.shopIndex;

/**
 * Shop home page. Callers parse its "solid", "voucher", "hotls" and "newls" arrays into the nested
 * types.
 */
public class ShopIndexBean {
    /**
     * One banner. ishtml picks the target ("1" web page, "0" goods list, "2" article, "3" goods,
     * "4" shop) and appid is the id used there.
     */
    public static class SolidBean {
        /** image url */
        private String image;
        private String url;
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
     * One voucher of the shop: denomination off an order of at least fulfil.
     */
    public static class VoucherBean {
        private String id;
        private String denomination;
        private String fulfil;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getFulfil() {
            return fulfil;
        }

        public void setFulfil(String fulfil) {
            this.fulfil = fulfil;
        }
    }

    /**
     * One hot-sale goods; the id opens the goods.
     */
    public static class HotlsBean {
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        private String price;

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
    }

    /**
     * One new goods; the id opens the goods.
     */
    public static class NewlsBean {
        private String id;
        private String name;
        /** image url */
        private String cover_img;
        private String price;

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
    }
}
