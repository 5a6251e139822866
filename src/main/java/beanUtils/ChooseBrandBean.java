package beanUtils;

/**
 * Brands offered at registration ("brands" array of the user.php data reply).
 */
public class ChooseBrandBean {
    /**
     * One brand of the picker grid. id and ubid go to the registration form; select is 1 while the
     * brand is ticked and 0 otherwise.
     */
    public static class BrandsBean {
        private String id;
        private String ubid;
        private String name;
        /** image url */
        private String logo;
        private int select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUbid() {
            return ubid;
        }

        public void setUbid(String ubid) {
            this.ubid = ubid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
