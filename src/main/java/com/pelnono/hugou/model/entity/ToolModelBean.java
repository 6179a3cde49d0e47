package com.pelnono.hugou.model.entity;

/** One tool of the search page's tool list: its id (which picks its icon and action) and its name. */
public class ToolModelBean {
    private int id;
    private String name;

    public ToolModelBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
