package beanUtils;

/**
 * Brand filter of the goods lists. Callers parse the "brandsls" array straight into BrandslsBean.
 */
public class BrandBean {
    /**
     * One brand: the numeric id goes out as the "brand_id" form value, the name is shown in the
     * filter grid.
     */
    public static class BrandslsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
