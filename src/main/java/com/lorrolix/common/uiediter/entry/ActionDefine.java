package com.lorrolix.common.uiediter.entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of an action definition read from an action XML file (app.action.ActionDefineParser):
 * its type, its attributes as params and, for sequence/parallel/repeat/forever, its children.
 * app.action.ActionBuilder turns it into a scene2d Action.
 */
public class ActionDefine {

    /** The kinds of action; code is the value of the "type" attribute in the XML. */
    public enum ActionType {
        sequence("sequence"),
        parallel("parallel"),
        repeat("repeat"),
        forever("forever"),
        moveTo("moveTo"),
        moveBy("moveBy"),
        scaleBy("scaleBy"),
        scaleTo("scaleTo"),
        rotateTo("rotateTo"),
        rotateBy("rotateBy"),
        alpha("alpha"),
        delay("delay"),
        visible("visible"),
        touchable("touchable"),
        removeActor("removeActor"),
        bezinerMoveBy("bezinerMoveBy"),
        parabolaMoveTo("parabolaMoveTo"),
        bezinerMoveTo("bezinerMoveTo"),
        runnable("runnable");

        /**
         * The code equals the constant's name for every type.
         */
        public final String code;

        ActionType(String code) {
            this.code = code;
        }
    }

    /** The name the definition is registered under (see GeometryUtil.loadActionDefine). */
    public String name;
    /** The "id" attribute; HandlerChain.bindParams addresses nodes by it ("id.param"). */
    public String id;
    public ActionType type;
    /**
     * Empty for leaf actions.
     */
    public List<ActionDefine> children = new ArrayList<ActionDefine>();
    /** Every attribute of the node as a string, plus values bound at run time (e.g. a Runnable). */
    public Map<String, Object> params = new HashMap<String, Object>();

    /** The param as a float; 0 when it is absent. */
    public float getFloat(String key) {
        Object value = params.get(key);
        // An absent param gives 0.
        if (value == null) {
            return 0f;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        // Trimmed, so " 1.5 " parses; a non-numeric string throws NumberFormatException.
        return Float.parseFloat(value.toString().trim());
    }

    /** The param as a string; null when it is absent. */
    public String getString(String key) {
        Object value = params.get(key);
        // A non-string value, such as a bound Runnable, comes back through toString().
        return value != null ? value.toString() : null;
    }

    /**
     * A deep copy: the copy has its own params and children, so binding params into it leaves this
     * definition unchanged. Param values themselves are shared.
     */
    public ActionDefine copy() {
        ActionDefine copy = new ActionDefine();
        copy.name = name;
        copy.id = id;
        copy.type = type;
        // Only the map is copied: a bound object such as a Runnable is the same instance in both
        // definitions.
        copy.params.putAll(params);
        for (ActionDefine child : children) {
            // Recursive, so the definition must be a tree; a node that contains itself would
            // overflow the stack.
            copy.children.add(child.copy());
        }
        return copy;
    }
}
