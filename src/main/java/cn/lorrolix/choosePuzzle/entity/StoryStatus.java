/*
 * Mutable snapshot of a story's progress: its StoryDefine, the next StoryStepDefine, current and
 * total progress counts and a state code. toString prints every field, including the two
 * definition objects through their own toString.
 */
package cn.lorrolix.choosePuzzle.entity;

import cn.lorrolix.story.entities.StoryDefine;
import cn.lorrolix.story.entities.StoryStepDefine;

public class StoryStatus {

	private StoryDefine storyDefine;
	private StoryStepDefine nextStepDefine;
	/**
	 * Progress values are stored as given; nothing here checks that currProgress stays at or below
	 * totalProgress.
	 */
	private int totalProgress;
	private int currProgress;
	private int state;
	
	public int getCurrProgress() {
		return currProgress;
	}
	
	public StoryStepDefine getNextStepDefine() {
		return nextStepDefine;
	}
	
	public int getState() {
		return state;
	}
	
	public StoryDefine getStoryDefine() {
		return storyDefine;
	}
	
	public int getTotalProgress() {
		return totalProgress;
	}
	
	public void setCurrProgress(int currProgress) {
		this.currProgress = currProgress;
	}
	
	public void setNextStepDefine(StoryStepDefine nextStepDefine) {
		this.nextStepDefine = nextStepDefine;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void setStoryDefine(StoryDefine storyDefine) {
		this.storyDefine = storyDefine;
	}
	
	public void setTotalProgress(int totalProgress) {
		this.totalProgress = totalProgress;
	}

	@Override
	public String toString() {
		return "StoryStatus{" +
				"storyDefine=" + storyDefine +
				", nextStepDefine=" + nextStepDefine +
				", totalProgress=" + totalProgress +
				", currProgress=" + currProgress +
				", state=" + state +
				'}';
	}
}
