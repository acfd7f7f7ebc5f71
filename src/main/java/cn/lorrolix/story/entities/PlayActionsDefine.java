/*
 * Wraps one PlaySpineDefine, the element type of the init, finished and failed action lists. Its
 * toString labels the output "FinishedActionDefine".
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

/**
 * 播放动作定义
 */
public class PlayActionsDefine {
    private PlaySpineDefine playSpineDefine;

    public PlaySpineDefine getPlaySpineDefine() {
        return playSpineDefine;
    }

    public void setPlaySpineDefine(PlaySpineDefine playSpineDefine) {
        this.playSpineDefine = playSpineDefine;
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = c_2.a("FinishedActionDefine{");
        stringbuilder.append("playSpineDefine=").append(playSpineDefine);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
