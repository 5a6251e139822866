package beanUtils;

/**
 * Service hotlines (hotphonelist.php). Rows are parsed on their own.
 */
public class TelBean {
    /**
     * One hotline.
     */
    public static class DataBean {
        private String name;
        private String telphone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
