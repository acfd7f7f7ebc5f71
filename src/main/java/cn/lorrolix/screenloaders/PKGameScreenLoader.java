/*
 * Builds the preload list for every level in the round held in UiDataStore under "model", reading
 * context.tileSet.levelGroup.levels. Each level becomes one level-data entry named by
 * PathUtils.getResourcePath and carrying the definition as "levelDataDefinition"; unlike
 * GameScreenLoader, no texture entries are added.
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
public class PKGameScreenLoader extends ScreenResourceLoader {

    /**@see ScreenResourceLoader */
    @Override
    public List<ResourceDefine> getResources() {
        LevelContext context = (LevelContext)UiDataStore.get("model");
        // Returns null when there is no model or no round (tileSet, whose levels the loop reads).
        if(context == null || context.tileSet == null){
            return null;
        }else{
            List<ResourceDefine> resources = new ArrayList<ResourceDefine>();
            // Entries keep the order of the levels list, and levels of a type that no branch
            // matches are skipped.
            for (BaseLevelDataDefinition levelDataDefinition : context.tileSet.levelGroup.levels) {
                String name = PathUtils.getResourcePath(context,levelDataDefinition);
                Logger.info("PKGameScreenLoader.getResources() - name="+name);
                // The first matching branch wins; JigsawLevelData maps to the "TileLevelData"
                // loader type and JigsawDefinition to "JigsawLevelData".
                if(levelDataDefinition instanceof JigsawLevelData){
                    ResourceDefine def = new ResourceDefine("TileLevelData",name, false);
                    def.putProp("levelDataDefinition", levelDataDefinition );
                    resources.add(def);
                }
                else if(levelDataDefinition  instanceof JigsawDefinition){
                    ResourceDefine def = new ResourceDefine("JigsawLevelData",name, false);
                    def.putProp("levelDataDefinition", levelDataDefinition );
                    resources.add(def);
                }
                else if(levelDataDefinition  instanceof MosaicJigsawDefinition){
                    ResourceDefine def = new ResourceDefine("MosaicLevelData",name, false);
                    def.putProp("levelDataDefinition", levelDataDefinition );
                    resources.add(def);
                }
            }
            // An empty levels list gives an empty list, not null, which keeps an empty round apart
            // from a missing one.
            return resources;
        }
    }
}
