/*
 * Plugs FreeSkeletonPool into the AssetManager. Load ignores the name, file and parameter and
 * returns a new pool on each call, while getDependencies queues nothing. The manager keeps the
 * result under its asset name, so one name yields one pool for as long as it stays loaded.
 */
package app.loader;

import app.asset.FreeSkeletonPool;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Makes a FreeSkeletonPool for its name; it reads no file.
 */
public class FreeSkeletonPoolLoader extends SynchronousAssetLoader<FreeSkeletonPool, AssetLoaderParameters<FreeSkeletonPool>> {

    public FreeSkeletonPoolLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public FreeSkeletonPool load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<FreeSkeletonPool> parameter) {
        return new FreeSkeletonPool();
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<FreeSkeletonPool> parameter) {
        return null;
    }
}
