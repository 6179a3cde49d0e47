package com.pelnono.hugou.callback;

import com.amap.api.location.AMapLocation;

/**
 * Called with the location found.
 */
public interface LocationCallback {
    void callBack(AMapLocation aMapLocation);
}
