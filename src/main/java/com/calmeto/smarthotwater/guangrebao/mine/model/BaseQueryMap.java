/*
 * String-keyed HashMap whose add puts a pair and returns the map, so puts can be chained.
 */
package com.calmeto.smarthotwater.guangrebao.mine.model;

import java.util.HashMap;

public class BaseQueryMap extends HashMap<String, Object> {
    public BaseQueryMap add(String key, Object obj) {
        this.put(key, obj);
        return this;
    }

}
