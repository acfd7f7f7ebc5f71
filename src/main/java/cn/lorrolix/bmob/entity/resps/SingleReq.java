/*
 * Describes one request by its HTTP method, path and body; body is an untyped Object that toString
 * prints through its own toString, and nothing here checks that method or path are set.
 */
package cn.lorrolix.bmob.entity.resps;

public class SingleReq {
	private String method;
	private String path;
	private Object body;

	@Override
	public String toString() {
		return "SingleReq [method=" + method + ", path=" + path + ", body=" + body + "]";
	}

	public Object getBody() {
		return body;
	}

	public String getMethod() {
		return method;
	}

	public String getPath() {
		return path;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public void setPath(String path){
		this.path = path;
	}
}
