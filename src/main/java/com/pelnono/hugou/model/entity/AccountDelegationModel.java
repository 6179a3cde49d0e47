package com.pelnono.hugou.model.entity;

/** One permission a main account can delegate to a deputy: its title and whether it is granted. */
public class AccountDelegationModel {
    private String title;
    private boolean value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
