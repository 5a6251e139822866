package beanUtils.cReditsBean;

/**
 * Payment channels for repaying credit. Callers parse the "pay" array into PayBean.
 */
public class CreadPayBean {
    /**
     * One payment channel; id is the channel code, checked marks the chosen one.
     */
    public static class PayBean {
        private int id;
        /** image url */
        private String logo;
        private String name;
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
}
