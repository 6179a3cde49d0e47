/*
 * Source-retained annotation grouping four int constants, 2 through 5; no constant uses 0 or 1.
 */
package com.pelnono.imbase.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ToolLayoutType {
    int CONTACT = 2;
    int ENTERPRISE = 3;
    int FAVORITES = 4;
    int GROUP = 5;
}
