package app.service;

/**
 * The game's login service, installed in LorroLix by the start (login.LoginServiceImpl).
 */
public interface LoginService {

    /** Whether the player is logged in. */
    boolean isSignedIn();
}
