/*
 * Extends ImEventModel with one flag for whether the event's message came from offline delivery.
 * The flag is false unless set.
 */
package com.pelnono.hugou.model;

public class PeerEventModel extends ImEventModel {
    private boolean isOffLineMsg = false;

    public boolean isOffLineMsg() {
        return isOffLineMsg;
    }

    public void setOffLineMsg(boolean offLineMsg) {
        isOffLineMsg = offLineMsg;
    }
}
