/*
 * Loads the selectable languages from the internal languages.xml on the first getInstance call and
 * keeps them in one shared instance. Every later call returns that same object without reading the
 * file again.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import app.resource.LanguageDefine;

/**
 * The languages the player can choose (languages.xml: one language element each, with locale, displayName,
 * displayImage and desc), in the file's order.
 */
public class LanguageConfig {
    public static LanguageConfig instance;
    public List<LanguageDefine> languages = new ArrayList<LanguageDefine>();

    /**
     * Synchronized so that two threads making the first call cannot both see instance as null and
     * parse the file twice.
     */
    public static synchronized LanguageConfig getInstance() {
        if (instance == null) {
            instance = new LanguageConfig();
            XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("languages.xml"));
            for (XmlReader.Element element : root.getChildrenByName("language")) {
                LanguageDefine language = new LanguageDefine();
                language.locale = element.getAttribute("locale");
                language.displayName = element.getAttribute("displayName");
                language.displayImage = element.getAttribute("displayImage");
                // Only desc has a default of "", so a language element may leave it out. libGDX's
                // getAttribute without a default throws when locale, displayName or displayImage
                // is missing.
                language.desc = element.getAttribute("desc", "");
                instance.languages.add(language);
            }
        }
        return instance;
    }
}
