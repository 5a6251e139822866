package dalmeVia.orderingList;

import java.util.List;

/**
 * City filter tree (act "addressls2", parsed with Gson): provinces in getData(), each with its
 * cities in getCity().
 */
public class CityPickerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A province: a group of the expandable list. zhankai marks the group to open at first.
     */
    public static class DataBean {

        private String name;
        private boolean zhankai;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isZhankai() {
            return zhankai;
        }

        public void setZhankai(boolean zhankai) {
            this.zhankai = zhankai;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        /**
         * A city: a child row. select marks the city that is currently picked.
         */
        public static class CityBean {

            private String id;
            private String name;
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
