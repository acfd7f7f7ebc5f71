package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the sub-folders of a resource folder of action definitions (one folder per action set, holding .xml files).
 */
public class ActionDirFilter implements FileFilter {
    public final ResourceLoader resourceLoader;

    public ActionDirFilter(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean accept(File file) {
        // Only the folder test counts: plain files at the top level, .xml or not, are rejected.
        return file.isDirectory();
    }
}
