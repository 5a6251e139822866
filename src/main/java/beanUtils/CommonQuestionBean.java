package beanUtils;

/**
 * Common questions (FAQ) list. Rows are parsed on their own.
 */
public class CommonQuestionBean {
    /**
     * One question: the id opens the article, the title is the list text.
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
