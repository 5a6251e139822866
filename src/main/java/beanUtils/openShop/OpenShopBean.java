package beanUtils.openShop;

/**
 * Open-shop packages. Callers parse the "goods" array into GoodsBean.
 */
public class OpenShopBean {
    /**
     * One package: its id, the package attribute id sgaid and its name.
     */
    public static class GoodsBean {
        private String id;
        private String sgaid;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
