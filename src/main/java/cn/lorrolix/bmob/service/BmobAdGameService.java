/*
 * Reads and writes ad-game records over Bmob's REST interface using libGDX's asynchronous
 * networking. Each method builds a request with the application id and REST key headers from
 * BmobConfig.appContext and a 10-second timeout, then sends it. The given ResultCallback is told
 * of the outcome: cancellation, transport failure, a non-2xx status, a parse error or success.
 * BmobConfig.appContext, including urlMap, must be filled in before either method is called.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.AdGame;
import cn.lorrolix.bmob.entity.resps.GetAdGameResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import bmob.BmobConfig;
import bmob.ResultCallback;
import bmob.ResultCallback.CallbackResult;
import json.JsonMapper;

/**
 * REST client for ad-game records; the endpoint URL is looked up in BmobConfig.appContext.urlMap under
 * URL_KEY.
 */
public class BmobAdGameService {
	/**
	 * Both methods use this one entry; the query differs only by adding a where parameter.
	 */
	public static final String URL_KEY = "URL_AD_GAME";
	
	/**
	 * Returns at once and delivers the result later through callback. On success, data is the list
	 * of matching AdGame records, or null when the response carries no results.
	 */
	public void findAdGames(final String platform,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "findAdGames()");
		
		HttpRequest httpGet = new HttpRequest(HttpMethods.GET);
		
		httpGet.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpGet.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpGet.setTimeOut(10*1000);
		
		// Builds a one-entry filter. For example, platform "ios" becomes a map of platform to ios,
		// which JsonMapper serializes and which is then URL-encoded into the where parameter. A
		// null platform is still put into the map.
		Map<String,String> qloads = new HashMap<String,String>();
		qloads.put("platform", platform);
		
		JsonMapper mapper = new JsonMapper();
		String where = mapper.toJson(qloads);
		
		httpGet.setUrl((String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY)+"?where="+URLEncoder.encode(where));
		
		// Starts as a failure so that each error branch only has to change the message; the
		// listener captures this instance, which is new for every call.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpGet, new HttpResponseListener(){

			// The callback may be null, so each listener branch checks it before calling.
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon","findAdGames.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon","findAdGames.failed() - t="+t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)
					callback.callback(callbackData);
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				
				// Only a 2xx status counts as success; for example, 404 leaves success false and
				// sets the message to failed,statusCode=404.
				if(statusCode < 200 || statusCode >=300){
					Gdx.app.log("bmob-neon", "findAdGames() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
					return;
				}
				
				// A parse exception is thrown before success is set, so the callback receives it
				// with success still false.
				try{
					GetAdGameResp resp = new JsonMapper().fromJson(content, GetAdGameResp.class);
					Gdx.app.log("bmob-neon", "findAdGames() - resp="+resp);
					callbackData.success = true;
					callbackData.message = "success";
					if(resp!=null && resp.getResults()!=null){
						callbackData.data = resp.getResults();
					}else{
						callbackData.data = null;
					}
					if(callback!=null)
						callback.callback(callbackData);
				}catch(Exception e){
					Gdx.app.log("bmob-neon", "findAdGames() - error, e="+e, e);
					callbackData.message = "failed,msg=" + e.getMessage();
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			
		});
	}
	
	/**
	 * Posts adGame as JSON. On a 2xx reply, the callback's data is the objectId string read from
	 * the insert response.
	 */
	public void saveAdGame(AdGame adGame,final ResultCallback callback){
		Gdx.app.log("bmob-neon", "saveAdGame() - game="+adGame);
		
		HttpRequest httpPost = new HttpRequest(HttpMethods.POST);
		httpPost.setUrl((String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY));
		httpPost.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpPost.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpPost.setHeader("Content-Type", "application/json");
		httpPost.setTimeOut(10*1000);
		// The Content-Type header set above tells the server that this body is JSON.
		httpPost.setContent(new JsonMapper().toJson(adGame));
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpPost, new HttpResponseListener(){

			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon","saveAdGame.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon","saveAdGame.failed() - t="+t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)
					callback.callback(callbackData);
			}

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String content = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				
				if(statusCode < 200 || statusCode >=300){
					Gdx.app.log("bmob-neon", "saveAdGame() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
					return;
				}
				
				try{
					InsertResp resp = new JsonMapper().fromJson(content, InsertResp.class);
					callbackData.success = true;
					callbackData.message = "success";
					callbackData.data = resp.getObjectId();
					if(callback!=null)
						callback.callback(callbackData);
				}catch(Exception e){
					Gdx.app.log("bmob-neon", "saveAdGame() - error, e="+e, e);
					callbackData.message = "failed,msg=" + e.getMessage();
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			
		});
	}
}
