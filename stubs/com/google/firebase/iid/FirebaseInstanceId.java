// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 17 or earlier, not served
// by any registry). There is no push service here: the instance token is a random id made on the
// device once per process, so the code that sends it (the sign-out) can run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * The token is random per process, unlike Firebase's server-issued token.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
