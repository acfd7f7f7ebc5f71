/*
 * Lists one texture to preload per antique level definition stored in UiDataStore under
 * "antiqueLevelDataDefinitions", each at "texture/" plus its image name.
 */
package cn.lorrolix.screenloaders;

import app.resource.ResourceDefine;

import java.util.ArrayList;
import java.util.List;

import app.ui2.UiDataStore;

import levelData.AntiqueLevelData;

import app.util.ScreenResourceLoader;

public class AntiqueChooseScreenLoader extends ScreenResourceLoader {
    @Override
    public List<ResourceDefine> getResources() {
        List<ResourceDefine> resources = new ArrayList<ResourceDefine>();
        List<AntiqueLevelData> antiqueLevelDataDefinitions = (List<AntiqueLevelData>)UiDataStore.get("antiqueLevelDataDefinitions");
        // With nothing stored the method returns an empty list, not null; repeated image names are
        // added again, not merged.
        if(antiqueLevelDataDefinitions != null){
            for (AntiqueLevelData definition : antiqueLevelDataDefinitions) {
                String name = "texture/"+definition.getImage();
                resources.add(new ResourceDefine("TextureImage",name, false));
            }
        }
        return resources;
    }

}
