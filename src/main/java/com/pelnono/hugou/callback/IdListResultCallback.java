package com.pelnono.hugou.callback;

import java.util.List;

/**
 * Told when a sync over several accounts is done: the ids whose sync failed, or null when none did.
 */
public interface IdListResultCallback {
    void callBack(List<Long> failIds);
}
