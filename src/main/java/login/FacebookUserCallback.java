/*
 * Handles the reply to the Graph "me" request. It turns the returned JSON into a SocializeUser and
 * reports it to the login caller. It reuses the CallbackData it was given, which arrives marked as
 * failed: the error paths send it unchanged except for msg, and success flips it to true and
 * attaches the user.
 */
package login;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.utils.JsonValue;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import app.util.Logger;

/**
 * 获取Facebook用户信息的回调
 *
 */
public class FacebookUserCallback implements GDXFacebookCallback {
	public final LorroLixCallback callback;
	/**
	 * The caller creates this as a failure result; the same object is changed in place and sent on
	 * both success and failure.
	 */
	public final LorroLixCallback.CallbackData data;

	public FacebookUserCallback(FacebookLogin f, LorroLixCallback finalCallback, LorroLixCallback.CallbackData failData) {
		this.callback=finalCallback;
		this.data=failData;
	}

	@Override
	public void onCancel() {
		if(callback!=null){
			data.msg = "vstring/msg_login_failed";
			callback.callback(data);
		}
	}

	@Override
	public void onError(GDXFacebookError error) {
		if(callback!=null){
			data.msg = "vstring/msg_login_failed";
			callback.callback(data);
		}
	}

	@Override
	public void onFail(Throwable t) {
		if(callback!=null){
			data.msg = "vstring/msg_login_failed";
			callback.callback(data);
		}
	}

	@Override
	public void onSuccess(Result result) {
		// The cast assumes a Graph request's result is a JsonResult.
		JsonResult accessResult = (JsonResult) result;
		JsonValue value = accessResult.getJsonValue();

		//生成用户对象
		SocializeUser user = parseFacebookUser(value);
		
		if(callback!=null){
			data.result = true;
			data.msg = "vstring/msg_login_succeed";
			data.data = user;
			callback.callback(data);
		}
		
	}

	/**
	 * 解析出Facebook用户信息，创建一个SocializeUser
	 */
	private SocializeUser parseFacebookUser(JsonValue value) {
		SocializeUser user = new SocializeUser();
		user.setChannalCode("1");

		// Missing fields read as empty strings, so a reply without id gives an empty channel user
		// id, which GetServerUserHandler then treats as a failed login.
		String id = value.getString("id", "");
		String name = value.getString("name", "");
		user.setChannalUserId(id);
		user.setUsername(name);
		user.setDisplayName(name);

		String gender = value.getString("gender", "");
		// Case-insensitive mapping: "male" gives 0, "female" gives 1, and any other value,
		// including a missing field, gives -1.
		if("male".equalsIgnoreCase(gender)){
			user.setGender(0);
		}else if("female".equalsIgnoreCase(gender)){
			user.setGender(1);
		}else{
			user.setGender(-1);
		}

		Logger.debug("parseFacebookUser() - user="+user);

		return user;
	}
}
