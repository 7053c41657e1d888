package com.calmeto.base.databean;

/** One row of a CommonListDialog: the text shown, the id behind it, and whether it is the chosen one. */
public class CommonListDialogBean {
    private final String name;
    private final String id;
    private boolean check;

    public CommonListDialogBean(String name, String id, boolean check) {
        this.name = name;
        this.id = id;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
