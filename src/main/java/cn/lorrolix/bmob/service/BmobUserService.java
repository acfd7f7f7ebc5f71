/*
 * Wraps the Bmob REST API for one table of user records, read through libGDX's asynchronous HTTP
 * client. Every public method follows the same path: it builds a URL from the base address stored
 * under URL_KEY in BmobConfig.appContext.urlMap, adds the application id and REST key headers, and
 * sends the request with Gdx.net. A per-call CallbackResult starts as a failure and is filled in
 * by an anonymous listener. The methods return before the server answers, so results reach the
 * caller only through ResultCallback. The write methods take the objectId that saveUser returns,
 * and the ranking queries filter on the 1/0 crack value that setCrack writes.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.bmob.entity.resps.CountResp;
import cn.lorrolix.bmob.entity.resps.DeleteResp;
import cn.lorrolix.bmob.entity.resps.GetSocializeUserResp;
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
 * Holds no instance state, so one instance can serve many calls at once. Each call builds its own
 * request, result object and listener, and reads the shared BmobConfig.appContext at call time.
 */
public class BmobUserService {
	/**
	 * Key into BmobConfig.appContext.urlMap for the table's base URL. Every method looks it up on
	 * each call, so a change to that map affects only requests built afterwards.
	 */
	public static final String URL_KEY="URL_USER";
	
