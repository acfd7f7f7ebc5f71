/*
 * Talks to a Bmob REST backend through libGDX's asynchronous HTTP client to look up redeem codes
 * and per-user redemption records, mark a code as used, and create new codes and records. Each
 * public method builds a request from BmobConfig.appContext (a URL looked up by one of the two key
 * constants, plus the application id and REST key headers) and sends it with a 10-second timeout.
 * The outcome comes back through the ResultCallback from whichever of the three listener methods
 * runs: response, failure or cancellation. The class keeps no state of its own, so a caller that
 * chains steps must start each next call from inside the previous callback.
 */
package cn.lorrolix.bmob.service;

import bmob.BmobConfig;
import bmob.ResultCallback;
import cn.lorrolix.bmob.entity.RedeemCode;
import cn.lorrolix.bmob.entity.RedeemHistory;
import cn.lorrolix.bmob.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.bmob.entity.resps.GetRedeemHistoryResp;
import cn.lorrolix.bmob.entity.resps.InsertResp;
import json.JsonMapper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Bmob服务端 服务接口
 */

public class BmobRedeemCodeService {
	/**
	 * Keys into BmobConfig.appContext.urlMap, which must hold an entry for each key before any
	 * method here is called; this one gives the redeem-code collection URL.
	 */
	public static final String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
	/**
	 * Gives the redemption-history collection URL that findUserRedeemHistory queries and
	 * saveRedeemHistory posts to.
	 */
	public static final String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * Queries the code collection for records whose objectId equals the argument and passes the
	 * first match, or null, as callbackData.data. Returns at once; the result only arrives later
	 * through the callback.
	 */
	public void findRedeemCode(String objectId,ResultCallback callback) {
		Gdx.app.log("bmob-neon", "findRedeemCode() - objectId="+objectId);
		Map<String, String> whereObj = new HashMap<String, String>();
		whereObj.put("objectId", objectId);

		// The filter map is turned into JSON and URL-encoded so that braces and quotes survive as
		// the value of the where query parameter.
		String where = new JsonMapper().toJson(whereObj);
		final String url = BmobConfig.appContext.urlMap
				.get(URL_KEY_REDEEM_CODE)
				+ "?where=" + URLEncoder.encode(where);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id",
				BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key",
				BmobConfig.appContext.restApiKey);
		// The timeout is in milliseconds, so 10000 allows ten seconds.
		httpRequest.setTimeOut(10000);

		// One result object is made before sending and captured by the listener. It starts as
		// success=false with message "error", so each failure path only has to replace the
		// message.
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				// Any 2xx status counts as a reply. For example, 404 takes the else branch and
				// reports "failed,statusCode=404".
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// If parsing throws here, success has not yet been set, so the catch
						// branch reports false with the formatted exception message.
						GetRedeemCodeResp redeemCodeRes = new JsonMapper().fromJson(result,
								GetRedeemCodeResp.class);
						
						Gdx.app.log("bmob-neon", "findRedeemCode() - resp="+redeemCodeRes);
						callbackData.success = true;
						callbackData.message = "success";
						// A null response, a null list and an empty list all give data=null while
						// success stays true. Callers must tell "no such code" apart from a failed
						// request by checking data, not success.
						if(redeemCodeRes==null ||redeemCodeRes.getResults() == null|| redeemCodeRes.getResults().size()<=0){
							callbackData.data = null;
						}else{
							callbackData.data = redeemCodeRes.getResults().get(0);
						}
						
