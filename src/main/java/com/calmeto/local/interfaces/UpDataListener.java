/*
 * Single-method callback that receives a map of DtuBean entries keyed by string.
 */
package com.calmeto.local.interfaces;

import com.calmeto.local.bean.ImportantParameterBean;

import java.util.Map;

public interface UpDataListener {
    void upDataMap(Map<String, ImportantParameterBean.DtuBean> map);

}
