/*
 * Appends a number and a unit to the builder, e.g. 12 and "px" give "12px" on an empty builder,
 * and stores the result as an XML attribute.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.utils.XmlReader;

public final class XmlAttributeWriter {
    public static StringBuilder appendAttribute(
            StringBuilder builder,
            int value,
            String unit,
            XmlReader.Element node,
            String attrName
    ) {
        builder.append(value)
               .append(unit);

        node.setAttribute(attrName, builder.toString());
        // Returns a new empty builder; the one passed in keeps its text.
        return new StringBuilder();
    }
}
