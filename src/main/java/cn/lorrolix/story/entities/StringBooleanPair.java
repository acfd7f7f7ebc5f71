/*
 * Name and boolean flag parsed from a split "name|flag" entry, used for spine animations in
 * PlaySpineData.
 */
package cn.lorrolix.story.entities;

import android.support.v4.media.c_2;

/**
 * 字符布尔对
 */
public class StringBooleanPair {

    public String name;
    public boolean bool;

    /**
     * Needs at least two elements and ignores any extra ones. Boolean.parseBoolean gives true only
     * for "true", in any case, and false otherwise.
     */
    public StringBooleanPair(String[] playAnimationDefine) {
        name = playAnimationDefine[0];
        bool = Boolean.parseBoolean(playAnimationDefine[1]);
    }

    @Override
    public String toString() {
        StringBuilder sb = c_2.a("StringBooleanPair{");
        sb.append("name='").append(name).append('\'');
        sb.append(", bool=").append(bool);
        sb.append('}');
        return sb.toString();
    }
}
