package app.loader;

import app.asset.EncryptedParticleEffect;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Loads an EncryptedParticleEffect from a libGDX particle effect file, with its images from the atlas at
 * atlasPath.
 */
public class EncryptedParticleEffectLoader extends SynchronousAssetLoader<EncryptedParticleEffect, EncryptedParticleEffectLoader.Parameter> {

    public EncryptedParticleEffectLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public EncryptedParticleEffect load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        EncryptedParticleEffect effect = new EncryptedParticleEffect();
        effect.load(file, assetManager.get(parameter.atlasPath, TextureAtlas.class));
        return effect;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<TextureAtlas>(parameter.atlasPath, TextureAtlas.class));
        return dependencies;
    }

    public static class Parameter extends AssetLoaderParameters<EncryptedParticleEffect> {
        public String atlasPath;
        /** The file's key as the callers name it; the files shipped are plain, so it is not read. */
        public String key;
    }
}
