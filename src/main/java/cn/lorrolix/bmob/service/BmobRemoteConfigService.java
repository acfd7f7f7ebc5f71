/*
 * Fetches all remote config rows with one GET to the URL stored under URL_KEY in
 * BmobConfig.appContext, sending the application id and REST key headers. The reply arrives
 * through libGDX's net listener. Whichever of its three outcomes happens, the callback gets a
 * CallbackResult that starts as a failure and is marked success only after a 2xx body parses.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.resps.GetRemoteConfigResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import app.util.Logger;
import bmob.BmobConfig;
import bmob.ResultCallback;
import json.JsonMapper;

/**
 * Reads the remote config table (key/value rows) from the endpoint under URL_KEY.
 */
public class BmobRemoteConfigService {

	public static final String URL_KEY = "URL_REMOTE_CONFIG";

	/** Loads every row; on a 2xx reply data is the List of RemoteConfig (empty when the table is). */
	public void loadAllRemoteConfigs(final ResultCallback callback) {
		Logger.debug("loadAllRemoteConfigs()");
		HttpRequest httpReq = new HttpRequest("GET");
		httpReq.setUrl(BmobConfig.appContext.urlMap.get(URL_KEY));
		httpReq.setHeader("X-Bmob-Application-Id", BmobConfig.appContext.applicationId);
		httpReq.setHeader("X-Bmob-REST-API-Key", BmobConfig.appContext.restApiKey);
		httpReq.setTimeOut(10000);

		// success and message are preset to false and "error", so each branch below only sets what
		// differs.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String respText = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 200-299 counts; a 404, for example, gives the message
				// "failed,statusCode=404" with success still false.
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetRemoteConfigResp resp = new JsonMapper().fromJson(respText, GetRemoteConfigResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data is assigned only here; every failure path leaves it untouched.
						callbackData.data = resp.getResults();
					} catch (Exception e) {
						Logger.error("loadAllRemoteConfigs() - error, e=" + e.getMessage(), e);
						// A body that cannot be parsed keeps success false; the message becomes
						// "failed,msg=" plus the exception's message.
						callbackData.message = ExceptionMessage.format(e, "failed,msg=");
					}
				} else {
					Logger.info("loadAllRemoteConfigs() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
				}
				// A null callback is allowed; the result is then dropped.
				if (callback != null) callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("loadAllRemoteConfigs.failed() - t=" + t.getMessage(), t);
				callbackData.message = ExceptionMessage.format(t, "failed,msg=");
				if (callback != null) callback.callback(callbackData);
			}

			@Override
			public void cancelled() {
				Logger.info("loadAllRemoteConfigs.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}
}
