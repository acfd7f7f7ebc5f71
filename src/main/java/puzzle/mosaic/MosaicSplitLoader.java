/*
 * Queues a mosaic level with the AssetManager as MosaicLevelData. When the resource loader reports
 * the path as needing a load, it registers the path in the loader's bookkeeping. It then gathers
 * the level definition and twelve board textures in random order as loader parameters. The
 * assetManager call only queues the load; the pieces exist once the manager processes it.
 */
package puzzle.mosaic;

import app.mosaic.MosaicLevelData;
import app.resource.ResourceDefine;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ActorUtil;
import app.util.Logger;
import app.util.ResourceManager;
import app.util.ActorFactory;

/**
 * Splits MozaicJigsw's levelData into pieces.
 */
public class MosaicSplitLoader implements ResourceManager.ResourceTypeLoader {

    @Override
    public boolean load(ResourceDefine resourceDefine) {
        String path = resourceDefine.path;
        Logger.debug("MosaicSplitDataLoader.load() " + "- path=" + path);

        // Returns false and queues nothing when the path needs no load.
        if (!LorroLix.resourceLoader.needLoad(path)) {
            return false;
        }

        LorroLix.resourceLoader.loadingPaths.add(path);
        LorroLix.resourceLoader.filePaths.put(path, path);
        LorroLix.resourceLoader.addGroupResource(path, path);

        // propMap must hold a BaseLevelDataDefinition under this key; a missing entry leaves null
        // and the getImage call below throws NullPointerException.
        BaseLevelDataDefinition levelDataDefinition = (BaseLevelDataDefinition) resourceDefine.propMap.get("levelDataDefinition");

        MosaicPixmapLoader.MosaicLoaderParameters params = new MosaicPixmapLoader.MosaicLoaderParameters();

        TextureRegion image = ActorFactory.loadTextureRegion(levelDataDefinition.getImage());

        params.levelData = levelDataDefinition;
        TextureRegionData data = new TextureRegionData(image);

        // buildPieces will group the cells twice.
        params.pieceCount = 2;

        List<String> backgroundsList = new ArrayList<>();
        backgroundsList.add("jigsawCore/moasicBoardA");
        backgroundsList.add("jigsawCore/moasicBoardB");
        backgroundsList.add("jigsawCore/moasicBoardC");
        backgroundsList.add("jigsawCore/moasicBoardD");
        backgroundsList.add("jigsawCore/moasicBoardE");
        backgroundsList.add("jigsawCore/moasicBoardF");
        backgroundsList.add("jigsawCore/moasicBoardG");
        backgroundsList.add("jigsawCore/moasicBoardH");
        backgroundsList.add("jigsawCore/moasicBoardI");
        backgroundsList.add("jigsawCore/moasicBoardJ");
        backgroundsList.add("jigsawCore/moasicBoardK");
        backgroundsList.add("jigsawCore/moasicBoardL");
        // The order differs on each load, and loadAsync shuffles the list again before painting.
        Collections.shuffle(backgroundsList);
        List<TextureRegionData> textureRegionDatas = new ArrayList<>();
        for (String s : backgroundsList) {
            TextureRegion region = ActorUtil.getTextureRegion(s);
            textureRegionDatas.add(new TextureRegionData(region));
        }

        params.textures = textureRegionDatas;

        LorroLix.resourceLoader.assetManager.load(path, MosaicLevelData.class, params);

        return true;
    }
}
