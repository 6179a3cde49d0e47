/*
 * On each token refresh, reads the current Firebase instance token, passes it to
 * sendRefreshTokenToService and writes it to the log.
 */
package com.pelnono.im.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import com.yh.app_core.log.Logger;

public class FCMInstanceIDService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String token= FirebaseInstanceId.getInstance().getToken();
        sendRefreshTokenToService(token);
        Logger.log(token);
    }

    public void sendRefreshTokenToService(String token){

    }

}
