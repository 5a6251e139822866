package dalmeVia.allclassification.allclassbean;

import java.util.List;

/**
 * Goods categories (act "gettype"): the "typels" list of one parent category.
 */
public class TypeLyBean {

    private List<TypelsBean> typels;

    public List<TypelsBean> getTypels() {
        return typels;
    }

    public void setTypels(List<TypelsBean> typels) {
        this.typels = typels;
    }

    /**
     * One category: its id (sent back as "typeid"), its name, and whether it is the one picked.
     */
    public static class TypelsBean {

        private String id;
        private String name;
        private boolean ischeck;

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

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
