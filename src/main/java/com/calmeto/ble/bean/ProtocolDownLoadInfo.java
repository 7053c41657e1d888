package com.calmeto.ble.bean;

import java.io.Serializable;
import java.util.List;

/** A downloaded protocol file: data is the file in base64, name its devcode. */
public class ProtocolDownLoadInfo {
    public String data;
    public String name;
    public List<QueryKanbanField> kanbanFieldList;
    public List<Packet> list;

    public static class QueryKanbanField implements Serializable {
    }

    public static class Packet implements Serializable {
    }
}
