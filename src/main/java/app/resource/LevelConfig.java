/*
 * Plain data holder for one configuration entry: a name, item definitions, count limits, icon and
 * frames, size, priority and scale.
 */
package app.resource;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LevelConfig {

    public static class ItemDefine {
        public String key;
        public int index;
        public String value;
    }

    public String name;
    public ItemDefine items[];
    /**
     * These fields are boxed, so they stay null when unset instead of defaulting to zero.
     */
    public Integer maxCount;
    public Integer minCount;
    public String icon;
    public TextureRegion frames[];
    public Integer width;
    public Integer height;
    public Integer priority;
    public Float scale;

    public LevelConfig() {}
}
