// Stand-in for firebase-encoders' failure to encode a value (Firebase is not in the build).
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
