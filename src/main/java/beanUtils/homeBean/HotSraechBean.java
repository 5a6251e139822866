package beanUtils.homeBean;

/**
 * Hot search words. Callers parse the "hot" array into HotBean.
 */
public class HotSraechBean {
    /**
     * One hot search word.
     */
    public static class HotBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
