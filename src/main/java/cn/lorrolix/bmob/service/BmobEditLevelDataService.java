/*
 * Reads, creates and updates edit-level records on a Bmob REST endpoint, with the collection URL
 * looked up in BmobConfig.appContext.urlMap under URL_KEY and every request carrying the
 * application id and REST API key headers. Each method builds a libGDX HttpRequest, prepares a
 * CallbackResult preset to failure, and sends the request asynchronously through Gdx.net. An
 * anonymous listener fills in that result on a 2xx response, parse error, other status, transport
 * failure or cancellation, and passes it to the ResultCallback if one was given. The load and find
 * methods deliver the parsed results list or null, save delivers the new objectId, and update
 * delivers no data. BmobConfig.appContext must be populated before any call, and callers learn the
 * outcome only through the callback because every method returns before the request completes.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.EditLevelData;
import cn.lorrolix.bmob.entity.resps.GetEditLevelDataResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import bmob.BmobConfig;
import bmob.ResultCallback;
import bmob.ResultCallback.CallbackResult;
import json.JsonMapper;

/**
 * Holds no fields, and each call keeps its request and result in locals, so calls on one instance
 * do not share state.
 */
public class BmobEditLevelDataService {
	
	/**
	 * Key for the base collection URL. Update appends "/objectId", the paged load appends
	 * where/order/limit/skip, and find appends a where clause.
	 */
	public static final String URL_KEY = "URL_EDIT_LEVEL_DATA";

