/*
 * Holds shared string keys, each but the last equal to its own name; the private constructor stops
 * the class being instantiated.
 */
package com.pelnono.hugou.model.enumconstants;

public class IntentExtras {
    public static final String ROLE_TYPE = "ROLE_TYPE";
    public static final String DATA = "DATA";
    public static final String TITLE = "TITLE";
    public static final String NEED_SHOW_TIP_CFG_ROLE_INFO = "needshowtipcfgroleinfo";

    private IntentExtras() {
    }
}
