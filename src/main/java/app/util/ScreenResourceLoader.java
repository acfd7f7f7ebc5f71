package app.util;

import app.resource.ResourceDefine;

import java.util.List;

/**
 * Gives the resources of a group that depend on the game's state (named by the group's resourceLoader
 * attribute in resources.xml); ResourceManager adds them to the group's listed ones.
 */
public abstract class ScreenResourceLoader {

    /**
     * The list can change between calls, since it follows the game's state.
     */
    public abstract List<ResourceDefine> getResources();
}
