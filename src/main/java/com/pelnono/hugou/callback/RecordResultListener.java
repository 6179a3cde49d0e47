package com.pelnono.hugou.callback;

import java.util.List;

/**
 * Told the clip files that a recorded video was turned into.
 */
public interface RecordResultListener {
    void splitSucess(List<String> list);
}
