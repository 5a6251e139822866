package beanUtils;

/**
 * System message categories of the message tab. Rows are parsed on their own.
 */
public class MessageBean {
    /**
     * One message category: type picks the screen it opens, id is its category id.
     */
    public static class DataBean {
        private int id;
        private String name;
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
