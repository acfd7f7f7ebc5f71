package cn.lorrolix.bmob.entity;

/**
 * One redeem code used by one user; stored so that a code is redeemed once per user.
 */
public class RedeemHistory {
	/**
	 * There is no setter for objectId. userId and redeemId identify one use of a code.
	 */
	private String objectId;
	private String userId;
	private String redeemId;

	public void setRedeemId(String redeemId) {
		this.redeemId = redeemId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "RedeemHistory [objectId=" + objectId + ", userId=" + userId + ", redeemId=" + redeemId + "]";
	}
}
