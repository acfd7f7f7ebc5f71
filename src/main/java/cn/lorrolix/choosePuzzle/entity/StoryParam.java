/*
 * Mutable pair identifying a story and one step within it, built either empty or with both ids at
 * once.
 */
package cn.lorrolix.choosePuzzle.entity;

public class StoryParam {

	private int storyId;
	
	private int stepId;
	

    public StoryParam(){}
	
	public StoryParam(int storyId, int stepId) {
		this.storyId = storyId;
		this.stepId = stepId;
	}

	public int getStepId() {
		return stepId;
	}
	
	public int getStoryId() {
		return storyId;
	}
	
	public void setStepId(int stepId) {
		this.stepId = stepId;
	}
	
	public void setStoryId(int storyId) {
		this.storyId = storyId;
	}
}
