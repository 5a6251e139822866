package beanUtils.adverListItemBean;

/**
 * Advertising packages of one slot. Rows are parsed on their own.
 */
public class AdverListItemBean {
    /**
     * One package; the id opens its detail.
     */
    public static class DataBean {
        private String id;
        private String name;
        /** image url */
        private String image;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
