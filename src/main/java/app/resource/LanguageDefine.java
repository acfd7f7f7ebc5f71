/*
 * Plain data holder describing one selectable language, with a toString for debugging.
 */
package app.resource;

public class LanguageDefine {
    /**
     * 标识
     */
    public String locale;
    public String displayName;
    public String displayImage;
    /**
     * 备注信息
     */
    public String desc;

    @Override
    public String toString() {
        // Null fields are printed as the text null.
        return "LanguageDefine{" + "locale=\'" + locale + '\'' + ", displayName=\'" + displayName + '\'' + ", displagImage=\'" + displayImage + '\'' + ", desc=\'" + desc + '\'' + '}';
    }
}
