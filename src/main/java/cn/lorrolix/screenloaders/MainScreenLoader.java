/*
 * Preloads two textures: the image of the next basic level and of the next master level, picked
 * from the counts GameUserStore holds.
 */
package cn.lorrolix.screenloaders;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import com.badlogic.gdx.math.MathUtils;

import app.resource.ResourceDefine;

import java.util.ArrayList;
import java.util.List;

import app.game.GameUserStore;

import app.util.ScreenResourceLoader;

import app.util2.ActorLayout;

public class MainScreenLoader extends ScreenResourceLoader {

    @Override
    public List<ResourceDefine> getResources() {
        List<ResourceDefine> resources = new ArrayList<ResourceDefine>();
        // Each level number is the stored count plus one, clamped to 1..1474 (master: 1..1120);
        // e.g. a count of 1474 gives 1475, clamped to 1474, and 0 gives 1.
        BaseLevelDataDefinition basicDef = ActorLayout.getBasicLevel(MathUtils.clamp(GameUserStore.getInstance().getBasicLevels()+1,1, 1474));
        BaseLevelDataDefinition masterDef = ActorLayout.getMasterLevel(MathUtils.clamp(GameUserStore.getInstance().getMasterLevels()+1,1, 1120));
        String texturePath = "texture/"+basicDef.getImage();
        resources.add(new ResourceDefine("TextureImage",texturePath, false));
        texturePath = "texture/"+masterDef.getImage();
        resources.add(new ResourceDefine("TextureImage",texturePath, false));
        return resources;
    }
}
