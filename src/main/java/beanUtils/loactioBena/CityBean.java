/*
 * Immutable holder of one city name, fixed once in the constructor.
 */
package beanUtils.loactioBena;

public class CityBean {
    public final String city;
    public CityBean(String city){
        this.city = city;
    }
}
