/*
 * Selection event sent by MyCollectionBaobeiAdapter. Its public fields are set only by the
 * constructor.
 */
package adapter.mycollectionAdapter;

/**
 * 将item的id、position和当前选中状态作为事件参数传递
 */

public class StatuBean {
    public String id;
    /**
     * pos is the row whose checkbox changed, which can differ from the item that id belongs to.
     */
    public int pos;
    public boolean  ischeck;
    public boolean itemcheck;
    public StatuBean(String id,int pos ,boolean  ischeck,boolean itemcheck){
        this.id = id;
        this.pos= pos;
        this.ischeck = ischeck;
        this.itemcheck  = itemcheck;
    }
}
