package com.pelnono.hugou.model.entity;

/**
 * One row of the card-permission page: its place in its group (id), the group (tag), the label,
 * the shown value, a count shown after the label and the card config the row opens.
 */
public class PersonalJurisdiction {
    private int id;
    private int tag;
    private String name;
    private String value;
    private int num;
    private VisitCardConfig config;

    public PersonalJurisdiction() {
    }

    public PersonalJurisdiction(int id, int tag, String name, String value, int num, VisitCardConfig config) {
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.value = value;
        this.num = num;
        this.config = config;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getNum() {
        return num;
    }

    public VisitCardConfig getConfig() {
        return config;
    }
}
