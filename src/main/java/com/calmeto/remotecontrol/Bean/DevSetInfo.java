package com.calmeto.remotecontrol.Bean;

/** One setting of a device as the cloud reports it: point id (calmeto_ctrl_N) and value. */
public class DevSetInfo {
    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }
}
