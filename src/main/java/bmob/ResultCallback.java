package bmob;

/**
 * Answer of a Bmob service call. The services call it once, on libGDX's network thread.
 */
public interface ResultCallback {

    /** Outcome of one call: success only for a 2xx reply that was read; data holds what the reply carried. */
    public static class CallbackResult {
        public boolean success;
        /** "success", "failed,statusCode=N", "failed,msg=..." or "cancelled". */
        public String message;
        public Object data;
    }

    /**
     * Runs on libGDX's network thread. UI changes belong in Gdx.app.postRunnable.
     */
    void callback(CallbackResult result);
}
