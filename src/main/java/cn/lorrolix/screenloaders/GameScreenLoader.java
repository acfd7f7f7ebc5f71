/*
 * Builds the preload list for the level held in UiDataStore under "model". The level's own texture
 * always comes first; then, chosen by the definition's runtime type, one level-data entry keyed by
 * the path PathUtils.getResourcePath returns, carrying the definition itself as the
 * "levelDataDefinition" property. For a JigsawLevelData the textures of its sub-definitions are
 * listed between those two.
 */
package cn.lorrolix.screenloaders;

import app.mosaic.MosaicJigsawDefinition;

import b0.PathUtils;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import app.jigsaw.data.JigsawLevelData;

import app.resource.ResourceDefine;

import java.util.ArrayList;
import java.util.List;

import app.ui2.UiDataStore;

import app.util.Logger;
import app.util.ScreenResourceLoader;

import puzzle.LevelContext;

import jigsaw.JigsawDefinition;

/**
 * 概要：需要预加载的资源
 */
public class GameScreenLoader extends ScreenResourceLoader {

    /**@see ScreenResourceLoader */
    @Override
    public List<ResourceDefine> getResources() {
        LevelContext levelContext = (LevelContext)UiDataStore.get("model");
        // Returns null rather than an empty list when no model is stored.
        if(levelContext == null){
            return null;
        }else{
            List<ResourceDefine> resources = new ArrayList<ResourceDefine>();
            String texturePath = "texture/"+levelContext.levelDefinition.getImage();
            resources.add(new ResourceDefine("TextureImage",texturePath, false));
            String name = PathUtils.getResourcePath(levelContext,levelContext.levelDefinition);
            Logger.info("ScreenResourceLoader.getResources() - name="+name);
            // The first matching type wins, and a definition of none of the three types yields
            // only the texture entry; JigsawLevelData is loaded as "TileLevelData", while
            // JigsawDefinition is loaded as "JigsawLevelData".
            if(levelContext.levelDefinition instanceof JigsawLevelData){
                //图片文件
                List<JigsawLevelData> subdefs = ((JigsawLevelData)levelContext.levelDefinition).subDefinitions;
                // A null sub-definition list skips these textures but still adds the level-data
                // entry.
                if(subdefs != null){
                    String path;
                    for (BaseLevelDataDefinition sub : subdefs) {
                        path = "texture/"+sub.getImage();
                        resources.add(new ResourceDefine("TextureImage",path,false));
                    }
                }
                ResourceDefine def = new ResourceDefine("TileLevelData",name, false);
                def.putProp("levelDataDefinition",levelContext.levelDefinition );
                resources.add(def);
            }
            else if(levelContext.levelDefinition instanceof JigsawDefinition){
                ResourceDefine def = new ResourceDefine("JigsawLevelData",name, false);
                def.putProp("levelDataDefinition",levelContext.levelDefinition);
                resources.add(def);
            }
            else if(levelContext.levelDefinition instanceof MosaicJigsawDefinition){
                ResourceDefine def = new ResourceDefine("MosaicLevelData",name, false);
                def.putProp("levelDataDefinition",levelContext.levelDefinition );
                resources.add(def);
            }
            return resources;
        }
    }
}
