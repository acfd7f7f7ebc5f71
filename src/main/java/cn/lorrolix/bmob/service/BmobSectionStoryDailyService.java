/*
 * Stores a player's section, story and daily progress as SectionStoryDaily rows through Bmob's
 * REST API. A POST creates a row, a GET with a where filter on userId finds it, and a PUT to the
 * row's objectId changes it. Each public method builds its request with newRequest, then hands it
 * to send. It passes along a ReplyReader that turns a 2xx body into the callback's data, or no
 * reader when only the status matters.
 */
package cn.lorrolix.bmob.service;

import cn.lorrolix.bmob.entity.SectionStoryDaily;
import cn.lorrolix.bmob.entity.resps.GetSectionStoryDailyResp;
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

/**
 * Saves and loads a player's section, story and daily-challenge progress (one SectionStoryDaily row per
 * user) at the endpoint under URL_KEY. Calls are asynchronous; a null callback is allowed.
 */
public class BmobSectionStoryDailyService {

	public static final String URL_KEY = "URL_SECTION_STORY_DAILY";

	/** Reads a 2xx reply body into data; a failure leaves data unset. */
	interface ReplyReader {
		/**
		 * Used only on 2xx replies; returning null is valid data.
		 */
		Object read(String body);
	}

	/** Creates the row; on success data is the new objectId. */
	public void saveSectionStoryDaily(SectionStoryDaily storyDaily, ResultCallback callback) {
		Logger.debug("saveSectionStoryDaily() - info=" + storyDaily);
		HttpRequest httpReq = newRequest("POST", BmobConfig.appContext.urlMap.get(URL_KEY));
		httpReq.setContent(new JsonMapper().toJson(storyDaily));
		send("saveSectionStoryDaily", httpReq, callback, new ReplyReader() {
			@Override
			public Object read(String body) {
				// Keeps only the objectId from the insert reply, which updateSectionStoryDaily
				// later needs for its PUT URL.
				return new JsonMapper().fromJson(body, InsertResp.class).getObjectId();
			}
		});
	}

	/** Finds the user's row; on success data is it, or null when the user has none. */
	public void findSectionStoryDaily(String userId, ResultCallback callback) {
		Logger.debug("findSectionStoryDaily() - userId=" + userId);
		Map<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("userId", userId);
		String where = new JsonMapper().toJson(whereMap);
		// The where map becomes JSON such as {"userId":"u1"} and is URL-encoded into the query
		// string, so the quotes and braces become %22, %7B and so on.
		String url = BmobConfig.appContext.urlMap.get(URL_KEY) + "?where=" + URLEncoder.encode(where);
		send("findSectionStoryDaily", newRequest("GET", url), callback, new ReplyReader() {
			@Override
			public Object read(String body) {
				GetSectionStoryDailyResp resp = new JsonMapper().fromJson(body, GetSectionStoryDailyResp.class);
				// Takes the first matching row. An empty or absent results list gives null data
				// while success stays true, so callers tell "no row" from a failure by success,
				// not by data.
				return resp.getResults() == null || resp.getResults().isEmpty() ? null : resp.getResults().get(0);
			}
		});
	}

	/** Updates the row named by its objectId with the fields that are not null; success by status only. */
	public void updateSectionStoryDaily(SectionStoryDaily storyDaily, ResultCallback callback) {
		Logger.debug("updateSectionStoryDaily() - info=" + storyDaily);
		// The objectId must already be set, from find or from save's reply; otherwise the URL ends
		// in "/null".
		HttpRequest httpReq = newRequest("PUT", BmobConfig.appContext.urlMap.get(URL_KEY) + "/" + storyDaily.getObjectId());
		Map<String, Object> map = new HashMap<String, Object>();
		// Only non-null fields go into the body, so a field left null is left out of the update;
		// objectId itself is never sent.
		if (storyDaily.getUserId() != null) map.put("userId", storyDaily.getUserId());
		if (storyDaily.getSectionContent() != null) map.put("sectionContent", storyDaily.getSectionContent());
		if (storyDaily.getDailySelectDays() != null) map.put("dailySelectDays", storyDaily.getDailySelectDays());
		if (storyDaily.getDailyContent() != null) map.put("dailyContent", storyDaily.getDailyContent());
		if (storyDaily.getStoryCurrentId() != null) map.put("storyCurrentId", storyDaily.getStoryCurrentId());
		if (storyDaily.getStoryFinishedStepId() != null) map.put("storyFinishedStepId", storyDaily.getStoryFinishedStepId());
		httpReq.setContent(new JsonMapper().toJson(map));
		// With no reader, data stays unset and success depends only on a 2xx status.
		send("updateSectionStoryDaily", httpReq, callback, null);
	}

	private HttpRequest newRequest(String method, String url) {
		HttpRequest httpReq = new HttpRequest(method);
		httpReq.setUrl(url);
		httpReq.setHeader("X-Bmob-Application-Id", BmobConfig.appContext.applicationId);
		httpReq.setHeader("X-Bmob-REST-API-Key", BmobConfig.appContext.restApiKey);
		// GET carries no body, so only the POST and PUT requests declare a JSON content type.
		if (!"GET".equals(method)) httpReq.setHeader("Content-Type", "application/json");
		httpReq.setTimeOut(10000);
		return httpReq;
	}

	/** Sends the request and calls back once, the same way the other Bmob services do. */
	private void send(final String name, HttpRequest httpReq, final ResultCallback callback, final ReplyReader reader) {
		final ResultCallback.CallbackResult callbackData = new ResultCallback.CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpReq, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String respText = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						// The reader runs before success is set, so a body it cannot parse leaves
						// success false with "failed,msg=" plus the exception's message.
						if (reader != null) callbackData.data = reader.read(respText);
						callbackData.success = true;
						callbackData.message = "success";
					} catch (Exception e) {
						Logger.error(name + "() - error, e=" + e.getMessage(), e);
						callbackData.message = ExceptionMessage.format(e, "failed,msg=");
					}
				} else {
					Logger.info(name + "() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
				}
				if (callback != null) callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				// Network failures, and cancelled requests below, keep success false and data
				// unset, with the throwable's message or "cancelled" as the message.
				Logger.error(name + ".failed() - t=" + t.getMessage(), t);
				callbackData.message = ExceptionMessage.format(t, "failed,msg=");
				if (callback != null) callback.callback(callbackData);
			}

			@Override
			public void cancelled() {
				Logger.info(name + ".cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) callback.callback(callbackData);
			}
		});
	}
}
