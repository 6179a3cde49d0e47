package com.pelnono.thirdlib.kaluadapter.model;

import java.util.ArrayList;
import java.util.List;

/** A group of an expandable list: it holds its child items and whether they are shown. */
public abstract class TransModel<T> {
    private final List<T> models = new ArrayList<>();
    private boolean expanded;

    public abstract int getLevel();

    public void addModel(T model) {
        models.add(model);
    }

    public List<T> getModelList() {
        return models;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
