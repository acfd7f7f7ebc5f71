/*
 * Lists one texture to preload per level definition in every order stored in UiDataStore under
 * "orders", each at "texture/" plus its image name.
 */
package cn.lorrolix.screenloaders;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import app.resource.ResourceDefine;

import java.util.ArrayList;
import java.util.List;

import app.ui2.UiDataStore;

import app.util.ScreenResourceLoader;

import restaurantData.CrowdOrder;

public class RestaurantChooseScreenLoader extends ScreenResourceLoader {
    @Override
    public List<ResourceDefine> getResources() {
        List<ResourceDefine> resources = new ArrayList<ResourceDefine>();
        List<CrowdOrder> orders = (List<CrowdOrder>)UiDataStore.get("orders");
        // No stored orders gives an empty list; textures follow order then level order, and a
        // shared image is listed once per use.
        if(orders != null){
            for (CrowdOrder order : orders) {
                for (BaseLevelDataDefinition baseLevelDataDefinition : order.levelData.orders) {
                    String name = "texture/"+baseLevelDataDefinition.getImage();
                    resources.add(new ResourceDefine("TextureImage",name, false));
                }
            }
        }
        return resources;
    }

}
