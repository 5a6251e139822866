/*
 * Immutable value holding one city choice: an int flag, the city's display text and its id, all
 * fixed at construction.
 */
package dalmeVia.locatingActivity;

public class FaHuoDiBean {
    public final int flag;
    public final String cityString;
    public final String cityid;


    public FaHuoDiBean(int flag, String cityString,String cityid) {
        this.flag = flag;
        this.cityString = cityString;
        this.cityid = cityid;

    }
}
