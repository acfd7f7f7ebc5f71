package app.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A Spine resource (type "Spine" in resources.xml): the skeleton read from a .skel (or .json) file and the
 * atlas of its images.
 */
public class SpineData {
    public SkeletonData skeletonData;
    public TextureAtlas atlas;

    /**
     * The atlas is kept beside the skeleton, whose region attachments draw from its images.
     */
    public SpineData(SkeletonData skeletonData, TextureAtlas atlas) {
        this.skeletonData = skeletonData;
        this.atlas = atlas;
    }
}
