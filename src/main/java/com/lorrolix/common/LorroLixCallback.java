package com.lorrolix.common;

/**
 * Receives the result of an asynchronous service call (login, purchase, remote config, ...).
 */
public interface LorroLixCallback {

    void callback(CallbackData callbackData);

    class CallbackData {
        /**
         * Fields default to false and null until the service fills them in.
         */
        public boolean result;
        public String msg;
        public Object data;
    }
}
