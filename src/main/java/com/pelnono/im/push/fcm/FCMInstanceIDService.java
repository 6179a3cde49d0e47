package com.pelnono.im.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import e.f.a.a;

public class FCMInstanceIDService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        // The base handler runs before the token is read and passed on.
        super.onTokenRefresh();
        String token= FirebaseInstanceId.k().f();
        sendRefreshTokenToService(token);
        a.a(token);
    }

    public void sendRefreshTokenToService(String token){

    }

}
