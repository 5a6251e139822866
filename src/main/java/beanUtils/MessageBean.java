package beanUtils;

/**
 * System message categories of the message tab. Rows are parsed on their own.
 */
public class MessageBean {
    /**
     * One message category: type picks the screen it opens, id is its category id; title is its
     * latest item and num the items not yet seen.
     */
    public static class DataBean {
        private int id;
        private String name;
        private int type;
        private String title;
        private int num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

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
