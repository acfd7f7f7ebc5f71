package cn.lorrolix.bmob.entity.resps;

/**
 * Reply to a delete: the backend's message ("ok").
 */
public class DeleteResp {
	/**
	 * This stays null if the reply has no msg field.
	 */
	public String msg;

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return "DeleteResp [msg=" + msg + "]";
	}
}
