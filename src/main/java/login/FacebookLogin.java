/*
 * Adapts gdx-facebook sign-in to the app's callback style. login asks for email and public profile
 * read permission. On success it requests the "me" Graph node and passes the reply to
 * FacebookUserCallback, which builds the user and reports back. On failure, error or cancel, the
 * caller receives a result of false with the failed-login message.
 */
package login;

import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

import app.util.Logger;
import provider.LoginProvider;

/**
 * 封装FacebookLogin的方法，从命令转为回调。
 *
 */
public class FacebookLogin implements LoginProvider {
	public GDXFacebook facebook;

	@Override
	public boolean handleResult(int requestCode, int resultCode, Object data) {
		// Returns false, so activity results are never consumed here.
		return false;
	}


	public FacebookLogin() {
		//初始化facebook
		GDXFacebookConfig config = new GDXFacebookConfig();
		// Session data is kept in a preferences file of this name, and Graph calls go through the
		// API version on the next line.
		config.PREF_FILENAME = ".facebookSessionData";
		config.GRAPH_API_VERSION = "v2.12";
		facebook = GDXFacebookSystem.install(config);
	}

	@Override
	public void login(final LorroLixCallback loginCallback) {

		// Basic Permission
		Array<String> permission = new Array<>();
		permission.add("email");
		permission.add("public_profile");

		SignInMode mode = SignInMode.READ;

		// Shared by all three failure branches of the sign-in callback; each one resets msg before
		// sending it.
		final LorroLixCallback.CallbackData failData=new LorroLixCallback.CallbackData();
		failData.result = false;
		failData.msg = "vstring/msg_login_failed";

		// Sign-in is asynchronous: login returns at once, and loginCallback fires later from one
		// of these four methods.
		facebook.signIn(mode, permission, new GDXFacebookCallback() {
			@Override
			public void onFail(Throwable t) {
				if(loginCallback!=null){
					failData.msg = "vstring/msg_login_failed";
					loginCallback.callback(failData);
				}
				Logger.debug("login.signIn.onFail() -t =" +t.getMessage());
			}
			@Override
			public void onError(GDXFacebookError error) {
				if(loginCallback!=null){
					failData.msg = "vstring/msg_login_failed";
					loginCallback.callback(failData);
				}
				Logger.error("login.signIn.onError() - error="+error.getErrorMessage());
			}
			@Override
			public void onCancel() {
				if(loginCallback!=null){
					failData.msg = "vstring/msg_login_failed";
					loginCallback.callback(failData);
				}
				Logger.debug("login.signIn.onCancel()");
			}
			@Override
			public void onSuccess(Result result) {
				SignInResult signInResult = (SignInResult) result;
				GDXFacebookAccessToken accessToken = signInResult.getAccessToken();

				Logger.debug("login.signIn.onSuccess() - accessToken=" + accessToken.getToken()
						+",getExpiresAt="+accessToken.getExpiresAt());

				//获取用户信息
				FacebookLogin f = FacebookLogin.this;
				LorroLixCallback callback = loginCallback;
				GDXFacebook graph = f.facebook;
				final LorroLixCallback finalCallback = callback;
				GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
				request.setNode("me");
				request.useCurrentAccessToken();
				// Only these fields are requested; FacebookUserCallback reads id, name and gender
				// from the reply.
				request.putField("fields", "id,name,first_name,last_name,gender,picture");
				// A fresh failure object, created only for the Graph request; FacebookUserCallback
				// turns it into the success result when the user data arrives.
				LorroLixCallback.CallbackData failData = new LorroLixCallback.CallbackData();
				failData.result = false;
				failData.msg = "vstring/msg_login_failed";
				graph.graph(request,new FacebookUserCallback(f,finalCallback,failData));
			}
		});
	}

	@Override
	public void logout(LorroLixCallback callback) {
		// Logout reports success right after signOut, without waiting for any confirmation from
		// the SDK.
		facebook.signOut(false);
		
		if(callback!=null){
			LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
			data.result = true;
			callback.callback(data);
		}

	}

}
