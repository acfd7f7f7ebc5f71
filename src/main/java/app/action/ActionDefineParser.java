/*
 * Reads an XML element describing an action into an ActionDefine. The type attribute is matched
 * against the code of each ActionType, and an optional id is kept. Every attribute, type and id
 * included, is copied as a string into params. For the four container types it recurses into each
 * child element, so one call on the root yields the whole tree that ActionBuilder later turns into
 * actions.
 */
package app.action;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Keys;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.lorrolix.common.uiediter.entry.ActionDefine.ActionType;

import app.util.StringUtils;

public class ActionDefineParser {
    /**
     * 解析一个节点以及它的<b>所有</b>子节点为动作定义对象
     */
    public static ActionDefine parseAction(XmlReader.Element xmlElement, int elementIndex) {
        ActionDefine actionDefine = new ActionDefine();

        String codeStr = xmlElement.getAttribute("type");
        // Stays null when no code matches; the entry then has no type, and its child elements are
        // not read.
        ActionType actionType = null;
        for (ActionType valueActionType : ActionType.values()) {
            if (valueActionType.code.equals(codeStr)) {
                actionType = valueActionType;
                break;
            }
        }

        String id=xmlElement.getAttribute("id",null);
        
        if(StringUtils.isNotEmpty(id)) {
        	actionDefine.id=id;
        }
        
        actionDefine.type = actionType;

        // Values are kept as raw strings, and later readers parse them into numbers, booleans or
        // enum names as needed.
        ObjectMap<String, String> properties = xmlElement.getAttributes();
        Keys<String> keys = properties.keys();
        while (keys.hasNext) {
            String k = keys.next();
            String v = properties.get(k);
            actionDefine.params.put(k, v);
        }

        // Only container types read child elements; children under any other element are skipped.
        if (actionType == ActionType.sequence || actionType == ActionType.parallel
                || actionType == ActionType.repeat || actionType == ActionType.forever) {
            int maxIndex = xmlElement.getChildCount();
            for (int i = 0; i < maxIndex; i++) {
                XmlReader.Element child = xmlElement.getChild(i);
                // Each nesting level passes elementIndex plus one, so the value grows with depth.
                ActionDefine tmp = parseAction(child, elementIndex + 1);
                actionDefine.children.add(tmp);
            }
        }

        return actionDefine;
    }
}
