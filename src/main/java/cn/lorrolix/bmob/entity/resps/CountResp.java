package cn.lorrolix.bmob.entity.resps;

/**
 * Reply to a query sent with count=1: the number of records that match the where.
 */
public class CountResp {
	/**
	 * This stays 0 if the reply carries no count field.
	 */
	public int count;

	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return "CountResp [count=" + count + "]";
	}
}
