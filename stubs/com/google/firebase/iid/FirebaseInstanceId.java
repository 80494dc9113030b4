package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push token holder (the push service is not served here): the device's token
 * is made once per process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return this.token;
    }
}
