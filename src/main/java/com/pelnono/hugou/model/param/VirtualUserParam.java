/*
 * Holds a nickname, an avatar string and a blur flag, each filled in through a setter. The flag
 * defaults to false.
 */
package com.pelnono.hugou.model.param;

public class VirtualUserParam{

    /**
     * NickName :
     * Avatar :
     * EnableBlur: true|false,
     */

    private String NickName;
    private String Avatar;
    private boolean EnableBlur;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    /**
     * The accessor uses the is prefix, so bean-style tools see the property as enableBlur.
     */
    public boolean isEnableBlur() {
        return EnableBlur;
    }

    public void setEnableBlur(boolean enableBlur) {
        EnableBlur = enableBlur;
    }
}
