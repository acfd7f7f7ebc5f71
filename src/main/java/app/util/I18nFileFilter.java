package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the base file of each I18N bundle in an I18N resource folder: "vstring.properties" is kept, while its
 * per-locale files ("vstring_ru.properties") are not, since the bundle loader finds those itself.
 */
public class I18nFileFilter implements FileFilter {
    public final ResourceLoader resourceLoader;

    public I18nFileFilter(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        // Any '_' marks a per-locale file, so a base bundle whose own name has '_' is dropped as
        // well. Folders never pass.
        return file.isFile() && name.endsWith(".properties") && name.indexOf('_') < 0;
    }
}
