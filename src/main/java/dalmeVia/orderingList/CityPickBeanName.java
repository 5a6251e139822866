/*
 * Holds a picked city's name and id; the picker screen posts it on EventBus.
 */
package dalmeVia.orderingList;

public class CityPickBeanName {
    public final String city;
    public final String cityid;


    public CityPickBeanName(String city, String cityid) {
        this.city = city;
        this.cityid = cityid;

    }
}
