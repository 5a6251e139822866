/*
 * Callbacks through which a view is told about a spec change for a gid, the all-selected state
 * with a total price, and a deletion at a level, id and position.
 */
package elleVik;

public interface JinHuoDanInterFaceView {

    void updateSpec(String spec, String gid);
    void update(boolean isAllSelected, double totalPrice);
    void updateDel(int level, String id, int position);

}
