package cn.lorrolix.bmob.service;

/**
 * Builds the failure message a service puts in its CallbackResult: the prefix and the throwable's message.
 */
public class ExceptionMessage {

	public static String format(Throwable t, String prefix) {
		// A throwable without a message gives, for example, "failed,msg=null".
		return prefix + t.getMessage();
	}
}
