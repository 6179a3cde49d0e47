/*
 * Pairs a major category code with the title shown for it.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;

/**
 * 专业类别的实体封装类.
 */
public class SchoolEducationsTypeEntity implements Serializable {

    /** 专业类别选中的类别.**/
    private int educationsOptions;
    /** 专业类别展示的Title.**/
    private String educationsName;

    /**
     * Sets both values; with no no-argument constructor, code that creates an instance here must
     * supply both.
     */
    public SchoolEducationsTypeEntity(int educationsOptions, String educationsName){
        this.educationsOptions = educationsOptions;
        this.educationsName = educationsName;
    }

    public int getEducationsOptions() {
        return educationsOptions;
    }

    public void setEducationsName(String name) {
        educationsName = name;
    }

    public String getEducationsName() {
        return educationsName;
    }

    public void setEducationsOptions(int options){
        educationsOptions = options;
    }
}
