package app.util;

import app.asset.ActionData;
import app.asset.AnimationData;
import app.asset.CombinedTextureAtlas;
import app.asset.CombinedTextureImage;
import app.asset.EncryptedParticleEffect;
import app.asset.FreeSkeletonPool;
import app.asset.SpineData;
import app.asset.UiData;
import app.font.FreeFont;
import app.jigsaw.SplicedTextureLoader;
import app.jigsaw.data.SpliceInfoAsset;
import app.loader.ActionDataLoader;
import app.loader.AnimationDataLoader;
import app.loader.CombinedTextureAtlasLoader;
import app.loader.CombinedTextureImageLoader;
import app.loader.EncryptedParticleEffectLoader;
import app.loader.FreeFontLoader;
import app.loader.FreeSkeletonPoolLoader;
import app.loader.SpineDataLoader;
import app.loader.UiDataLoader;
import app.mosaic.MosaicLevelData;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jigsaw.JigsawPixmapLoader;
import model.JigsawLevelResource;
import puzzle.mosaic.MosaicPixmapLoader;

/**
 * The game's assets (LorroLix.resourceLoader): a libGDX AssetManager over the internal files, plus the names
 * the game asks for. A resource path of resources.xml (a folder or a file) is queued once: it stays in
 * loadingPaths, then loadedPaths, until it is unloaded. Each name registered under a path maps to the file
 * the AssetManager holds: an image "core/dialogBg" to the file "core/dialogBg", a sound
 * "common/sound.button.click" to "common/sound.button.click.wav", an atlas "core" to "core.atlas", a bundle
 * "vstring" to "values/vstring", a font to its own name.
 */
public class ResourceLoader {
    public AssetManager assetManager;
    /** Resource paths whose assets are loaded. */
    public Set<String> loadedPaths = new HashSet<String>();
    /** Resource paths whose assets are queued. */
    public Set<String> loadingPaths = new HashSet<String>();
    /** Resource name to the file name it was loaded under in assetManager. */
    public Map<String, String> filePaths = new HashMap<String, String>();
    /** Resource path to the names registered under it. */
    public Map<String, List<String>> groupResources = new HashMap<String, List<String>>();

    /**
     * Every loader shares this resolver, so each asset path is read as an internal file path.
     */
    public ResourceLoader() {
        FileHandleResolver resolver = new InternalFileHandleResolver();
        assetManager = new AssetManager(resolver);
        assetManager.setLoader(CombinedTextureAtlas.class, new CombinedTextureAtlasLoader(resolver));
        assetManager.setLoader(CombinedTextureImage.class, new CombinedTextureImageLoader(resolver));
        assetManager.setLoader(EncryptedParticleEffect.class, new EncryptedParticleEffectLoader(resolver));
        assetManager.setLoader(SpineData.class, new SpineDataLoader(resolver));
        assetManager.setLoader(ActionData.class, new ActionDataLoader(resolver));
        assetManager.setLoader(AnimationData.class, new AnimationDataLoader(resolver));
        assetManager.setLoader(UiData.class, new UiDataLoader(resolver));
        assetManager.setLoader(FreeSkeletonPool.class, new FreeSkeletonPoolLoader(resolver));
        assetManager.setLoader(FreeFont.class, new FreeFontLoader(resolver));
        assetManager.setLoader(SpliceInfoAsset.class, new SplicedTextureLoader(resolver));
        assetManager.setLoader(JigsawLevelResource.class, new JigsawPixmapLoader(resolver));
        assetManager.setLoader(MosaicLevelData.class, new MosaicPixmapLoader(resolver));
    }

    /**
     * True when the resource path is neither queued nor loaded.
     */
    public boolean needLoad(String path) {
        // Both sets are checked, so a path queued but not finished is not queued again.
        return !loadingPaths.contains(path) && !loadedPaths.contains(path);
    }

    /**
     * The file name of a file in a folder: "common/" and "a.wav" give "common/a.wav".
     */
    public String getFilePath(String dir, String name) {
        // Each "//" becomes "/" once, left to right: "a//b" gives "a/b", but "a///b" gives "a//b".
        return (dir + name).replace("//", "/");
    }

    /**
     * The resource name of a file in a folder, without the file's extension: "common/" and
     * "sound.button.click.wav" give "common/sound.button.click".
     */
    public String getResourceName(String dir, String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0: a name that starts with a dot, or has none, is used whole.
        String baseName = dot > 0 ? fileName.substring(0, dot) : fileName;
        return (dir + baseName).replace("//", "/");
    }

    /**
     * Registers a resource name under a resource path, so that unload(path) frees it.
     */
    public void addGroupResource(String group, String name) {
        List<String> names = groupResources.get(group);
        if (names == null) {
            names = new ArrayList<String>();
            groupResources.put(group, names);
        }
        // A name is listed only once under a path, so unload(path) frees its file only once.
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    /**
     * The internal file (or folder) at path.
     */
    public FileHandle getFileHandle(String path) {
        // Resolving does not check that the file exists.
        return assetManager.getFileHandleResolver().resolve(path);
    }

    /**
     * The loaded asset of the given type registered under name, or null when there is none. A level
     * picture is listed as "texture/<image>" (the screen loaders) and asked for by its image name.
     */
    public <T> T getAsset(String name, Class<T> type) {
        // An exact name wins over the "texture/" form. getAsset("cat", Texture.class) finds
        // "texture/cat" only when "cat" itself is not registered.
        String filePath = filePaths.containsKey(name) ? filePaths.get(name) : filePaths.get("texture/" + name);
        // isLoaded also checks the type, so asking with the wrong class gives null instead of the
        // exception that get would throw.
        if (filePath == null || !assetManager.isLoaded(filePath, type)) {
            return null;
        }
        return assetManager.get(filePath, type);
    }

    /**
     * Frees the assets registered under a resource path and forgets the path, so that it can be loaded
     * again (e.g. the language files after the language changed).
     */
    public void unload(String path) {
        // The group is removed first, so unloading a path twice frees nothing the second time and
        // only clears the path sets.
        List<String> names = groupResources.remove(path);
        if (names != null) {
            for (String name : names) {
                String filePath = filePaths.remove(name);
                // AssetManager.unload throws for a file it does not hold, hence the contains
                // check.
                if (filePath != null && assetManager.contains(filePath)) {
                    assetManager.unload(filePath);
                }
            }
        }
        // Clearing both sets makes needLoad(path) true again.
        loadingPaths.remove(path);
        loadedPaths.remove(path);
    }
}
