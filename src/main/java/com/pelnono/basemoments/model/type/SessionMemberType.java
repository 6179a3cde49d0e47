/*
 * Integer codes 0 to 3 for session membership states; without @Retention they keep class-file
 * retention.
 */
package com.pelnono.basemoments.model.type;

public @interface SessionMemberType {
    int DEFAULT = 0;
    int JOINED = 1;
    int REJECT = 2;
    int INTERESTED = 3;
}
