package app.util;

import java.io.File;

/**
 * File name helpers.
 */
public class FileUtil {

    /**
     * The file's name without its last extension: "vstring.properties" gives "vstring".
     */
    public static String getBaseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps ".hidden" and names without a dot whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
