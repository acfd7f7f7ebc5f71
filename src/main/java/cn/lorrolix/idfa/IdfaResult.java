/*
 * Reply body that IdfaUploader.upload parses from a 2xx response with JsonMapper and hands back as
 * callbackData.data; it mirrors the request, with an int code beside the action and an
 * IdfaResultMsg.
 */
package cn.lorrolix.idfa;

public class IdfaResult {
	private int code;
	private String action;
	private IdfaResultMsg msg;

	public String getAction() {
		return action;
	}

	public int getCode() {
		return code;
	}

	public IdfaResultMsg getMsg() {
		return msg;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(IdfaResultMsg msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "IdfaResult{" +
				"code=" + code +
				", action='" + action + '\'' +
				", msg=" + msg +
				'}';
	}
}
