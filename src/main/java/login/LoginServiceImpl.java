package login;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;
import java.util.Map;

import app.game.GameUserStore;
import app.service.LoginService;
import handler.FallbackHandler;
import prefs.PrefsUtil;
import provider.LoginProvider;

/**
 * The game's login service: signs in on the chosen platform and runs the login chain, which joins the
 * platform user to its server user, syncs the progress and marks the player logged in.
 */
public class LoginServiceImpl implements LoginService {
    /** The platform of the next login: MenuScreen sets it, LogoScreen restores the saved one. */
    public LorroLix.LoginPlatform platform;
    /** The player as the server knows it while a login holds; null after a failure or a logout. */
    public SocializeUser loginUser;
    private FacebookLogin facebookLogin;

    public void setLoginUser(SocializeUser loginUser) {
        this.loginUser = loginUser;
    }

    /** Whether the player has signed in: the "logined" flag the login chain saves when it succeeds. */
    @Override
    public boolean isSignedIn() {
        return PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, "logined", false);
    }

    /**
     * Signs in on {@link #platform} and runs the chain. The callback gets result true with data = the
     * chain's params (params["firstLogin"] true when the server user was just created), or result false
     * with msg = the message key; it may be called from a network thread.
     */
    public void login(LorroLixCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The callback travels in params so that the last handler or the failure handler can
        // answer it.
        params.put("callback", callback);
        HandlerChain chain = new HandlerChain();
        // Set before anything runs, so both the no-provider case and later failures reach it.
        chain.failureHandler = new FallbackHandler();
        LoginProvider provider = getProvider();
        // Every platform other than Facebook gives no provider and fails at once.
        if (provider == null) {
            // Only Facebook has a provider.
            params.put("result", false);
            params.put("msg", "vstring/msg_login_failed");
            chain.fail(params);
            return;
        }
        chain.add(new GetSocializeUserHandler(provider))
                .add(new GetServerUserHandler())
                .add(new ProcessServerUserHandler())
                .add(new ProcessDiveInfoHandler())
                .add(new ProcessSectionStoryDailyHandler())
                .add(new ProcessVipHandler())
                .add(new LoginDoneHandler())
                .add(new LoginFinishHandler());
        // May return before the login ends, since handlers can wait on network callbacks.
        chain.next(params);
    }

    /** Signs out of the platform and clears the "logined" flag; the saved profile stays. */
    public void logout(LorroLixCallback callback) {
        // The login user is cleared before the platform is asked, so it is already null when the
        // callback runs.
        setLoginUser(null);
        PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", false, true);
        LoginProvider provider = getProvider();
        if (provider != null) {
            provider.logout(callback);
        } else if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = true;
            callback.callback(data);
        }
    }

    private LoginProvider getProvider() {
        if (platform != LorroLix.LoginPlatform.facebook) {
            return null;
        }
        // One FacebookLogin is created on first use and reused afterwards.
        if (facebookLogin == null) {
            facebookLogin = new FacebookLogin();
        }
        return facebookLogin;
    }
}
