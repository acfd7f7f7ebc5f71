/*
 * Posts a Purchase as JSON to the URL stored under URL_PURCHASE in BmobConfig.appContext.urlMap,
 * with the Bmob id and key headers and a ten-second timeout. The outcome is reported
 * asynchronously through a ResultCallback. The CallbackResult starts as a failure: a 2xx response
 * that parses to InsertResp makes it a success with the server objectId as data, while a parse
 * error, another status, a transport failure or a cancellation only replaces the message. The
 * method returns before the request finishes.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.Purchase;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.Map;

import bmob.BmobConfig;
import bmob.ResultCallback;
import bmob.ResultCallback.CallbackResult;
import json.JsonMapper;

public class BmobPurchaseService {
	
	public static final String URL_KEY = "URL_PURCHASE";

	public void savePurchase(Purchase purchase, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "savePurchase() - purchase=" + purchase);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl((String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		JsonMapper jsonMapper = new JsonMapper();
		
		String content = jsonMapper.toJson(purchase);
		
		httpRequest.setContent(content);
		
		// Final so the listener can fill it in after savePurchase has returned.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200&&statusCode<300){//OK
					try {
						InsertResp resp = new JsonMapper().fromJson(resultStr, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// A null parse result throws here and is reported through the catch as a
						// failure.
						callbackData.data = resp.getObjectId();
						if(callback!=null)callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "savePurchase() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "savePurchase() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					// The message carries only the status code, for example
					// "failed,statusCode=400"; the body is ignored.
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "savePurchase.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "savePurchase.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}

}
