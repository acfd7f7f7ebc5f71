package cn.lorrolix.bmob.service;

import com.badlogic.gdx.Application;

/**
 * Logs a reply's non-2xx status code as an error under the given tag.
 */
public class StatusLogger {

	public static void log(String message, int statusCode, Application app, String tag) {
		// For example, "failed,statusCode=" with 503 logs "failed,statusCode=503".
		app.error(tag, message + statusCode);
	}
}
