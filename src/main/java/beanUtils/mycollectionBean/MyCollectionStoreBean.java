package beanUtils.mycollectionBean;

/**
 * Collected shops of the user. Rows are parsed on their own.
 */
public class MyCollectionStoreBean {
    /**
     * One collected shop; the id opens the shop page.
     */
    public static class DataBean {
        private String id;
        private String shopname;
        /** image url */
        private String logo;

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
    }
}
