/*
 * Records one user's place in a story by linking the record objectId to a userId, the current
 * story and the last finished step; both counters are primitive ints, so an unset one reads as 0
 * rather than null.
 */
package cn.lorrolix.bmob.entity;

public class StorySystem {
	private String objectId;
	private String userId;
	private int currStoryId;
	private int finishedStepId;

	public int getCurrStoryId() {
		return currStoryId;
	}

	public int getFinishedStepId() {
		return finishedStepId;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCurrStoryId(int currStoryId) {
		this.currStoryId = currStoryId;
	}

	public void setFinishedStepId(int finishedStepId) {
		this.finishedStepId = finishedStepId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Puts quotes around the two string fields but not around the ints.
	 */
	@Override
	public String toString() {
		return "StorySystem{" +
				"objectId='" + objectId + '\'' +
				", userId='" + userId + '\'' +
				", currStoryId=" + currStoryId +
				", finishedStepId=" + finishedStepId +
				'}';
	}
}
