/*
 * Queues a jigsaw level's piece asset for loading. When the resource loader reports that the path
 * needs loading, it records the path in the loader's bookkeeping and gathers the level data stored
 * under "levelDataDefinition", its background region, one region per sub-definition and eight tile
 * board regions in random order into SplicedTextureLoader parameters. It then asks the asset
 * manager to load a SpliceInfoAsset at the path, returning true once queued and false when nothing
 * was done.
 */
package app.jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.SpliceInfoAsset;
import app.resource.ResourceDefine;
import app.util.ActorUtil;
import app.util.Logger;
import app.util.ResourceManager;
import app.util.ActorFactory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 瓦片拼图数据定义加载器，用于加载每个瓦片的具体信息
 *
 */
public class TileSplitDataLoader implements ResourceManager.ResourceTypeLoader {
	@Override
	public boolean load(ResourceDefine resourceDefinition) {
		String path = resourceDefinition.path;
		Logger.debug("TileSplitDataLoader.load() - path="+path);

		// Returns false and schedules nothing if the path needs no loading.
		if (!LorroLix.resourceLoader.needLoad(path)) {
            return false;
		}
        // The path is recorded before the asset exists; the asset manager only queues it below and
        // loads it during its update calls.
        LorroLix.resourceLoader.loadedPaths.add(path);
        LorroLix.resourceLoader.filePaths.put(path, path);
        LorroLix.resourceLoader.addGroupResource(path, path);

		//加载级别数据
		JigsawLevelData levelData = (JigsawLevelData) resourceDefinition.propMap.get("levelDataDefinition");
        // subDefinitions must be non-null; an empty list yields no child layers.
        List<JigsawLevelData> childDefinitions = levelData.subDefinitions;
        SplicedTextureLoader.LoaderParameters lf = new SplicedTextureLoader.LoaderParameters();
        lf.levelData = levelData;

        //加载关卡图片
        TextureRegion d = ActorFactory.loadTextureRegion(levelData.getImage());
        lf.backgroundRegion = new TextureRegionData(d);

        //加载瓦片的碎块信息

        List<TextureRegionData> tiles = new ArrayList<TextureRegionData>();
        Map<BaseLevelDataDefinition, TextureRegionData> childData = new HashMap<BaseLevelDataDefinition, TextureRegionData>();
        for(BaseLevelDataDefinition bd : childDefinitions) {
            TextureRegion tr = ActorFactory.loadTextureRegion(bd.getImage());
            childData.put(bd, new TextureRegionData(tr));
        }
        lf.regionsByDefinition = childData;

        List<String> tileNames = new ArrayList<String>();
        tileNames.add("jigsawCore/tileBoardA");
        tileNames.add("jigsawCore/tileBoardB");
        tileNames.add("jigsawCore/tileBoardC");
        tileNames.add("jigsawCore/tileBoardD");
        tileNames.add("jigsawCore/tileBoardE");
        tileNames.add("jigsawCore/tileBoardF");
        tileNames.add("jigsawCore/tileBoardG");
        tileNames.add("jigsawCore/tileBoardH");

        // This shuffled order is the order tiles enter tileRegions; SplicedTextureLoader shuffles
        // the list again before composing.
        Collections.shuffle(tileNames);
        for(String s : tileNames) {
            TextureRegion d1 = ActorUtil.getTextureRegion(s);
            tiles.add(new TextureRegionData(d1));
        }
        lf.tileRegions = tiles;
		LorroLix.resourceLoader.assetManager.load(path, SpliceInfoAsset.class, lf);

        return true;
	}
}
