/*
 * Holds the city picker's rows in two shapes: groups, each a list of cities with an id and a name,
 * and hot cities with only a name. The types share no state; each getter returns what its setter
 * stored.
 */
package beanUtils.loactioBena;

import java.util.List;

/**
 * City picker data (index.php?act=addressls): "data" holds the city groups, "hotadd" the hot
 * cities.
 */
public class LocationBean {
    /**
     * One group of cities.
     */
    public static class DataBean {
        /**
         * The list is kept as given and returned as the same reference; it is null until set.
         */
        private List<AddlsBean> addls;

        public List<AddlsBean> getAddls() {
            return addls;
        }

        public void setAddls(List<AddlsBean> addls) {
            this.addls = addls;
        }

        /**
         * One city.
         */
        public static class AddlsBean {
            /**
             * City id as text; hot cities carry no id at all.
             */
            private String id;
            private String name;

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
        }
    }

    /**
     * One hot city.
     */
    public static class HotaddBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
