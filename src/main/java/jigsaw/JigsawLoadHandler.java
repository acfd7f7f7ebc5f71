/*
 * Queues the asset load that turns a jigsaw level definition into a JigsawLevelResource. It first
 * registers the path with the shared resource loader. It then packs the level data, the picture
 * and the four tab-shape regions into JigsawPixmapLoader.LoadParameters for the asset manager.
 */
package jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.LorroLix;

import app.resource.ResourceDefine;

import app.util.ActorUtil;
import app.util.Logger;
import app.util.ResourceManager;
import app.util.ActorFactory;

import model.JigsawLevelResource;

public class JigsawLoadHandler implements ResourceManager.ResourceTypeLoader {

    @Override
    public boolean load(ResourceDefine r) {

        String path=r.path;
        Logger.debug("JigsawSplitDataLoader.load() - path="+path);
        // A false result tells the caller that nothing was queued for this path.
        if(!LorroLix.resourceLoader.needLoad(path)){
            return false;
        }
        LorroLix.resourceLoader.loadingPaths.add(path);
        LorroLix.resourceLoader.filePaths.put(path, path);
        LorroLix.resourceLoader.addGroupResource(path,path);
        
        //加载asset资源
        BaseLevelDataDefinition levelDataDefinition=(BaseLevelDataDefinition) r.propMap.get("levelDataDefinition");
        
        // The definition must be a JigsawDefinition, because JigsawPixmapLoader.loadAsync casts it
        // to one.
        JigsawPixmapLoader.LoadParameters param=new JigsawPixmapLoader.LoadParameters();
        param.levelData=levelDataDefinition;

        TextureRegion tR= ActorFactory.loadTextureRegion(levelDataDefinition.getImage());
        param.image=new TextureRegionData(tR);
        // These four regions are the tab masks: their alpha decides which pixels form a tab or a
        // hollow on each edge.
        TextureRegion jigsawTop = ActorUtil.getTextureRegion("jigsawCore/jigsawTop");
        TextureRegion jigsawBottom = ActorUtil.getTextureRegion("jigsawCore/jigsawBottom");
        TextureRegion jigsawLeft = ActorUtil.getTextureRegion("jigsawCore/jigsawLeft");
        TextureRegion jigsawRight = ActorUtil.getTextureRegion("jigsawCore/jigsawRight");
        param.topPart=new TextureRegionData(jigsawTop);
        param.bottomPart=new TextureRegionData(jigsawBottom);
        param.leftPart=new TextureRegionData(jigsawLeft);
        param.rightPart=new TextureRegionData(jigsawRight);

        // This only queues the load; the pieces are cut later, when the asset manager runs
        // JigsawPixmapLoader.
        LorroLix.resourceLoader.assetManager.load(path,JigsawLevelResource.class,param);
        return true;
    }
}
