// Stand-in for Firebase's instance id: no Google Play services on this machine, so there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Null: without Play services no token is issued. */
    public String getToken() {
        return null;
    }
}