	/**根据channalUserId查找用户*/
	public void findUser(String channalUserId, final ResultCallback callback){
		// Logs before any work, so the lookup can be traced even if building the URL throws.
		Gdx.app.log("bmob-neon", "findUser() - channalUserId=" + channalUserId);
		// The filter is built as a map and serialised by JsonMapper rather than concatenated. The
		// id therefore gets proper JSON quoting and escaping, which the numeric filters in the
		// position methods do not need.
		Map<String, String> where=new HashMap<String, String>();
		where.put("channalUserId", channalUserId);
		
		JsonMapper jm=new JsonMapper();
		String whereStr = jm.toJson(where);
		// The JSON filter holds braces, quotes and colons, so it is URL-encoded before it goes
		// into the query string. The base URL is taken from urlMap through a raw Map cast, because
		// the type of urlMap is not known here.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?where=" + URLEncoder.encode(whereStr);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		// Both credential headers are read from the shared appContext on every call, so they must
		// be set before any method here is used.
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		// libGDX takes the timeout in milliseconds, so 10000 allows ten seconds before the request
		// is reported through failed().
		httpRequest.setTimeOut(10000);
		// Created once per call and captured by the listener. It starts as a failure with message
		// "error", and each branch overwrites only the fields it needs, so any field left
		// untouched keeps that default.
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		// libGDX reports the outcome through cancelled(), failed() or handleHttpResponse(). Each
		// branch below hands the same callbackData to the callback once, and a null callback
		// simply discards the result.
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUser.cancelled()");
				// Cancellation leaves success false and data null, and only the message changes to
				// "cancelled".
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "findUser.failed() - t=" + t.getMessage(), t);
				// A transport-level failure, such as a timeout or no connection, puts the
				// throwable's message into the result; success stays false.
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The body is read before the status check so that the 2xx branch can parse it.
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only codes from 200 to 299 are treated as answers. For example, 404 or 500 goes
				// to the else branch and is reported with its code.
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// Parsing happens inside the try block, so malformed JSON is caught below
						// and reported as a failure instead of escaping the listener.
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findUser() - resp=" + resp);
						// success is set before the results are checked. An empty result is
						// therefore a successful lookup with data null, while message keeps its
						// default "error"; callers should test data, not message, to detect a
						// missing user.
						callbackData.success=true;
						if(resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
							callbackData.message = "success";
							// Only the first record is returned. If several records share the same
							// channalUserId, the server's first row is the one used.
							callbackData.data = resp.getResults().get(0);
						} else {
							//没有找到用户
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "findUser() - error, e=" + e.getMessage(), e);
						// A parse or mapping error yields success false and a message such as
						// "failed,msg=" followed by the exception text.
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "findUser() - statusCode=" + statusCode);
					// Non-2xx codes become messages such as "failed,statusCode=404", and the body
					// is not parsed.
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// The request is sent asynchronously and the method returns at once; the outcome arrives
		// later in one of the listener methods above.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}
	
	/**获取指定 prestige 值的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getPrestigePosition(int prestige, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getPrestigePosition() - prestige=" + prestige);
		
		// The filter counts records whose prestige is strictly greater than the argument. The
		// number is concatenated directly into the JSON text, because a numeric literal needs no
		// quoting.
		String where = "where={\"prestige\":{\"$gt\":" + prestige + "}}";
		// When crack is false the filter also requires crack not equal to 1. Records that
		// setCrack(false) stored as 0, and records that have no crack field at all, are still
		// counted; only records flagged 1 are left out.
		if(!crack){
			where = "where={\"prestige\":{\"$gt\":" + prestige
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// The query string asks for count=1 with limit=0, which requests only the number of
		// matching records and no rows. That is why the reply is parsed as a CountResp.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getPrestigePosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getPrestigePosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// The reply is read as a count, not as a list of users.
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getPrestigePosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// The position is the number of records ranked strictly above, plus
							// one. For example, if 3 records have more prestige than 500, a player
							// with 500 is at position 4. Players with equal values all get the
							// same position.
							callbackData.data = resp.getCount()+1;
						} else {
							// A null parse result still reports success true, with data null and
							// message "error", so callers must check data before using it as a
							// position.
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getPrestigePosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getPrestigePosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the position arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按prestige降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getPrestigeTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The base URL ends in '?'; an optional where clause followed by '&' is added next, and
		// then the ordering and paging parameters.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// When crack is false, flagged records are excluded and only records with prestige
			// above 0 are listed. When crack is true no where clause is sent at all, so flagged
			// records and records with zero prestige both appear.
			url=url + "where={\"crack\":{\"$ne\":1},\"prestige\":{\"$gt\":0}}&";
		}
		// The '-' prefix orders by prestige descending, and URLEncoder leaves "-prestige"
		// unchanged. pageNum counts from 1: pageNum 3 with pageSize 20 gives skip 40, which
		// returns ranks 41 to 60.
		url=url+"order=" + URLEncoder.encode("-prestige") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		// The full URL is logged, which shows exactly which filter and paging values were sent.
		Gdx.app.log("bmob-neon", "getPrestigeTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		// The URL is set after the headers. Order does not matter here, because nothing is sent
		// until sendHttpRequest.
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getPrestigeTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getPrestigeTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getPrestigeTopRank() - resp=" + resp);
						// Both success and message are set before the results are checked, so a
						// reply without a results list is still reported as "success" with data
						// null.
						callbackData.success=true;
						callbackData.message="success";
						if (resp != null && resp.getResults() != null) {
							// data holds the whole page as returned, possibly empty, already in
							// descending prestige order.
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getPrestigeTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getPrestigeTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the page arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**根据uuid获取user信息*/
	public void getUser(String uuid, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getUser() - objectId=" + uuid);
		// The uuid becomes a path segment addressing one record by its objectId, the value
		// saveUser passes back as data.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "/" + uuid;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUser.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getUser.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// A single-record GET returns the object itself, not a results wrapper, so
						// the body maps straight onto SocializeUser.
						SocializeUser resp = jm.fromJson(result, SocializeUser.class);
						Gdx.app.log("bmob-neon", "getUser() - resp=" + resp);
						// Only a non-null parse result sets success. Otherwise the callback still
						// runs, with the default failure fields: success false and message
						// "error".
						if(resp != null) {
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = resp;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUser() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getUser() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the user arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取pkPrestige的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getPKPrestigePosition(long pkPrestige, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getPKPrestigePosition() - prestige=" + pkPrestige);
		
		// Same counting scheme as getPrestigePosition, but on pkPrestige, and with a long argument
		// so values beyond the int range can be compared.
		String where = "where={\"pkPrestige\":{\"$gt\":" + pkPrestige + "}}";
		// With crack false, records flagged 1 are left out of the count, while records holding 0
		// or no crack field are still counted.
		if(!crack){
			where = "where={\"pkPrestige\":{\"$gt\":" + pkPrestige
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// count=1 with limit=0 requests the number of matches only, and no records are
		// transferred.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getPKPrestigePosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getPKPrestigePosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// The reply carries only a count, which is turned into a rank below.
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getPKPrestigePosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// For example, a count of 0 means nobody has a higher pkPrestige, so
							// the rank is 1.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getPKPrestigePosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getPKPrestigePosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the rank arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取divePrestige的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getDivePrestigePosition(long divePrestige, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getDivePrestigePosition() - prestige=" + divePrestige);
		
		// Counts records with a strictly higher divePrestige. The long value is inserted as a bare
		// JSON number.
		String where = "where={\"divePrestige\":{\"$gt\":" + divePrestige + "}}";
		// Excluding crack equal to 1, rather than requiring crack equal to 0, keeps records that
		// never had the crack field set.
		if(!crack){
			where = "where={\"divePrestige\":{\"$gt\":" + divePrestige
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// Only the count is requested, because of count=1 and limit=0.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getDivePrestigePosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getDivePrestigePosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getDivePrestigePosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// The rank is the count plus one. For example, 9 higher records give
							// rank 10, and equal divePrestige values share that rank.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getDivePrestigePosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getDivePrestigePosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按pkPrestige降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getPKPrestigeTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The paging URL is built like getPrestigeTopRank, but on the pkPrestige field.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// The pkPrestige > 0 condition is only applied together with the crack filter. With
			// crack true, records with zero pkPrestige are listed as well.
			url=url + "where={\"crack\":{\"$ne\":1},\"pkPrestige\":{\"$gt\":0}}&";
		}
		// Descending pkPrestige with a 1-based page: pageNum 1 with pageSize 50 gives skip 0 and
		// limit 50.
		url=url+"order=" + URLEncoder.encode("-pkPrestige") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getPKPrestigeTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getPKPrestigeTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getPKPrestigeTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getPKPrestigeTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// data is the returned page list. A reply without a results list gives
						// data null, but still success true.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getPKPrestigeTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getPKPrestigeTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按divePrestige降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getDivePrestigeTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The paging URL is built like the other top-rank methods, but ordered by divePrestige.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// With crack false, only unflagged records with divePrestige above 0 qualify. With
			// crack true, the query has no filter at all.
			url=url + "where={\"crack\":{\"$ne\":1},\"divePrestige\":{\"$gt\":0}}&";
		}
		// skip is (pageNum - 1) * pageSize. For example, pageNum 2 with pageSize 10 skips 10 and
		// returns ranks 11 to 20.
		url=url+"order=" + URLEncoder.encode("-divePrestige") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getDivePrestigeTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getDivePrestigeTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getDivePrestigeTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getDivePrestigeTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// The list arrives in descending divePrestige order, as requested by the
						// order parameter.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getDivePrestigeTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getDivePrestigeTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**保存用户数据*/
	public void saveUser(SocializeUser user, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "saveUser() - user=" + user);
		// The URL is the table root with no objectId, because a POST there creates a new record.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY);

		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");

		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		// The body is JSON, so the Content-Type header declares it; this header is only added on
		// the methods that send a body.
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		JsonMapper jm=new JsonMapper();
		// The whole user object is serialised, so every field JsonMapper emits for SocializeUser
		// is sent in the new record.
		String content=jm.toJson(user);
		httpRequest.setContent(content);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveUser.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "saveUser.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// The create reply is parsed for the objectId the server assigned to the
						// new record.
						InsertResp resp = jm.fromJson(result, InsertResp.class);
						callbackData.success=true;
						callbackData.message="success";
						// The objectId becomes data. Pass it as uuid to getUser, setVip, setCrack
						// and deleteUser, or set it on the user for updateUser. If the parse
						// yields null, this call throws, and the catch reports a failure.
						callbackData.data = resp.getObjectId();
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "saveUser() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "saveUser() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the new objectId arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**更新用户数据*/
	public void setVip(String uuid, int vip, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "setVip() - objectId=" + uuid+",vip="+vip);
		// The record is addressed by objectId in the path, the same way getUser does it.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "/" + uuid;

		// A PUT to the record URL changes only the keys present in the body, and the server leaves
		// other columns as they are.
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");

		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// The body holds a single key. For example, vip 2 is sent as {"vip":2}.
		Map<String, Object> userMap = new HashMap<String, Object>();
		userMap.put("vip", vip);

		JsonMapper jm=new JsonMapper();
		String content=jm.toJson(userMap);
		httpRequest.setContent(content);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setVip.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "setVip.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is never read. Any 2xx code counts as success, and data stays
				// null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					callbackData.success=true;
					callbackData.message="success";
					if(callback != null){
						callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "setVip() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**更新(cracker)用户数据*/
	public void setCrack(String uuid, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "setCrack() - objectId=" + uuid+",crack="+crack);
		// The target record is taken from the uuid path segment.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "/" + uuid;

		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");

		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		Map<String, Object> userMap = new HashMap<String, Object>();
		// The boolean is stored as 1 or 0, because the ranking queries exclude records with crack
		// equal to 1. true hides a record from those filtered queries, and false makes it visible
		// again.
		userMap.put("crack", (crack?1:0));

		JsonMapper jm=new JsonMapper();
		String content=jm.toJson(userMap);
		httpRequest.setContent(content);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "setCrack.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "setCrack.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Only the status code decides the result, and no body is parsed.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					callbackData.success=true;
					callbackData.message="success";
					if(callback != null){
						callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "setCrack() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**更新用户数据*/
	public void updateUser(SocializeUser user, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "updateUser() - user=" + user);
		// The user must already carry an objectId, because it selects the record in the path and
		// is not sent in the body.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "/" + user.getObjectId();

		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");

		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// Only the non-null fields are copied, so null means leave the server value unchanged. As
		// a result, this method cannot clear a column to null.
		Map<String, Object> userMap = new HashMap<String, Object>();
		if(user.getBasicLevels()!=null)userMap.put("basicLevels", user.getBasicLevels());
		if(user.getMasterLevels()!=null)userMap.put("masterLevels", user.getMasterLevels());
		if(user.getTotalLevels()!=null)userMap.put("totalLevels", user.getTotalLevels());
		if(user.getCoin()!=null)userMap.put("coin", user.getCoin());
		if(user.getStar()!=null)userMap.put("star", user.getStar());
		if(user.getCash()!=null)userMap.put("cash", user.getCash());
		if(user.getPrestige()!=null)userMap.put("prestige", user.getPrestige());
		if(user.getScore()!=null)userMap.put("score", user.getScore());
		if(user.getRestaurantName()!=null)userMap.put("restaurantName", user.getRestaurantName());
		if(user.getDailyCups()!=null)userMap.put("dailyCups", user.getDailyCups());
		if(user.getSpecialCups()!=null)userMap.put("specialCups", user.getSpecialCups());
		if(user.getChannalCode()!=null)userMap.put("channalCode", user.getChannalCode());
		if(user.getGender()!=null)userMap.put("gender", user.getGender());
		if(user.getHeadPicFileName()!=null)userMap.put("headPicFileName", user.getHeadPicFileName());
		if(user.getUsername()!=null)userMap.put("username", user.getUsername());
		if(user.getDisplayName()!=null)userMap.put("displayName", user.getDisplayName());
		if(user.getCountry()!=null)userMap.put("country", user.getCountry());
		if(user.getRemoveAd()!=null)userMap.put("removeAd", user.getRemoveAd());
		if(user.getBeginnerPack()!=null)userMap.put("beginnerPack", user.getBeginnerPack());
		if(user.getOnlineTime()!=null)userMap.put("onlineTime", user.getOnlineTime());
		if(user.getSuccTimes()!=null)userMap.put("succTimes", user.getSuccTimes());
		if(user.getFailTimes()!=null)userMap.put("failTimes", user.getFailTimes());
		if(user.getTotalTimes()!=null)userMap.put("totalTimes", user.getTotalTimes());
		if(user.getDivePrestige()!=null)userMap.put("divePrestige", user.getDivePrestige());
		if(user.getPkPrestige()!=null)userMap.put("pkPrestige", user.getPkPrestige());
		if(user.getTripleStar()!=null)userMap.put("tripleStar", user.getTripleStar());
		// The map keys must match the column names on the server. prestige, pkPrestige,
		// divePrestige, score, tripleStar, dailyCups and totalLevels are the same names the
		// ranking queries filter and order on.
		if(user.getTripleLevels()!=null)userMap.put("tripleLevels", user.getTripleLevels());
		

		JsonMapper jm=new JsonMapper();
		// The map is serialised, not the user object, so fields missing from the map above are
		// never written by this method.
		String content=jm.toJson(userMap);
		httpRequest.setContent(content);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "updateUser.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "updateUser.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Success depends only on a 2xx status; the callback gets no data.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					callbackData.success=true;
					callbackData.message="success";
					if(callback != null){
						callback.callback(callbackData);
					}
				}else{
					Gdx.app.error("bmob-neon", "updateUser() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**删除用户数据*/
	public void deleteUser(String uuid, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "deleteUser() - objectId=" + uuid);
		
		// The record to delete is addressed by objectId in the path.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "/" + uuid;

		// A DELETE carries no body, so no Content-Type header is set.
		Net.HttpRequest httpRequest = new Net.HttpRequest("DELETE");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);

		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "deleteUser.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "deleteUser.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						// The reply is parsed into DeleteResp, whose msg becomes the callback
						// message.
						DeleteResp resp = jm.fromJson(result, DeleteResp.class);
						Gdx.app.log("bmob-neon", "deleteUser() - resp=" + resp);
						if(resp != null){
							callbackData.success=true;
							// Unlike the other methods, a successful delete reports the server's
							// msg instead of "success", and data is the DeleteResp itself.
							callbackData.message=resp.getMsg();
							callbackData.data = resp;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "deleteUser() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "deleteUser() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the outcome arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取指定 score 值的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getScorePosition(long score, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getScorePosition() - prestige=" + score);
		
		// Counts records whose score is strictly greater than the long argument.
		String where = "where={\"score\":{\"$gt\":" + score + "}}";
		// With crack false, records flagged 1 by setCrack are left out of the count.
		if(!crack){
			where = "where={\"score\":{\"$gt\":" + score
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// count=1 with limit=0 asks only for the number of matching records.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getScorePosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getScorePosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getScorePosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// For example, 12 records with a higher score place this score at
							// position 13.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getScorePosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getScorePosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按score降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getScoreTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The base URL gets an optional filter, then the score ordering and the paging parameters.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// The score > 0 condition applies only when crack is false. With crack true,
			// zero-score and flagged records are listed too.
			url=url + "where={\"crack\":{\"$ne\":1},\"score\":{\"$gt\":0}}&";
		}
		// Score descending, with 1-based pages: pageNum 4 with pageSize 25 gives skip 75.
		url=url+"order=" + URLEncoder.encode("-score") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getScoreTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getScoreTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getScoreTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getScoreTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// The page list is handed over as returned, and may be shorter than
						// pageSize on the last page.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getScoreTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getScoreTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取指定 tripleStar 值的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getTripleStarPosition(long tripleStar, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getTripleStarPosition() - prestige=" + tripleStar);
		
		// Counts records with a strictly greater tripleStar value.
		String where = "where={\"tripleStar\":{\"$gt\":" + tripleStar + "}}";
		// Records whose crack is 1 are dropped from the count only when crack is false.
		if(!crack){
			where = "where={\"tripleStar\":{\"$gt\":" + tripleStar
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// Only a count is requested, because of count=1 and limit=0.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getTripleStarPosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getTripleStarPosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getTripleStarPosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// The rank is the count plus one. For example, a count of 0 gives rank
							// 1.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getTripleStarPosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getTripleStarPosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按tripleStar降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getTripleStarTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The paging URL is built the same way as the other top-rank methods, on tripleStar.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// The crack filter and the tripleStar > 0 condition are added or omitted together.
			url=url + "where={\"crack\":{\"$ne\":1},\"tripleStar\":{\"$gt\":0}}&";
		}
		// Descending tripleStar. pageNum 1 gives skip 0, and each later page moves the window by
		// pageSize records.
		url=url+"order=" + URLEncoder.encode("-tripleStar") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getTripleStarTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getTripleStarTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getTripleStarTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getTripleStarTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// data is the page list, or null when the reply has no results list.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getTripleStarTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getTripleStarTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取指定 dailyCups 的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getUserCupsPosition(int dailyCups, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getUserCupsPosition() - dailyCups=" + dailyCups);
		
		// Counts records with more dailyCups than the int argument.
		String where = "where={\"dailyCups\":{\"$gt\":" + dailyCups + "}}";
		// With crack false, records flagged 1 are left out of the count.
		if(!crack){
			where = "where={\"dailyCups\":{\"$gt\":" + dailyCups
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// count=1 with limit=0 returns the count without any rows.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserCupsPosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getUserCupsPosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getUserCupsPosition() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// For example, 4 records with more dailyCups put this value at
							// position 5, and equal values share it.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserCupsPosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserCupsPosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按dailyCups降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getUserCupsTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The paging URL is built on dailyCups.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// Zero-cup records are filtered out only when crack is false, together with flagged
			// records.
			url=url + "where={\"crack\":{\"$ne\":1},\"dailyCups\":{\"$gt\":0}}&";
		}
		// Descending dailyCups. For example, pageNum 2 with pageSize 30 skips 30 and returns ranks
		// 31 to 60.
		url=url+"order=" + URLEncoder.encode("-dailyCups") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getUserCupsTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserCupsTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getUserCupsTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getUserCupsTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// The list comes back in descending dailyCups order.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserCupsTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserCupsTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**获取指定 totalLevels 的前一个用户的位置
	 * crack:是否加载导入的非法用户*/
	public void getUserRankPosition(int totalLevels, boolean crack, final ResultCallback callback){
		Gdx.app.log("bmob-neon", "getUserRankPosition() - totalLevels=" + totalLevels);
		
		// Counts records whose totalLevels is strictly greater than the argument.
		String where = "where={\"totalLevels\":{\"$gt\":" + totalLevels + "}}";
		// With crack false, records flagged 1 are left out of the count.
		if(!crack){
			where = "where={\"totalLevels\":{\"$gt\":" + totalLevels
					+ "},\"crack\":{\"$ne\":1}}";
		}
		
		where = where + "&count=1&limit=0";

		// Only the count is requested, because of count=1 and limit=0.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserRankPosition.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getUserRankPosition.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						CountResp resp = jm.fromJson(result, CountResp.class);
						Gdx.app.log("bmob-neon", "getCountByPassLevel() - resp=" + resp);
						callbackData.success=true;
						if(resp != null) {
							callbackData.message = "success";
							// The rank is the count plus one. For example, 7 records with more
							// totalLevels give rank 8.
							callbackData.data = resp.getCount()+1;
						} else {
							callbackData.data = null;
						}
						if (callback != null) {
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserRankPosition() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserRankPosition() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**按totalLevels降序排序，分页查找
	 * crack:是否加载导入的非法用户*/
	public void getUserTopRank(int pageNum, int pageSize, boolean crack, final ResultCallback callback){
		// The paging URL is built on totalLevels.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?";
		if(!crack){
			// The totalLevels > 0 condition is only applied together with the crack filter.
			url=url + "where={\"crack\":{\"$ne\":1},\"totalLevels\":{\"$gt\":0}}&";
		}
		// Descending totalLevels, with skip (pageNum - 1) * pageSize. pageNum 3 with pageSize 10
		// skips 20.
		url=url+"order=" + URLEncoder.encode("-totalLevels") +
		"&limit=" + pageSize + "&skip=" + (pageNum-1)*pageSize;

		Gdx.app.log("bmob-neon", "getUserTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url=" + url);

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "getUserTopRank.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "getUserTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "getUserTopRank() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// data is the page list as returned, and the callback receives it
						// unchanged.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "getUserTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "getUserTopRank() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}

	/**查找pkPrestige在指定范围内的玩家列表，最多limit个*/
	public void findRandomPKUsers(int pkPrestigeMin, int pkPrestigeMax, int limit, final ResultCallback callback){
		// Both bounds are inclusive. For example, min 100 and max 200 matches 100, 200 and
		// everything in between. No crack filter is applied, and no order parameter is sent.
		String where = "{\"pkPrestige\":{\"$gte\":" + pkPrestigeMin + ",\"$lte\":" + pkPrestigeMax + "}}";
		where=where+"&limit="+limit;
		// The where text already ends with "&limit=" and the limit, so after "?where=" the URL
		// carries both parameters. Which matching records come back, and in what order, is left to
		// the server.
		String url = (String) ((Map) BmobConfig.appContext.urlMap).get(URL_KEY) + "?where=" + where;

		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", (String) BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key", (String) BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData=new CallbackResult();
		callbackData.success=false;
		callbackData.message="error";
		Net.HttpResponseListener responseListener=new Net.HttpResponseListener() {
			@Override
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findRandomPKUsers.cancelled()");
				callbackData.message="cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("bmob-neon", "findRandomPKUsers.failed() - t=" + t.getMessage(), t);
				callbackData.message="failed,msg=" + t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode >= 200 && statusCode < 300){
					try{
						JsonMapper jm=new JsonMapper();
						GetSocializeUserResp resp = jm.fromJson(result, GetSocializeUserResp.class);
						Gdx.app.log("bmob-neon", "findRandomPKUsers() - resp=" + resp);
						callbackData.success=true;
						callbackData.message="success";
						// The list may hold fewer than limit records, or be empty, when few
						// records fall within the range.
						if (resp != null && resp.getResults() != null) {
							callbackData.data = resp.getResults();
						} else {
							callbackData.data = null;
						}
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch(Exception e){
						Gdx.app.error("bmob-neon", "findRandomPKUsers() - error, e=" + e.getMessage(), e);
						callbackData.message="failed,msg=" + e.getMessage();
						if(callback != null){
							callback.callback(callbackData);
						}
					}
				}else{
					Gdx.app.error("bmob-neon", "findRandomPKUsers() - statusCode=" + statusCode);
					callbackData.message="failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}
		};
		// Sent asynchronously, and the candidate list arrives only through the callback.
		Gdx.net.sendHttpRequest(httpRequest, responseListener);
	}
}
