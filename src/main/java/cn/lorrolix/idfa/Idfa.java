/*
 * Request body for IdfaUploader.upload, which turns it into JSON with JsonMapper; it holds an
 * action string, an int test value and a nested Msg payload.
 */
package cn.lorrolix.idfa;

public class Idfa {
	private String action;
	private int test;
	private Msg msg;

	public String getAction() {
		return action;
	}

	public Msg getMsg() {
		return msg;
	}

	public int getTest() {
		return test;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setMsg(Msg msg) {
		this.msg = msg;
	}

	public void setTest(int test) {
		this.test = test;
	}

	@Override
	public String toString() {
		return "Idfa{" +
				"action='" + action + '\'' +
				", test=" + test +
				", msg=" + msg +
				'}';
	}
}
