package com.pelnono.imbase.model.param;

import com.google.gson.annotations.Expose;

/** A group's new name. */
public class SetGroupNameParam {
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
