package com.calmeto.smarthotwater.guangrebao.device.pop;

/** The project chosen to add the device to, or the picker closed. */
public interface SelectProjectListener {
    void selectProject(String projectId, int businessId, int itemBusinessId, int itemTypeId, int timeZone);

    void close();
}
