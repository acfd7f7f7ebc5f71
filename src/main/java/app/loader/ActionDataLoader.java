package app.loader;

import app.action.ActionDefineParser;
import app.action.HandlerChain;
import app.asset.ActionData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import xml.XmlLoader;

/**
 * Loads ActionData from an XML file, under the name given in the parameter, and registers its action
 * definition with the action factory (app.action.HandlerChain).
 */
public class ActionDataLoader extends SynchronousAssetLoader<ActionData, ActionDataLoader.Parameter> {

    public ActionDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public ActionData load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        // The asset takes the parameter's name when a parameter is given, otherwise the file name
        // it was loaded under.
        ActionData data = new ActionData(parameter != null ? parameter.name : fileName, XmlLoader.parse(file.readString("UTF-8")));
        // Registered once per file for GeometryUtil.createAction, as GeometryUtil.loadActionDefine
        // does, under its folder and file name: action/action_dialog/DialogShow.xml as
        // "action_dialog/DialogShow".
        HandlerChain actionFactory = HandlerChain.getInstance();
        // add returns false for a file already seen, so loading it again neither parses nor
        // replaces its definition.
        if (actionFactory.loadedPaths.add(fileName)) {
            ActionDefine actionDefine = ActionDefineParser.parseAction(data.root, 0);
            // Two files with the same folder and file name share one key, and the later one
            // replaces the earlier.
            actionDefine.name = file.parent().name() + "/" + file.nameWithoutExtension();
            actionFactory.actionDefines.put(actionDefine.name, actionDefine);
        }
        return data;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        // No dependencies, because the XML is read whole in load.
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<ActionData> {
        public String name;
    }
}
