package beanUtils;

/**
 * Feedback list of the user (feedback.php). Rows are parsed on their own.
 */
public class SuggestBean {
    /**
     * One feedback entry: its text, its photo's address ("" for none) and when it was sent.
     */
    public static class DataBean {
        private String content;
        private String img;
        private String add_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
