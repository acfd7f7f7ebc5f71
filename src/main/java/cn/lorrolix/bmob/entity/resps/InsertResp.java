package cn.lorrolix.bmob.entity.resps;

/**
 * Reply to a create: the objectId the backend gave the new record.
 */
public class InsertResp {
	/**
	 * The record's id, used later in its URL, for example by a PUT update.
	 */
	public String objectId;

	public String getObjectId() {
		return objectId;
	}

	@Override
	public String toString() {
		return "InsertResp [objectId=" + objectId + "]";
	}
}
