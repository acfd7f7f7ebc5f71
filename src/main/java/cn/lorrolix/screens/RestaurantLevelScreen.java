/*
 * Lists a restaurant's levels and starts one: goLevel builds a LevelContext holding the level
 * definition, the screen class chosen for its mode and an order whose params carry the restaurant
 * id, then opens that screen with the context. The level count comes from the restaurant catalog
 * entry for sectionId.
 */
package cn.lorrolix.screens;

import android.support.v4.media.c_2;

import androidx.appcompat.widget.i_2;

import callee.CalleeHandler;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;

import app.util2.ActorLayout;

import restaurantData.CrowdOrder;
import orders.LevelParams;

import puzzle.LevelContext;

import restaurant.RestaurantCatalog;

import app.ui2.UiDataStore;

import text.LabelFormatter;

public class RestaurantLevelScreen extends BaseLevelScreen {
    public RestaurantLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void goLevel(int level) {
        int mapId = sectionId;
        int levelId = level;
        BaseLevelDataDefinition levelDefinition = ActorLayout.getRestaurantLevel(mapId, levelId);
        LevelContext levelContext = new LevelContext();

        String mode = levelDefinition.getMode();
        // The same class is stored in the context and used as the target screen below.
        Class gameScreen = i_2.i(mode);
        levelContext.levelClass = gameScreen;
        levelContext.levelDefinition = levelDefinition;
        i_2.A(levelContext);
        i_2.B(levelDefinition);

        CrowdOrder order=new CrowdOrder();

        LevelParams levelParams = new LevelParams();
        levelParams.restaurantId = mapId;
        order.params = levelParams;
        levelContext.restaurantState = order;

        // The context is both put in UiDataStore and passed in the screen map, under the same key,
        // model.
        UiDataStore.put("model", levelContext);
        VMap map = new VMap();
        map.set("model", levelContext);

        GameHolder.get().goScreen(gameScreen, map);
    }

    @Override
    public int getLevels(){
        return RestaurantCatalog.getInstance().findById(sectionId).levelCount;
    }

    @Override
    public void goBack() {
        CalleeHandler.goBack();
    }

    @Override
    public void initTitle(){
        LabelFormatter.setTextWithNumber(c_2.a("Restaurant "), sectionId, ui.titleLabel);
    }
}
