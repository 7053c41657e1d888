package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

/** Why a product or protocol is picked; passed on as its ordinal. */
public enum OperationType {
    ADD_DEVICE, LOCAL_MONITORING
}
