package garneTix.yunfeiMoban;

/**
 * Freight templates of a shop (act "yunfeimbls").
 */
public class YunFeiMoBean {

    /**
     * One template: pricing_method "0" is per piece (else by weight), free_shipping "0" is
     * charged post (else free shipping), edittime the last change.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String pricing_method;
        private String free_shipping;
        private String edittime;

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

        public String getPricing_method() {
            return pricing_method;
        }

        public void setPricing_method(String pricing_method) {
            this.pricing_method = pricing_method;
        }

        public String getFree_shipping() {
            return free_shipping;
        }

        public void setFree_shipping(String free_shipping) {
            this.free_shipping = free_shipping;
        }

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }
    }
}
