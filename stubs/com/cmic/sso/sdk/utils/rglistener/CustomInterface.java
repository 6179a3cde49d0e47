// Stand-in for the carrier quick-login SDK's CustomInterface (com.cmic.sso, not served).
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
