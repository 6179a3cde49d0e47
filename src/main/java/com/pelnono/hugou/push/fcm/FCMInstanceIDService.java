/*
 * Responds to Firebase replacing this app instance's ID token by reading the new token from
 * FirebaseInstanceId and handing it to onTokenReceived.
 */
package com.pelnono.hugou.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.yh.app_core.log.Logger;

public class FCMInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.log(refreshedToken);
        onTokenReceived(refreshedToken);
    }

    public void onTokenReceived(String token) {
    }
}
