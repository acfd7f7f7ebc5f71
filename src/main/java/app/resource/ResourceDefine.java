/*
 * Describes one resource by type, path, an unload flag and a map of extra properties, with value
 * equality over all four fields so equal definitions match in hash-based collections.
 */
package app.resource;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 资源定义
 */
public class ResourceDefine {

    public String type;
    public String path;
    public boolean unload;
    public Map<String, Object> propMap;

    /**
     * The no-arg form leaves propMap null; putProp creates the map on first use.
     */
    public ResourceDefine() {}

    public ResourceDefine(String type, String path, boolean unload) {
        this.type = type;
        this.path = path;
        this.unload = unload;
        this.propMap = new HashMap<>();
    }

    public void putProp(String key, Object value) {
        if (propMap == null) {
            propMap = new HashMap<>();
        }
        propMap.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match, so a subclass instance never equals a plain one.
        if (o == null || ResourceDefine.class != o.getClass()) return false;
        ResourceDefine that = (ResourceDefine) o;
        // A null propMap and an empty map are not equal here.
        return unload == that.unload && Objects.equals(type, that.type) && Objects.equals(path, that.path) && Objects.equals(propMap, that.propMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, path, unload, propMap);
    }

    @Override
    public String toString() {
        return "ResourceDefine{" + "type=" + type + ", path=\'" + path + '\'' + ", unload=" + unload + ", propMap=" + propMap + '}';
    }
}
