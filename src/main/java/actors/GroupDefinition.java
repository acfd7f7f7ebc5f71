package actors;

import java.util.ArrayList;
import java.util.List;

/**
 * An actor of a UI layout that holds child actors, in drawing order. The root of a layout file is
 * one too.
 */
public class GroupDefinition extends ActorDefinition {
    /**
     * Never null; later entries draw on top of earlier ones.
     */
    public List<ActorDefinition> actors = new ArrayList<ActorDefinition>();
}
