package app.util;

import app.asset.SpineData;
import app.loader.SpineDataLoader;

import com.esotericsoftware.spine.SkeletonData;
import com.lorrolix.common.LorroLix;

/**
 * Hands out Spine skeleton data by resource name ("dive/boat" is the file dive/boat.skel with its
 * atlas dive/boat.atlas), from the assets of LorroLix.resourceLoader.
 */
public class AssetLoader {
    public static AssetLoader instance;

    /**
     * Lazy singleton. synchronized keeps two threads from each making one. instance is public, so
     * it can still be replaced from outside.
     */
    public static synchronized AssetLoader getInstance() {
        if (instance == null) {
            instance = new AssetLoader();
        }
        return instance;
    }

    /**
     * The skeleton data of key's resource; one that no resource group loaded is read now from the folder spine/
     * ("common/starFly" is spine/common/starFly.skel with spine/common/starFly.atlas), since a folder of sounds
     * such as common/ holds nothing but sounds.
     */
    public SkeletonData load(AssetKey key) {
        ResourceLoader resourceLoader = LorroLix.resourceLoader;
        SpineData data = resourceLoader.getAsset(key.path, SpineData.class);
        // Only resources that no group loaded take this path. Later calls find the data through
        // getAsset and skip it.
        if (data == null) {
            String filePath = "spine/" + key.path + ".skel";
            SpineDataLoader.Parameter parameter = new SpineDataLoader.Parameter();
            parameter.key = "";
            parameter.skelPath = filePath;
            parameter.atlasPath = "spine/" + key.path + ".atlas";
            resourceLoader.assetManager.load(filePath, SpineData.class, parameter);
            // Blocks until this one asset, skeleton and atlas together, is loaded.
            data = resourceLoader.assetManager.finishLoadingAsset(filePath);
            // Maps the resource name to the file just loaded.
            resourceLoader.filePaths.put(key.path, filePath);
        }
        return data.skeletonData;
    }

    /**
     * Names a skeleton by its resource name.
     */
    public static class AssetKey {
        public final String path;

        public AssetKey(String path) {
            this.path = path;
        }
    }
}
