package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels by class. The map decoders read it beside their decoding and don't use the value.
 */
public class ClassLabels {

    /**
     * Static and mutable, so every user sees the same map. It is empty until something puts into
     * it.
     */
    public static Map<Class, String> labels = new HashMap<Class, String>();
}
