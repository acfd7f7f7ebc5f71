/*
 * Parsed form of a PlaySpineDefine. The constructor copies the id, then splits the play-animation
 * string on commas into entries. Each entry is split on "|" into a name and a flag. The optional
 * finished-animation string is parsed the same way. For example, "idle|true,walk|false" gives two
 * pairs, idle/true and walk/false.
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放spine的定义
 */
public class PlaySpineData {
    private String id;
    private List<StringBooleanPair> playAnimations;
    private StringBooleanPair finishedAnimation;

    /**
     * Throws NullPointerException if getPlayAnimations() is null. Throws if any entry lacks a "|"
     * part, because StringBooleanPair reads index 1.
     */
    public PlaySpineData(PlaySpineDefine playSpineDefine) {
        this.id = playSpineDefine.getId();
        final List<StringBooleanPair> playAnimations = new ArrayList<>();
        String[] rows; //得到每行内容
        // Without a comma, split would also return the whole string as one element, so both
        // branches give the same rows.
        if (playSpineDefine.getPlayAnimations().contains(",")) {
            // String.split drops trailing empty strings, so "idle|true," gives one row, not two.
            rows = playSpineDefine.getPlayAnimations().split(",");
        } else {
            rows = new String[]{playSpineDefine.getPlayAnimations()};
        }
        for (String row : rows) { // 解析每行的属性值
            final String[] playAnimationDefine = row.split("\\|");
            playAnimations.add(new StringBooleanPair(playAnimationDefine));
        }
        this.playAnimations = playAnimations;
        // When there is no finished animation, finishedAnimation stays null, so callers must check
        // it.
        if (playSpineDefine.getFinishedAnimation() != null) {
            final String[] finishedAnimationDefine = playSpineDefine.getFinishedAnimation().split("\\|");
            finishedAnimation = new StringBooleanPair(finishedAnimationDefine);
        }
    }

    public StringBooleanPair getFinishedAnimation() {
        return finishedAnimation;
    }

    public String getId() {
        return id;
    }

    public List<StringBooleanPair> getPlayAnimations() {
        return playAnimations;
    }

    public void setFinishedAnimation(StringBooleanPair finishedAnimation) {
        this.finishedAnimation = finishedAnimation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayAnimations(List<StringBooleanPair> playAnimations) {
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
