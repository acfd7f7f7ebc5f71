package provider;

import com.lorrolix.common.LorroLixCallback;

/**
 * One sign-in platform (Facebook, ...): signs the player in and out and reports through the callback.
 */
public interface LoginProvider {

    /** Passes the platform an activity result; true when the provider used it. */
    boolean handleResult(int requestCode, int resultCode, Object data);

    /** On success the callback's data is the platform's SocializeUser; on failure msg is the message key. */
    void login(LorroLixCallback callback);

    void logout(LorroLixCallback callback);
}