						if (callback != null) {
							callback.callback(callbackData);
						}						
					} catch (Exception e) {
						ErrorLogger.log(e, "findRedeemCode() - error, e=", Gdx.app,
								"bmob-neon", e);
						
						callbackData.message = ExceptionMessage.format(e,"failed,msg=");
						if (callback != null) {
							callback.callback(callbackData);
						}
					}

				} else {
					// Logs the status first; the caller then gets success=false.
					StatusLogger.log("findRedeemCode() - statusCode=",
							statusCode, Gdx.app, "bmob-neon");
					
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			// Called when the request never produced an HTTP response, for example a connection
			// error or a timeout; the Throwable's text becomes the message.
			public void failed(Throwable t) {
				ErrorLogger.log(t, "findRedeemCode.failed() - t=", Gdx.app,
						"bmob-neon", t);
				
				callbackData.message = ExceptionMessage.format(t,"failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			// Reports message "cancelled" with success=false when the request is cancelled instead
			// of answered.
			public void cancelled() {
				Gdx.app.error("bmob-neon", "findRedeemCode.cancelled()");
				
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * Looks up history records matching both the user and the code, and passes the first one, or
	 * null, as data. Parsing and callback handling follow the same pattern as findRedeemCode.
	 */
	public void findUserRedeemHistory(final String userId,final String redeemId,ResultCallback callback) {
		Gdx.app.log("bmob-neon", "findUserRedeemHistory() - userId="+userId+",redeemId="+redeemId);
		Map<String, String> whereObj = new HashMap<String, String>();
		// Both keys go into one where object, so a record must match userId and redeemId together
		// to be returned.
		whereObj.put("userId", userId);
		whereObj.put("redeemId", redeemId);

		String where = new JsonMapper().toJson(whereObj);
		final String url = BmobConfig.appContext.urlMap
				.get(URL_KEY_REDEEM_HISTORY)
				+ "?where=" + URLEncoder.encode(where);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id",
				BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key",
				BmobConfig.appContext.restApiKey);
		httpRequest.setTimeOut(10000);

		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetRedeemHistoryResp resp = new JsonMapper().fromJson(result,
								GetRedeemHistoryResp.class);
						
						Gdx.app.log("bmob-neon", "findUserRedeemHistory() - resp="+resp);
						callbackData.success = true;
						callbackData.message = "success";
						// As in findRedeemCode, an empty result is still success=true, so a null
						// data value is the "not found" signal.
						if(resp==null ||resp.getResults() == null|| resp.getResults().size()<=0){
							callbackData.data = null;//没有被领取
						}else{
							callbackData.data = resp.getResults().get(0);//被领取了
						}
						
						if (callback != null) {
							callback.callback(callbackData);
						}						
					} catch (Exception e) {
						ErrorLogger.log(e, "findUserRedeemHistory() - error, e=", Gdx.app,
								"bmob-neon", e);
						
						callbackData.message = ExceptionMessage.format(e,"failed,msg=");
						if (callback != null) {
							callback.callback(callbackData);
						}
					}

				} else {
					StatusLogger.log("findUserRedeemHistory() - statusCode=",
							statusCode, Gdx.app, "bmob-neon");
					
					// The status code is put into the message text, because data stays null on
					// this path.
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ErrorLogger.log(t, "findUserRedeemHistory.failed() - t=", Gdx.app,
						"bmob-neon", t);
				
				callbackData.message = ExceptionMessage.format(t,"failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				Gdx.app.error("bmob-neon", "findUserRedeemHistory.cancelled()");
				
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Sends a PUT to the code collection URL followed by "/" and objectId, with a JSON body that
	 * sets valid to 0. On a 2xx reply the callback gets success=true and data stays null.
	 */
	public void redeem(final String objectId,ResultCallback callback) {
		Gdx.app.log("bmob-neon", "redeem() - objectId="+objectId);
		String url = BmobConfig.appContext.urlMap.get(URL_KEY_REDEEM_CODE)+"/"+objectId;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id",
				BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key",
				BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		Map<String,Object> postMap = new HashMap<String,Object>();
		// The body carries only the valid field, so nothing else from a RedeemCode is sent.
		postMap.put("valid", 0);
		String post = new JsonMapper().toJson(postMap);
		httpRequest.setContent(post);

		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is never read here, so the reply can be judged only by its
				// status code.
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";
					
					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					// A non-2xx status, for example when objectId names no record, reports
					// success=false with the code in the message.
					StatusLogger.log("redeem() - statusCode=",
							statusCode, Gdx.app, "bmob-neon");
					
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ErrorLogger.log(t, "redeem.failed() - t=", Gdx.app,
						"bmob-neon", t);
				
				callbackData.message = ExceptionMessage.format(t,"failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				Gdx.app.error("bmob-neon", "redeem.cancelled()");
				
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * POSTs the JSON form of redeemCode to the code collection URL. On a 2xx reply, data is the
	 * objectId the server returned for the new record.
	 */
	public void saveRedeemCode(RedeemCode redeemCode,ResultCallback callback) {
		Gdx.app.log("bmob-neon", "saveRedeemCode() - redeemCode="+redeemCode);
		String url = BmobConfig.appContext.urlMap.get(URL_KEY_REDEEM_CODE);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id",
				BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key",
				BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// The whole entity is serialized, so every field JsonMapper writes ends up in the stored
		// record.
		String post = new JsonMapper().toJson(redeemCode);
		httpRequest.setContent(post);

		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						InsertResp insertRes = new JsonMapper().fromJson(result,
								InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data holds a String id rather than an entity, unlike the find methods,
						// so callers must cast it to match.
						callbackData.data = insertRes.getObjectId();
						
						if (callback != null) {
							callback.callback(callbackData);
						}						
					} catch (Exception e) {
						ErrorLogger.log(e, "saveRedeemCode() - error, e=", Gdx.app,
								"bmob-neon", e);
						
						callbackData.message = ExceptionMessage.format(e,"failed,msg=");
						if (callback != null) {
							callback.callback(callbackData);
						}
					}

				} else {
					// Like the other methods, non-2xx statuses are logged and reported with
					// success=false.
					StatusLogger.log("saveRedeemCode() - statusCode=",
							statusCode, Gdx.app, "bmob-neon");
					
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				ErrorLogger.log(t, "saveRedeemCode.failed() - t=", Gdx.app,
						"bmob-neon", t);
				
				// Network failures keep success=false and carry the exception text in the message.
				callbackData.message = ExceptionMessage.format(t,"failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemCode.cancelled()");
				
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
	
	/**
	 * Stores one history record with a POST to the history collection URL and returns its new
	 * objectId as data. This follows the same steps as saveRedeemCode.
	 */
	public void saveRedeemHistory(RedeemHistory history,ResultCallback callback) {
		Gdx.app.log("bmob-neon", "saveRedeemHistory() - history="+history);
		String url = BmobConfig.appContext.urlMap.get(URL_KEY_REDEEM_HISTORY);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id",
				BmobConfig.appContext.applicationId);
		httpRequest.setHeader("X-Bmob-REST-API-Key",
				BmobConfig.appContext.restApiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		
		// The body is the JSON form of history, so its user and code fields must be set before the
		// call for findUserRedeemHistory to find the record later.
		String post = new JsonMapper().toJson(history);
		httpRequest.setContent(post);

		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						InsertResp insertRes = new JsonMapper().fromJson(result,
								InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// On success, data is the server-assigned objectId string of the new
						// history record.
						callbackData.data = insertRes.getObjectId();
						
						if (callback != null) {
							callback.callback(callbackData);
						}						
					} catch (Exception e) {
						ErrorLogger.log(e, "saveRedeemHistory() - error, e=", Gdx.app,
								"bmob-neon", e);
						
						callbackData.message = ExceptionMessage.format(e,"failed,msg=");
						if (callback != null) {
							callback.callback(callbackData);
						}
					}

				} else {
					StatusLogger.log("saveRedeemHistory() - statusCode=",
							statusCode, Gdx.app, "bmob-neon");
					
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			// Transport-level failure: success stays false and the message holds the formatted
			// Throwable.
			public void failed(Throwable t) {
				ErrorLogger.log(t, "saveRedeemHistory.failed() - t=", Gdx.app,
						"bmob-neon", t);
				
				callbackData.message = ExceptionMessage.format(t,"failed,msg=");
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			// Cancellation leaves data null and success false, the same as every other failure
			// path.
			public void cancelled() {
				Gdx.app.error("bmob-neon", "saveRedeemHistory.cancelled()");
				
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
}
