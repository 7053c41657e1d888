/*
 * Wraps one list of maps, each mapping a string key to a list of ProRoot entries.
 */
package com.calmeto.base.protocol.bean;

import java.util.List;
import java.util.Map;

public class OtherCodes {
    List<Map<String,List<ProRoot>>> list;

    public List<Map<String, List<ProRoot>>> getList() {
        return list;
    }

    public void setList(List<Map<String, List<ProRoot>>> list) {
        this.list = list;
    }
}
