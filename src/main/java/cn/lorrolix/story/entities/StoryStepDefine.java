/*
 * Definition of one story step: an id, a level number, an icon texture, and a failure texture. It
 * also holds two parallel action setups, one for the finished outcome and one for the failed
 * outcome. Each setup is a list of PlayActionsDefine with a float play time. The fields are plain
 * bean properties with getters and setters.
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

import java.util.List;

/**
 * 故事片段定义
 */
public class StoryStepDefine {
    private int id;
    private String iconTextureImage;
    /**
     * Actions for the finished outcome; they are paired with finishedActionPlayTime.
     */
    private List<PlayActionsDefine> finishedActionDefines;
    private float finishedActionPlayTime;
    /**
     * Texture for the failed outcome; iconTextureImage is its counterpart.
     */
    private String failTextureImage;
    /**
     * Actions for the failed outcome; they are paired with failedActionPlayTime and default to
     * null.
     */
    private List<PlayActionsDefine> failedActionDefines;
    private float failedActionPlayTime;
    /**
     * Unset int fields such as level and id default to 0.
     */
    private int level;

    public String getFailTextureImage() {
        return failTextureImage;
    }

    public List<PlayActionsDefine> getFailedActionDefines() {
        return failedActionDefines;
    }

    public float getFailedActionPlayTime() {
        return failedActionPlayTime;
    }

    public List<PlayActionsDefine> getFinishedActionDefines() {
        return finishedActionDefines;
    }

    public float getFinishedActionPlayTime() {
        return finishedActionPlayTime;
    }


    public String getIconTextureImage() {
        return iconTextureImage;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setFailTextureImage(String failTextureImage) {
        this.failTextureImage = failTextureImage;
    }

    public void setFailedActionDefines(List<PlayActionsDefine> failedActionDefines) {
        this.failedActionDefines = failedActionDefines;
    }

    public void setFailedActionPlayTime(float failedActionPlayTime) {
        this.failedActionPlayTime = failedActionPlayTime;
    }

    public void setFinishedActionDefines(List<PlayActionsDefine> finishedActionDefines) {
        this.finishedActionDefines = finishedActionDefines;
    }

    public void setFinishedActionPlayTime(float finishedActionPlayTime) {
        this.finishedActionPlayTime = finishedActionPlayTime;
    }

    public void setIconTextureImage(String iconTextureImage) {
        this.iconTextureImage = iconTextureImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // The printout leaves out failedActionDefines and both play times, so a log line does not
        // show them.
        StringBuilder stringbuilder = c_2.a("StoryStepDefine{");
        stringbuilder.append("id=").append(id);
        stringbuilder.append(", iconTextureImage='").append(iconTextureImage).append('\'');
        stringbuilder.append(", failTextureImage='").append(failTextureImage).append('\'');
        stringbuilder.append(", level=").append(level);
        stringbuilder.append(", finishedActionDefines=").append(finishedActionDefines);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
