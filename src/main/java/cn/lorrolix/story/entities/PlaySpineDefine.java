/*
 * Raw spine playback definition holding an id and two animation strings. PlaySpineData splits
 * these strings into name/flag pairs.
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

/**
 * 播放spine的定义
 */
public class PlaySpineDefine {
    private String id;
    /**
     * Comma-separated "name|flag" entries, e.g. "idle|true,walk|false"; it must not be null when
     * passed to PlaySpineData.
     */
    private String playAnimations;
    /**
     * A single "name|flag" entry, or null when no finished animation is set.
     */
    private String finishedAnimation;

    public String getFinishedAnimation() {
        return finishedAnimation;
    }

    public String getId() {
        return id;
    }

    public String getPlayAnimations() {
        return playAnimations;
    }

    public void setFinishedAnimation(String finishedAnimation) {
        this.finishedAnimation = finishedAnimation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayAnimations(String playAnimations) {
        this.playAnimations = playAnimations;
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = c_2.a("PlaySpineDefine{");
        stringbuilder.append("id='").append(id).append('\'');
        stringbuilder.append(", playAnimations='").append(playAnimations).append('\'');
        stringbuilder.append(", finishedAnimation='").append(finishedAnimation).append('\'');
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
