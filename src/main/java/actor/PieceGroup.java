/*
 * Builds one display group from level data: the base image fixes the group's size, and each tag's
 * image is laid over it at that tag's own position and size.
 */
package actor;

import app.util.ActorUtil;
import app.util.ActorFactory;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import levelData.AntiqueLevelData;
import levelData.TagInfo;

import java.util.List;

public class PieceGroup extends Group {
    public PieceGroup(AntiqueLevelData levelData){
        Actor image = ActorFactory.createImage(levelData.getImage());
        this.setSize(image.getWidth(), image.getHeight());
        addActor(image);

        final List<TagInfo> tagInfos = levelData.tagInfos;
        // A null tag list leaves the group as the base image alone.
        if(tagInfos != null){
            for(TagInfo tagInfo: tagInfos){
                Actor actor = ActorUtil.createImage(tagInfo.description);
                actor.setPosition(tagInfo.x, tagInfo.y);
                actor.setSize(tagInfo.width, tagInfo.height);
                addActor(actor);
            }
        }

        // Setting the origin after the size is known puts it at the middle, so scaling and
        // rotation pivot there.
        setOrigin(Align.center);
    }
}
