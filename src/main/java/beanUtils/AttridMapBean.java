/*
 * Holds a public String-to-String map, stored as passed without copying.
 */
package beanUtils;

import java.util.Map;

public class AttridMapBean {
    /**
     *规格库存映射
     */
    public Map<String,String> map;

    public AttridMapBean(Map<String, String> map) {
        this.map = map;
    }
}
