// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 17 or earlier, not served
// by
// any registry): there is no push service here, so getToken() has no token and returns null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
