package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the base file of each I18N bundle in the values/ folder: "vstring.properties" is kept, while its
 * per-locale files ("vstring_ru.properties") are not, since the bundle loader finds those itself.
 */
public class ValuesFileFilter implements FileFilter {
    public final ResourceLoader resourceLoader;

    public ValuesFileFilter(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        // Any '_' excludes the file, even in a base bundle's own name. Directories are never kept.
        return file.isFile() && name.endsWith(".properties") && name.indexOf('_') < 0;
    }
}
