package cn.lorrolix.bmob.service;

import com.badlogic.gdx.Application;

/**
 * Logs a failed call as an error under the given tag: the message, the throwable, and its stack trace.
 */
public class ErrorLogger {

	public static void log(Throwable t, String message, Application app, String tag, Throwable cause) {
		// t is appended to the message, and cause supplies the stack trace.
		app.error(tag, message + t, cause);
	}
}
