/*
 * Immutable pair of an id and a ubid string, set once.
 */
package registerUi;

public class UpBrand {
    public final String id;
    public final String ubid;

    public UpBrand(String id, String ubid) {
        this.id = id;
        this.ubid = ubid;
    }

}
