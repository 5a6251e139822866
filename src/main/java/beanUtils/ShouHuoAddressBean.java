/*
 * Holds one shipping address as text fields plus a local checked flag. checked is the only
 * non-text field; it starts false on each new row and changes only through setChecked. The default
 * address is the row whose isdefault equals "1".
 */
package beanUtils;

/**
 * Shipping addresses of the user (addressclass.php). Rows are parsed on their own.
 */
public class ShouHuoAddressBean {
    /**
     * One address. isdefault is "1" for the default address; checked is the local tick of the
     * picker.
     */
    public static class DataBean {
        private String id;
        private String consignee;
        private String mobile;
        /**
         * The province, city, area and street address are held apart, and nothing here joins them
         * into one line.
         */
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * This is text, so compare with "1".equals(isdefault); a missing key leaves null, which
         * that test reads as not default.
         */
        private String isdefault;
        /**
         * Setting this flag touches only this row, so keeping a single tick across the list is up
         * to the picker.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes only this object; other rows in the same list keep their own flags.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
