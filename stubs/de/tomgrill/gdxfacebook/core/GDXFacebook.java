// Stand-in for gdx-facebook GDXFacebook: signs in one local account instead of Facebook.
// The account's name comes from the system property "gdxfacebook.account"; with none set, sign-in is cancelled.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public class GDXFacebook {
    private static final String ACCOUNT_PROPERTY = "gdxfacebook.account";

    private String account;
    private GDXFacebookAccessToken token;

    /**
     * Ignores mode and permissions, which gdx-facebook hands to the Facebook login; the token
     * never expires.
     */
    public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback) {
        String name = System.getProperty(ACCOUNT_PROPERTY);
        if (name == null || name.isEmpty()) {
            callback.onCancel();
            return;
        }
        account = name;
        token = new GDXFacebookAccessToken("local-" + name, Long.MAX_VALUE);
        callback.onSuccess(new SignInResult(token));
    }

    /** Answers the "me" node with the signed-in account's id and name. */
    public void graph(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback) {
        if (request.useCurrentAccessToken && token == null) {
            callback.onError(new GDXFacebookError("Not signed in"));
            return;
        }
        if (!"me".equals(request.node)) {
            callback.onError(new GDXFacebookError("Unknown node: " + request.node));
            return;
        }
        JsonValue me = new JsonValue(JsonValue.ValueType.object);
        me.addChild("id", new JsonValue("local-" + account));
        me.addChild("name", new JsonValue(account));
        callback.onSuccess(new JsonResult(me));
    }

    public void signOut(boolean keepSessionData) {
        account = null;
        token = null;
    }
}