	/**加载所有关卡配置*/
	public void loadEditLevelDatas(final ResultCallback callback){
		Gdx.app.log("bmob-neon", "loadAllEditLevelDatas()");
		
		// Sends no query parameters, so the server's default selection and page size decide which
		// records come back.
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		httpRequest.setUrl((String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY));
		
		// Defaults describe a failure. Only the 2xx parse path sets success to true and fills
		// data; every other path just replaces message. It is final because the anonymous listener
		// writes to it after this method has returned.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultStr = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status from 200 to 299 counts as success, for example 200 or 201; 300 and
				// above fall to the else branch.
				if(statusCode>=200&&statusCode<300){//OK
					try {
						// success is set only after parsing, so a malformed body reaches the catch
						// with success still false.
						GetEditLevelDataResp resp = new JsonMapper().fromJson(resultStr, GetEditLevelDataResp.class);
						Gdx.app.log("bmob-neon", "loadAllEditLevelDatas() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						// A missing response or results list yields success with null data, so
						// callers must treat null as "no records" rather than as an error.
						if(resp==null||resp.getResults()==null){
							callbackData.data = null;
						}else{
							callbackData.data = resp.getResults();
						}
						
						// With a null callback the request still runs, but the outcome is only
						// logged.
						if(callback!=null)callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - error=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - statusCode=" + statusCode);
					// The response body is not read here; the message carries only the code, for
					// example "failed,statusCode=404".
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**保存关卡配置*/
	public void saveEditLevelData(EditLevelData levelData, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "saveEditLevelDefine() - EditLevelDefine=" + levelData);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl((String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY));
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		// Ten-second timeout, in milliseconds; the GET requests in this class set none.
		httpRequest.setTimeOut(10000);
		
		JsonMapper jsonMapper = new JsonMapper();
		
		// The whole entity goes to JsonMapper as the POST body, so whatever fields the mapper
		// writes become columns of the new record.
		String content = jsonMapper.toJson(levelData);
		
		httpRequest.setContent(content);
		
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
						// The data is the server-assigned objectId. A null parse result throws
						// here and goes to the catch, so the callback gets a failure message.
						callbackData.data = resp.getObjectId();
						if(callback!=null)callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "saveEditLevelDefine() - error, e=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "saveEditLevelDefine() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "saveEditLevelDefine.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveEditLevelDefine.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	public void updateEditLevelData(final EditLevelData levelData, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "updateEditLevelData() - levelData=" + levelData);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		// The record's objectId forms the last path segment, so levelData must describe a record
		// that already exists on the server.
		httpRequest.setUrl((String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY)+"/"+levelData.getObjectId());
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// Only these nine fields are sent, and only when non-null, so a null getter leaves that
		// column out of the request instead of overwriting it.
		Map<String,Object> map = new HashMap<String,Object>();
		if(levelData.getMode()!=null){
			map.put("mode", levelData.getMode());
		}
		if(levelData.getType()!=null){
			map.put("type", levelData.getType());
		}
		if(levelData.getPieceNum()!=null){
			map.put("pieceNum", levelData.getPieceNum());
		}
		if(levelData.getSizeX()!=null){
			map.put("sizeX", levelData.getSizeX());
		}
		if(levelData.getSizeY()!=null){
			map.put("sizeY", levelData.getSizeY());
		}
		if(levelData.getDifficulty()!=null){
			map.put("difficulty", levelData.getDifficulty());
		}
		if(levelData.getCandidates()!=null){
			map.put("candidates", levelData.getCandidates());
		}
		if(levelData.getVersion()!=null){
			map.put("version", levelData.getVersion());
		}
		if(levelData.getContent()!=null){
			map.put("content", levelData.getContent());
		}
		
		String content = new JsonMapper().toJson(map);
		httpRequest.setContent(content);
		
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse){
				// The body is not parsed, so a successful update reports success and message but
				// leaves data unset.
				int statusCode = httpResponse.getStatus().getStatusCode();
				
				if(statusCode>=200&&statusCode<300){//OK
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null)callback.callback(callbackData);
				}else{
					Gdx.app.error("bmob-neon", "updateUser() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "updateUser.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "updateUser.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	public void loadEditLevelDatas(String version, int index, int length, final ResultCallback callback) {
		Gdx.app.log("bmob-neon", "loadAllEditLevelDatas() - version=" + version);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		
		Map<String,Object> map = new HashMap<String,Object>();
		// The where clause filters on an exact match of version.
		map.put("version", version);
		String where = new JsonMapper().toJson(map);
		
		// The JSON where clause is URL-encoded so its braces, quotes and colons survive in the
		// query string.
		String url = (String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY)+"?where="+URLEncoder.encode(where);
		// index is a 1-based page number: skip = (index-1)*length, so index 3 with length 20 gives
		// limit=20&skip=40, records 41 to 60, and index 1 gives skip 0.
		url+="&order="+URLEncoder.encode("createAt")+"&limit="+length+"&skip="+(index-1)*length;
		
		httpRequest.setUrl(url);
		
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
						// The response is handled in the same way as in the unparameterised
						// loadEditLevelDatas.
						GetEditLevelDataResp resp = new JsonMapper().fromJson(resultStr, GetEditLevelDataResp.class);
						Gdx.app.log("bmob-neon", "loadAllEditLevelDatas() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						if(resp==null||resp.getResults()==null){
							callbackData.data = null;
						}else{
							callbackData.data = resp.getResults();
						}
						
						if(callback!=null)callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - error=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
	/**加载众创关卡配置*/
	public void findEditLevelDatas(Long localDeviceNumber,Integer level,Integer sectionId,String type, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "loadAllEditLevelDatas() - localDeviceNumber="+localDeviceNumber+",level="+level+",type="+type+",sectionId="+sectionId);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-Bmob-Application-Id", (String)BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String)BmobConfig.appContext.restApiKey);
		// localDeviceNumber, level and type are put even when null, so they appear in the where
		// clause as given. sectionId is added only when non-null, leaving that column
		// unconstrained otherwise.
		Map<String,Object> where = new HashMap<String,Object>();
		where.put("localDeviceNumber", localDeviceNumber);
		where.put("level", level);
		where.put("type", type);
		if(sectionId!=null){
			where.put("sectionId", sectionId);
		}
		
		String w = new JsonMapper().toJson(where);
		// Unlike the paged load, no order, limit or skip is sent, so the server's default ordering
		// and page size apply.
		httpRequest.setUrl((String)((Map)BmobConfig.appContext.urlMap).get(URL_KEY)+"?where="+URLEncoder.encode(w));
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
						GetEditLevelDataResp resp = new JsonMapper().fromJson(resultStr, GetEditLevelDataResp.class);
						Gdx.app.log("bmob-neon", "loadAllEditLevelDatas() - resp=" + resp);
						callbackData.success = true;
						callbackData.message = "success";
						
						// Null or empty-bodied results still report success with null data.
						if(resp==null||resp.getResults()==null){
							callbackData.data = null;
						}else{
							callbackData.data = resp.getResults();
						}
						
						if(callback!=null)callback.callback(callbackData);
					} catch (Exception e) {
						Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - error=" + e, e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if(callback!=null)callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "loadAllEditLevelDatas() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if(callback!=null)callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.failed() - t=" + t, t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if(callback!=null)callback.callback(callbackData);
			}
			
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "loadAllEditLevelDatas.cancelled()");
				callbackData.message = "cancelled";
				if(callback!=null)callback.callback(callbackData);
			}
		});
	}
	
}
