/*
 * Turns an XML animation file into an AnimationData asset in one synchronous step: the file is
 * read as UTF-8, parsed by XmlLoader, and the tree is wrapped together with a name.
 */
package app.loader;

import app.asset.AnimationData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import xml.XmlLoader;

/**
 * Loads AnimationData from an XML file, under the name given in the parameter.
 */
public class AnimationDataLoader extends SynchronousAssetLoader<AnimationData, AnimationDataLoader.Parameter> {

    public AnimationDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public AnimationData load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        // Without a parameter, the AssetManager file name becomes the name; a parameter whose name
        // is null passes null on.
        return new AnimationData(parameter != null ? parameter.name : fileName, XmlLoader.parse(file.readString("UTF-8")));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        // Null tells AssetManager there is nothing to load before this file.
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<AnimationData> {
        public String name;
    }
}
