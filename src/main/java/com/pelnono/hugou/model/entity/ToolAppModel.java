package com.pelnono.hugou.model.entity;

/** One app of the add-tool page: its id (which picks its icon), name, description and status (0 not added). */
public class ToolAppModel {
    private int id;
    private String name;
    private String desc;
    private int status;

    public ToolAppModel(int id, String name, String desc, int status) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }
}
