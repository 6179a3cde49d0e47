package com.pelnono.hugou.callback;

import java.util.List;

/**
 * Told when a fetch over several accounts is done: the ids whose fetch failed, or null when none did.
 */
public interface IdListCallback {
    void callBack(List<Long> failIds);
}
