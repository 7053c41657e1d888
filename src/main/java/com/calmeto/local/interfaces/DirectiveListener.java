/*
 * Callback with two steps: receiving a map of DtuBean entries keyed by string, and sendDirective.
 */
package com.calmeto.local.interfaces;

import com.calmeto.local.bean.ImportantParameterBean;

import java.util.Map;

public interface DirectiveListener {

    void upDataMap(Map<String, ImportantParameterBean.DtuBean> map);
    void sendDirective();
}
