package beanUtils;

/**
 * System notices. Rows are parsed on their own.
 */
public class SystemBean {
    /**
     * One notice; the id opens its detail.
     */
    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
