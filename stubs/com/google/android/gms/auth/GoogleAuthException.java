// Stand-in for Google Play services auth GoogleAuthException; only the members this project uses.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
