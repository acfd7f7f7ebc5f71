package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the sub-folders of a resource folder of animation definitions (one folder per animation set, holding .xml files).
 */
public class AnimationDirFilter implements FileFilter {
    public final ResourceLoader resourceLoader;

    public AnimationDirFilter(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
