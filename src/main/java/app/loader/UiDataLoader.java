/*
 * Plugs UiData into the AssetManager: load reads the layout file as text, parses it with XmlLoader
 * and wraps the parsed result in UiData. It has no dependencies, and as a synchronous loader it
 * does all this work in one call.
 */
package app.loader;

import app.asset.UiData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import xml.XmlLoader;

/**
 * Loads UiData from a UI layout XML file.
 */
public class UiDataLoader extends SynchronousAssetLoader<UiData, AssetLoaderParameters<UiData>> {

    public UiDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public UiData load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<UiData> parameter) {
        // Naming UTF-8 explicitly keeps non-ASCII layout text the same whatever the platform's
        // default charset is.
        return new UiData(XmlLoader.parse(file.readString("UTF-8")));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<UiData> parameter) {
        return null;
    }
}
