/*
 * Stand-in for the multilevel tree list library (com.multilevel.treelist), written from the app's
 * calls: nodes linked by id / parent id, shown as a flat list of the expanded ones.
 */
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final Object id;
    private final Object pId;
    private final String name;
    /** The data this row shows. */
    public Object bean;
    Node parent;
    final List<Node> children = new ArrayList<>();
    boolean expand;

    public Node(Object id, Object pId, String name, Object bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public Object getId() {
        return id;
    }

    Object getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    /** True when every ancestor is expanded, so this row is shown. */
    public boolean isParentExpand() {
        return parent == null || (parent.expand && parent.isParentExpand());
    }
}
