/*
 * Definition of one story: its id, a UI path, the ordered step definitions, and the actions played
 * at start with their play time. It is a plain bean with getters and setters. toString prints only
 * storyId, uiPath and stepDefines, so the init actions and their time do not appear in logs.
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

import java.util.List;

/**
 * 故事定义
 */
public class StoryDefine {
    private int storyId;
    private String uiPath;
    /**
     * Steps of the story, each a StoryStepDefine with its own finished and failed actions.
     */
    private List<StoryStepDefine> stepDefines;
    //初始化动作定义
    private List<PlayActionsDefine> initActionDefines;
    //初始化动作播放时间
    private float initActionPlayTime;

    public List<PlayActionsDefine> getInitActionDefines() {
        return initActionDefines;
    }

    public float getInitActionPlayTime() {
        return initActionPlayTime;
    }

    public List<StoryStepDefine> getStepDefines() {
        return stepDefines;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getUiPath() {
        return uiPath;
    }

    public void setInitActionDefines(List<PlayActionsDefine> initActionDefines) {
        this.initActionDefines = initActionDefines;
    }

    public void setInitActionPlayTime(float initActionPlayTime) {
        this.initActionPlayTime = initActionPlayTime;
    }

    public void setStepDefines(List<StoryStepDefine> stepDefines) {
        this.stepDefines = stepDefines;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public void setUiPath(String uiPath) {
        this.uiPath = uiPath;
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = c_2.a("StoryDefine{");
        stringbuilder.append("storyId=").append(storyId);
        stringbuilder.append(", uiPath='").append(uiPath).append('\'');
        stringbuilder.append(", stepDefines=").append(stepDefines);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
