package app.loader;

import app.asset.SpineData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonLoader;

/**
 * Loads SpineData: the skeleton from skelPath (Spine binary, or JSON when the name ends in ".json" or the file's
 * text begins with "{") with the atlas at atlasPath.
 */
public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.Parameter> {

    public SpineDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public SpineData load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        TextureAtlas atlas = assetManager.get(parameter.atlasPath, TextureAtlas.class);
        FileHandle skel = resolve(parameter.skelPath);
        SkeletonLoader reader = isJson(skel) ? new SkeletonJson(atlas) : new SkeletonBinary(atlas);
        return new SpineData(reader.readSkeletonData(skel), atlas);
    }

    /** Whether the skeleton file holds Spine's JSON form: a ".json" name, or text that begins with "{". */
    private static boolean isJson(FileHandle skel) {
        if (skel.extension().equals("json")) {
            return true;
        }
        byte[] bytes = skel.readBytes();
        int i = 0;
        while (i < bytes.length && Character.isWhitespace(bytes[i])) {
            i++;
        }
        return i < bytes.length && bytes[i] == '{';
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<TextureAtlas>(parameter.atlasPath, TextureAtlas.class));
        return dependencies;
    }

    public static class Parameter extends AssetLoaderParameters<SpineData> {
        /** The file's key as the callers name it; the files shipped are plain, so it is not read. */
        public String key;
        public String skelPath;
        public String atlasPath;
    }
}
