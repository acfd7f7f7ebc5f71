/*
 * Sends an Idfa as a JSON POST through libGDX networking and reports the outcome to an optional
 * LorroLixCallback. One CallbackData is built before sending and shared by the three listener
 * methods, which each fill it in and pass it on. It starts as result false with msg "error".
 */
package cn.lorrolix.idfa;

import cn.lorrolix.bmob.service.ExceptionMessage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;

import app.util.Logger;

import json.JsonMapper;

public class IdfaUploader {
	public final static String URL = "http://upload.example/admt/gs.php";

	public static void upload(Idfa idfa, final LorroLixCallback callback) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(URL);
		httpRequest.setHeader("Content-Type", "application/json");
		// libGDX takes this timeout in milliseconds, so the request gives up after 10 seconds.
		httpRequest.setTimeOut(10000);
		JsonMapper jsonMapper = new JsonMapper();
		String json = jsonMapper.toJson(idfa);
		httpRequest.setContent(json);
		Logger.debug(json);
		final LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		// Failure defaults; only the 2xx parse path below sets result to true and attaches data.
		callbackData.result = false;
		callbackData.msg = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				Logger.info("IdfaUploader.upload.handleHttpResponse() - statusCode=" + statusCode + ",responseString=" + responseString);
				// Only 2xx codes are parsed; e.g. a 404 goes to the else branch and reports
				// "failed,statusCode=404".
				if (statusCode >= 200 && statusCode < 300) {
					try {
						JsonMapper jsonMapper = new JsonMapper();
						IdfaResult resp = jsonMapper.fromJson(responseString, IdfaResult.class);
						Logger.info("IdfaUploader.upload.handleHttpResponse() - resp=" + resp);
						callbackData.result = true;
						callbackData.msg = "success";
						callbackData.data = resp;
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.info("IdfaUploader.upload.handleHttpResponse() - error, e=" + e.getMessage());
						// A reply body that JsonMapper cannot map to IdfaResult lands here, and
						// the reason is formatted into msg with the "failed,msg=" prefix.
						callbackData.msg = ExceptionMessage.format(e, "failed,msg=");
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.info("IdfaUploader.upload.handleHttpResponse() - statusCode=" + statusCode);
					callbackData.msg = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.info("IdfaUploader.upload.handleHttpResponse.failed() - t=" + t.getMessage());
				// Errors that prevent any response from arriving come here instead of to
				// handleHttpResponse.
				callbackData.msg = ExceptionMessage.format(t, "failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.info("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
}
