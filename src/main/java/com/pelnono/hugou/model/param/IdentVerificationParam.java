/*
 * Holds a code id and a name as two strings, each null until its setter is called.
 */
package com.pelnono.hugou.model.param;

public class IdentVerificationParam {
    private String CodeId;
    private String Name;

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
