/*
 * Callback contract: an implementer receives a city name through update(String).
 */
package beanUtils.loactioBena;

public interface LocatCityIn {

    void update(String city);
}
