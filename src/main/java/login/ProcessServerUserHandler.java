package login;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import app.game.GameUserStore;
import app.util.Logger;
import bmob.BmobConfig;
import bmob.ResultCallback;
import handler.Handler2;
import state.PreviewState;

/**
 * Joins the platform user to its server user. A returning player (GetServerUserHandler found the row)
 * gets the server's profile saved locally; a new one has the local profile created on the server under
 * the platform id. Either way the server objectId is saved in the settings ("objectId", which the later
 * handlers read) and params["firstLogin"] tells which case it was.
 */
public class ProcessServerUserHandler extends Handler2 {

    @Override
    public void handle(final Map<String, Object> params, final HandlerChain chain) {
        // serverUser is null when no row was found for the platform user.
        SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
        SocializeUser serverUser = (SocializeUser) params.get("serverUser");
        final PreviewState previewState = GameUserStore.getInstance().readGameUser2();
        Logger.debug("ProcessServerUserHandler.handle() - serverUser=" + serverUser);

        if (serverUser != null) {
            params.put("firstLogin", false);
            // For a returning player, the server's profile replaces the local one.
            previewState.user = serverUser;
            saveLocal(previewState);
            chain.next(params);
            return;
        }

        final SocializeUser user = previewState.user;
        // The local objectId is cleared before saving; the new id comes back in result.data.
        user.setObjectId(null);
        // The new row carries the platform's identity and names, and the rest of the local profile
        // is kept.
        user.setChannalCode(socializeUser.getChannalCode());
        user.setChannalUserId(socializeUser.getChannalUserId());
        user.setUsername(socializeUser.getUsername());
        user.setDisplayName(socializeUser.getDisplayName());
        user.setGender(socializeUser.getGender());
        BmobConfig.userService.saveUser(user, new ResultCallback() {
            @Override
            public void callback(ResultCallback.CallbackResult result) {
                if (result.success) {
                    // This may run on a network thread, and the remaining handlers then run there
                    // too.
                    user.setObjectId((String) result.data);
                    params.put("firstLogin", true);
                    // Stored as serverUser so later handlers see the new row the same way as a
                    // returning player's.
                    params.put("serverUser", user);
                    saveLocal(previewState);
                    chain.next(params);
                } else {
                    Logger.debug("ProcessServerUserHandler.handle() - error, result=" + result);
                    params.put("result", false);
                    params.put("msg", "vstring/msg_login_failed");
                    ((LoginServiceImpl) LorroLix.loginService).setLoginUser(null);
                    chain.fail(params);
                }
            }
        });
    }

    /** Saves the profile, objectId included, and makes its user the login user. */
    private void saveLocal(PreviewState previewState) {
        GameUserStore.getInstance().saveUser(previewState);
        ((LoginServiceImpl) LorroLix.loginService).setLoginUser(previewState.user);
    }
}
