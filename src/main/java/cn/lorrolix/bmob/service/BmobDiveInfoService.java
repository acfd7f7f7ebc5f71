/*
 * Runs three asynchronous calls to the Bmob REST API against the dive-info endpoint: look up a
 * user's record, insert a new record, and do a partial update of an existing one. Each method
 * builds a libGDX HttpRequest with the application id and REST key headers from
 * BmobConfig.appContext, sends it through Gdx.net, and returns at once. The listener later fills a
 * CallbackResult and passes it to the caller's ResultCallback, if one was given. That result
 * starts as a failure and is marked successful only on a 2xx status whose handling completes.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.bmob.entity.resps.GetDiveInfoResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

import bmob.BmobConfig;
import bmob.ResultCallback;

import json.JsonMapper;

public class BmobDiveInfoService {
	
	/**
	 * Key into BmobConfig.appContext.urlMap for the endpoint's base URL; all three methods read
	 * it, so the map must hold it before any call.
	 */
	public static final String URL_KEY="URL_DIVE_INFO";

	/** 按用户查询潜水数据 */
	public void findDiveInfo(String userId,final ResultCallback callback){
		Logger.debug("findDiveInfo() - userId="+userId);
		// Builds the Bmob query filter. For example, userId "u1" becomes {"userId":"u1"}, which is
		// URL-encoded and appended as ?where=%7B%22userId%22%3A%22u1%22%7D.
		Map<String,Object> whereMap=new HashMap<String, Object>();
		whereMap.put("userId", userId);
		JsonMapper jsonMapper=new JsonMapper();
		String where=jsonMapper.toJson(whereMap);
		String url=BmobConfig.appContext.urlMap.get(URL_KEY)+("?where="+URLEncoder.encode(where));
		
		HttpRequest httpReq=new HttpRequest("GET");
		httpReq.setUrl(url);
		httpReq.setHeader("X-Bmob-Application-Id", BmobConfig.appContext.applicationId);
		httpReq.setHeader("X-Bmob-REST-API-Key", BmobConfig.appContext.restApiKey);
		// The timeout is in milliseconds, so the request gives up after ten seconds.
		httpReq.setTimeOut(10000);
		
		// Defaults to a failure so that the error paths only need to set the message. The
		// anonymous listener must reach this result, which is why it is final.
		final ResultCallback.CallbackResult callbackData=new ResultCallback.CallbackResult();
		callbackData.success=false;
		callbackData.message="error";

		Gdx.net.sendHttpRequest(httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String respText=httpResponse.getResultAsString();
				int statusCode=httpResponse.getStatus().getStatusCode();
				
				// Only 2xx counts as a reply. Any other status skips parsing and reports the
				// status code in the message.
				if(statusCode>=200 && statusCode<300){
					try {
						JsonMapper jsonMapper=new JsonMapper();
						GetDiveInfoResp resp=jsonMapper.fromJson(respText, GetDiveInfoResp.class);
						Logger.debug("findDiveInfo() - resp="+resp);
						callbackData.success=true;
						callbackData.message="success";
						// Only the first match is kept. An empty or missing result list is still
						// reported as success with null data, so callers must check data as well
						// as success.
						if(resp!=null && resp.getResults()!=null && resp.getResults().size()>0){
							callbackData.data=resp.getResults().get(0);
						}else{
							callbackData.data=null;
						}
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.error("findDiveInfo() - error, e="+e.getMessage(), e);
						// A parse error is thrown before success is set, so the result stays a
						// failure and carries the exception text.
						callbackData.message=ExceptionMessage.format(e,"failed,msg=");
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}else{
					Logger.info("findDiveInfo() - statusCode="+statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
				}			
			}
			@Override
			public void failed(Throwable t) {
				// Transport errors such as a timeout or no connection arrive here instead of in
				// handleHttpResponse.
				Logger.error("findDiveInfo.failed() - t="+t.getMessage(),t);
				callbackData.message=ExceptionMessage.format(t,"failed,msg=");
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void cancelled() {
				Logger.info("findDiveInfo.cancelled()");
				callbackData.message="cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});	
	}
	
	/** 保存潜水数据 */
	public void saveDiveInfo(DiveInfo diveInfo,final ResultCallback callback){
		Logger.debug("saveDiveInfo - info="+diveInfo);
		HttpRequest httpReq=new HttpRequest("POST");
		// Inserts go to the bare base URL without a query string, and the whole DiveInfo is
		// serialized as the JSON body.
		httpReq.setUrl(BmobConfig.appContext.urlMap.get(URL_KEY));
		httpReq.setHeader("X-Bmob-Application-Id", BmobConfig.appContext.applicationId);
		httpReq.setHeader("X-Bmob-REST-API-Key", BmobConfig.appContext.restApiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		
		JsonMapper jsonMapper=new JsonMapper();
		httpReq.setContent(jsonMapper.toJson(diveInfo));
		
		final ResultCallback.CallbackResult callbackData=new ResultCallback.CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Gdx.net.sendHttpRequest(httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String respText=httpResponse.getResultAsString();
				int statusCode=httpResponse.getStatus().getStatusCode();
				
				if(statusCode>=200 && statusCode<300){
					try {
						JsonMapper jsonMapper=new JsonMapper();
						InsertResp resp=jsonMapper.fromJson(respText, InsertResp.class);
						callbackData.success=true;
						callbackData.message="success";
						// On success, data holds the objectId that the server assigned, which
						// updateDiveInfo later needs. If parsing yields null, this line throws and
						// the catch reports a failure.
						callbackData.data=resp.getObjectId();
						if(callback!=null){
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.error("saveDiveInfo - error, e="+e.getMessage(), e);
						callbackData.message=ExceptionMessage.format(e,"failed,msg=");
						if(callback!=null){
							callback.callback(callbackData);
						}
					}
				}else{
					Logger.info("saveDiveInfo - statusCode="+statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("saveDiveInfo.failed() - t="+t.getMessage(),t);
				callbackData.message=ExceptionMessage.format(t,"failed,msg=");
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.info("saveDiveInfo.cancelled()");
				callbackData.message="cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});	
	}
	
	/** 更新潜水数据 */
	public void updateDiveInfo(DiveInfo diveInfo,final ResultCallback callback){
		Logger.debug("updateSectionStoryDaily() - info="+diveInfo);
		HttpRequest httpReq=new HttpRequest("PUT");
		// The record is addressed by its objectId in the path, so diveInfo must already carry one,
		// taken from an earlier save or find.
		httpReq.setUrl(BmobConfig.appContext.urlMap.get(URL_KEY)+"/"+diveInfo.getObjectId());
		httpReq.setHeader("X-Bmob-Application-Id", BmobConfig.appContext.applicationId);
		httpReq.setHeader("X-Bmob-REST-API-Key", BmobConfig.appContext.restApiKey);
		httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
				
		// Only non-null fields are sent, so fields left null keep their stored values. For
		// example, a DiveInfo with only diveCash=5 sends {"diveCash":5}. The objectId itself is
		// never in the body.
		Map<String,Object> map=new HashMap<String, Object>();
		if(diveInfo.getUserId()!=null){
			map.put("userId", diveInfo.getUserId());
		}
		if(diveInfo.getDiveCash()!=null){
			map.put("diveCash", diveInfo.getDiveCash());
		}		
		if(diveInfo.getO2Level()!=null){
			map.put("o2Level", diveInfo.getO2Level());
		}	
		if(diveInfo.getMaxBoatLevel()!=null){
			map.put("maxBoatLevel", diveInfo.getMaxBoatLevel());
		}		
		if(diveInfo.getCurrBoatLevel()!=null){
			map.put("currBoatLevel", diveInfo.getCurrBoatLevel());
		}	
		if(diveInfo.getCurrSeaLevel()!=null){
			map.put("currSeaLevel", diveInfo.getCurrSeaLevel());
		}
		JsonMapper jsonMapper=new JsonMapper();
		httpReq.setContent(jsonMapper.toJson(map));
		
		final ResultCallback.CallbackResult callbackData=new ResultCallback.CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Gdx.net.sendHttpRequest(httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The reply body is not read here, so on success data stays null and only the
				// status code decides the outcome.
				int statusCode=httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					callbackData.success=true;
					callbackData.message="success";
					if(callback!=null){
						callback.callback(callbackData);
					}
				}else{
					Logger.info("updateDiveInfo() - statusCode="+statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback!=null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("updateDiveInfo.failed() - t="+t.getMessage(),t);
				callbackData.message=ExceptionMessage.format(t,"failed,msg=");
				if(callback!=null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.info("updateDiveInfo.cancelled()");
				callbackData.message="cancelled";
				if(callback!=null){
					callback.callback(callbackData);
				}
			}
		});	
	}
}
