package beanUtils.openShop;

/**
 * Open-shop packages. Callers parse the "goods" array into GoodsBean.
 */
public class OpenShopBean {
    /**
     * One package: its id and the package attribute id sgaid.
     */
    public static class GoodsBean {
        private String id;
        private String sgaid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSgaid() {
            return sgaid;
        }

        public void setSgaid(String sgaid) {
            this.sgaid = sgaid;
        }
    }
}
