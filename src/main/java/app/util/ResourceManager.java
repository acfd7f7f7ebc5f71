/*
 * Reads named resource groups from resources.xml and queues their assets on the shared asset
 * manager through one loader per resource type. getInstance builds the single instance and parses
 * the config once. loadGroup gathers a group's entries through getResources: the entries from the
 * XML plus any from a ScreenResourceLoader created by reflection. It then hands each entry to the
 * ResourceTypeLoader registered for its type. Each type loader checks needLoad, marks the path as
 * loading, records file paths and group members on the global resource loader, and queues assets
 * that are not yet loaded. Callers poll updateAssets until it returns true, then call markLoaded
 * to move the group's paths from loading to loaded.
 */
package app.util;

import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;

import app.asset.ActionData;
import app.jigsaw.TileSplitDataLoader;
import app.asset.AnimationData;
import app.asset.CombinedTextureAtlas;
import app.asset.CombinedTextureImage;
import app.asset.EncryptedParticleEffect;
import app.asset.FreeSkeletonPool;
import app.asset.SpineData;
import app.asset.UiData;
import app.font.FreeFont;
import app.font.FreeFontListener;
import app.font.FreeFontParameter;
import app.loader.ActionDataLoader;
import app.loader.AnimationDataLoader;
import app.loader.CombinedTextureAtlasLoader;
import app.loader.CombinedTextureImageLoader;
import app.loader.EncryptedParticleEffectLoader;
import app.loader.FreeFontLoader;
import app.loader.SpineDataLoader;
import app.resource.FontDefine;
import app.resource.FontMappingDefine;
import app.resource.KeyMappingDefine;
import app.resource.ResourceDefine;
import jigsaw.JigsawLoadHandler;
import puzzle.mosaic.MosaicSplitLoader;
import xml.XmlLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ResourceManager implements Disposable {
    /**
     * Set lazily by getInstance and cleared by dispose, so the next getInstance after a dispose
     * builds a new instance and parses the config again.
     */
    public static ResourceManager instance;
    /**
     * Keyed by the type attribute of each resource entry. loadGroup silently skips an entry whose
     * type has no registered loader.
     */
    public Map<String, ResourceTypeLoader> loaders = new HashMap<String, ResourceTypeLoader>();
    /**
     * Filled by parseConfig: group name to its entries, in the order they appear in the XML. If a
     * group name appears twice, the later group replaces the earlier one.
     */
    public Map<String, List<ResourceDefine>> resourceGroups = new HashMap<String, List<ResourceDefine>>();
    /**
     * Group name to the fully qualified name of a ScreenResourceLoader class. Holds an entry only
     * for groups that carry a resourceLoader attribute.
     */
    public Map<String, String> loaderClassNames = new HashMap<String, String>();

    /**
     * Only registers the built-in type handlers; the config is not read here, because getInstance
     * calls parseConfig after construction.
     */
    public ResourceManager() {
        loaders.put("Texture", new TextureLoader());
        loaders.put("TextureImage", new TextureImageLoader());
        loaders.put("Sound", new SoundLoader());
        loaders.put("Music", new MusicLoader());
        loaders.put("BitmapFont", new BitmapFontLoader());
        loaders.put("FreeBitmapFont", new FreeBitmapFontLoader());
        loaders.put("ParticleEffect", new ParticleEffectLoader());
        loaders.put("Spine", new SpineLoader());
        loaders.put("Action", new ActionLoader());
        loaders.put("Animation", new AnimationLoader());
        loaders.put("", new UiLoader());
        loaders.put("FreeSkeletonPool", new FreeSkeletonPoolLoader());
        loaders.put("", new I18nBundleLoader());
        loaders.put("TileLevelData", new TileSplitDataLoader());
        loaders.put("JigsawLevelData", new JigsawLoadHandler());
        loaders.put("MosaicLevelData", new MosaicSplitLoader());
    }

    /**
     * Synchronized, so two threads making the first call at the same time still get one instance,
     * and the second waits until parseConfig has filled it.
     */
    public synchronized static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
            instance.parseConfig();
        }
        return instance;
    }


    @Override
    public void dispose() {
        // After this the object must not be used again, since getResources would dereference the
        // nulled group map; fetch a new instance through getInstance instead.
        ResourceManager.instance = null;
        this.resourceGroups = null;
    }

    /**
     * Get resource list with specific name. First look up statically, then look
     * up from resource loader.
     */
    public List<ResourceDefine> getResources(String resourceGroupName) {
        // A fresh list on each call, so callers may change it without touching the stored group;
        // the result is never null and is empty for an unknown group.
        List<ResourceDefine> list = new ArrayList<ResourceDefine>();

        List<ResourceDefine> xmlList = resourceGroups.get(resourceGroupName);
        if (xmlList != null)
            list.addAll(xmlList);

        // A new loader object is created by reflection on every call, so the class needs a public
        // no-argument constructor. Reflection failures are only printed and the XML entries are
        // still returned, but a class that is not a ScreenResourceLoader fails the cast with an
        // uncaught ClassCastException.
        if (loaderClassNames.get(resourceGroupName) != null) {
            String className = loaderClassNames.get(resourceGroupName);
            ScreenResourceLoader resLoader = null;

            try {
                resLoader = (ScreenResourceLoader) Class.forName(className).getConstructor().newInstance();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // A null or empty list from the dynamic loader adds nothing.
            if (resLoader != null) {
                List<ResourceDefine> tempList = resLoader.getResources();
                if (tempList != null && tempList.size() > 0) {
                    list.addAll(tempList);
                }
            }
        }

        return list;
    }

    /**
     * Load a resource group including all resources in it. Returns true when
     * at least one asset was queued for loading.
     */
    public boolean loadGroup(String resourceGroupName) {
        // OR-assignment keeps the result true once any type loader has queued an asset. For
        // example, three entries returning false, true, false give true, which tells the caller to
        // poll updateAssets.
        boolean isAsync = false;
        List<ResourceDefine> list = getResources(resourceGroupName);
        if (list != null && list.size() > 0) {
            for (ResourceDefine resourceDefine : list) {
                String type = resourceDefine.type;
                // Entries whose type has no registered loader are skipped without any message.
                ResourceTypeLoader loader = loaders.get(type);
                if (loader != null)
                    isAsync |= loader.load(resourceDefine);
            }
        }

        return isAsync;
    }

    /**
     * Parse resources.
     */
    public final void parseConfig() {
        // The root's children are group elements with a name and an optional resourceLoader
        // attribute; each group's children are resource entries with type, path and optional extra
        // attributes.
        XmlReader.Element root = XmlLoader.parse(androidx.appcompat.widget.i_2.z("resources.xml"));
        int count = root.getChildCount();

        for (int i = 0; i < count; i++) {
            XmlReader.Element child = root.getChild(i);
            String name = child.getAttribute("name");
            // A default of null means a group without the attribute gets no entry in
            // loaderClassNames.
            String resourceLoader = child.getAttribute("resourceLoader", null);

            List<ResourceDefine> resources = new ArrayList<ResourceDefine>();

            int j = 0;
            int cnt1 = child.getChildCount();
            for (j = 0; j < cnt1; j++) {
                XmlReader.Element res = child.getChild(j);
                String type = res.getAttribute("type");
                // A missing unload attribute defaults to true. Boolean.parseBoolean is true only
                // for "true" in any case, so any other text such as "yes" gives false.
                String lazyLoadAsset = res.getAttribute("unload", null);
                String path = res.getAttribute("path");

                ResourceDefine rd = new ResourceDefine();
                rd.type = type;
                rd.unload = lazyLoadAsset != null ? Boolean.parseBoolean(lazyLoadAsset) : true;
                rd.path = path;

                // Every attribute, type and path included, is copied as a string into propMap, so
                // type loaders can read extra settings such as the encoding used by
                // I18nBundleLoader.
                ObjectMap<String, String> attributes = res.getAttributes();
                HashMap<String, Object> props = new HashMap<String, Object>();
                for (String key : attributes.keys()) {
                    props.put(key, attributes.get(key));
                }

                rd.propMap = props;

                resources.add(rd);


            }

            // put replaces an earlier group of the same name, and with it all of that group's
            // entries.
            this.resourceGroups.put(name, resources);

            if (resourceLoader != null) {
                this.loaderClassNames.put(name, resourceLoader);
            }
        }
    }

    /**
     * Update asynchronous loading status. Return true when all assets have
     * been loaded.
     */
    public boolean updateAssets() {
        // AssetManager.update does one step of queued loading and returns true only when the queue
        // is empty, so call it repeatedly, for example once per frame, after loadGroup returned
        // true.
        return LorroLix.resourceLoader.assetManager.update();
    }

    /**
     * Set resource as loaded.
     */
    public void markLoaded(String resourceGroupName) {
        // getResources runs again here, so a dynamic loader is created anew and must return the
        // same entries it gave at load time, or the wrong paths are marked.
        List<ResourceDefine> list = getResources(resourceGroupName);
        if (list != null && list.size() > 0) {
            for (ResourceDefine resourceDefine : list) {
                ResourceLoader resourceLoader = LorroLix.resourceLoader;
                String path = resourceDefine.path;
                Logger.debug("setLoaded() - path=" + path);
                // Only each entry's own path moves from loading to loaded; the individual file
                // names registered under it are not touched here.
                resourceLoader.loadedPaths.add(path);
                resourceLoader.loadingPaths.remove(path);
            }
        }
    }

    /**
     * Returns true only when it queued at least one asset on the asset manager; false means
     * nothing was needed, because the path was not due for loading or its assets were already in
     * memory.
     */
    public static interface ResourceTypeLoader {
        boolean load(ResourceDefine resourceDefine);
    }

    /**
     * Treats the entry path as one combined texture atlas: the file path comes from getFilePath
     * with the ".atlas" suffix, and the path is registered as its own resource name and group
     * member.
     */
    public static class TextureLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadEncryptedCombinedTextureAtlas() - path=" + path);
            boolean isAsync = false;
            // needLoad guards everything, and the path is put in loadingPaths before any asset is
            // queued. The bookkeeping below runs even when the atlas is already loaded; in that
            // case it returns false.
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                String filePath = resourceLoader.getFilePath(path, ".atlas");
                resourceLoader.filePaths.put(path, filePath);
                resourceLoader.addGroupResource(path, path);
                CombinedTextureAtlasLoader.Parameter parameter = new CombinedTextureAtlasLoader.Parameter();
                parameter.key = "";
                // The isLoaded check keeps one file from being queued twice when several groups
                // share it.
                if (!resourceLoader.assetManager.isLoaded(filePath, CombinedTextureAtlas.class)) {
                    resourceLoader.assetManager.load(filePath, CombinedTextureAtlas.class, parameter);
                    isAsync = true;
                }
            }
            return isAsync;
        }
    }

    /**
     * Same flow as TextureLoader, but it loads a CombinedTextureImage, and the parameter carries a
     * mask path derived from the image's file path.
     */
    public static class TextureImageLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadEncryptedCombinedTextureImage() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                String filePath = resourceLoader.getFilePath(path, "");
                resourceLoader.filePaths.put(path, filePath);
                resourceLoader.addGroupResource(path, path);
                CombinedTextureImageLoader.Parameter parameter = new CombinedTextureImageLoader.Parameter();
                parameter.maskPath = filePath.replace("", ".mask");
                parameter.key = "";
                if (!resourceLoader.assetManager.isLoaded(filePath, CombinedTextureImage.class)) {
                    resourceLoader.assetManager.load(filePath, CombinedTextureImage.class, parameter);
                    isAsync = true;
                }
            }
            return isAsync;
        }
    }

    /**
     * The entry path names a directory. Each file listed in it becomes its own Sound asset, whose
     * name comes from getResourceName and is recorded under the directory path as a group member.
     * Here a "/" is appended to the path before names and file paths are built.
     */
    public static class SoundLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadSounds() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                // A null or empty listing queues nothing but leaves the path in loadingPaths; the
                // method then returns false.
                FileHandle[] handles = resourceLoader.getFileHandle(path).list("");
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String name = resourceLoader.getResourceName(path + "/", handles[i].name());
                        String filePath = resourceLoader.getFilePath(path + "/", handles[i].name());
                        resourceLoader.filePaths.put(name, filePath);
                        resourceLoader.addGroupResource(path, name);
                        if (!resourceLoader.assetManager.isLoaded(filePath, Sound.class)) {
                            resourceLoader.assetManager.load(filePath, Sound.class);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Same per-file scheme as SoundLoader for Music assets, except that the path goes to
     * getResourceName and getFilePath unchanged, without an appended "/".
     */
    public static class MusicLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadMusics() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list("");
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String name = resourceLoader.getResourceName(path, handles[i].name());
                        String filePath = resourceLoader.getFilePath(path, handles[i].name());
                        resourceLoader.filePaths.put(name, filePath);
                        resourceLoader.addGroupResource(path, name);
                        if (!resourceLoader.assetManager.isLoaded(filePath, Music.class)) {
                            resourceLoader.assetManager.load(filePath, Music.class);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Same per-file scheme as MusicLoader, producing one BitmapFont asset for each listed file.
     */
    public static class BitmapFontLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadFonts() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list("");
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String name = resourceLoader.getResourceName(path, handles[i].name());
                        String filePath = resourceLoader.getFilePath(path, handles[i].name());
                        resourceLoader.filePaths.put(name, filePath);
                        resourceLoader.addGroupResource(path, name);
                        if (!resourceLoader.assetManager.isLoaded(filePath, BitmapFont.class)) {
                            resourceLoader.assetManager.load(filePath, BitmapFont.class);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * The entry path names an XML descriptor with Fonts, FontMappings and KeyMappings sections.
     * Each font becomes a FreeFont asset keyed by its font name rather than by a file path, with
     * its size, TTF file and glyph set chosen for the current locale.
     */
    public static class FreeBitmapFontLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            Locale locale = LorroLix.localization.getLocale();
            // Language code of the current locale, matched against the locale attribute of
            // FontMappings entries; for a Japanese locale this is "ja".
            String language = locale.getLanguage();
            FreeFontListener freeListener = LorroLix.freeListener;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadFreeFonts() - path=" + path + ",language=" + language);
            boolean isAsync;
            if (!resourceLoader.needLoad(path)) {
                isAsync = false;
            } else {
                resourceLoader.loadingPaths.add(path);
                // All three sections must be present: getChildByName returns null for a missing
                // one, and the getChildCount calls below would then throw.
                XmlReader.Element root = XmlLoader.parse(resourceLoader.getFileHandle(path).readString());
                XmlReader.Element fontsElement = root.getChildByName("Fonts");
                XmlReader.Element fontMappingsElement = root.getChildByName("FontMappings");
                XmlReader.Element keyMappingsElement = root.getChildByName("KeyMappings");
                List<String> fontNames = new ArrayList<String>();
                Map<String, FontDefine> fontDefines = new HashMap<String, FontDefine>();
                Map<String, FontMappingDefine> fontMappings = new HashMap<String, FontMappingDefine>();
                Map<String, KeyMappingDefine> keyMappings = new HashMap<String, KeyMappingDefine>();

                int fontCount = fontsElement.getChildCount();
                for (int i = 0; i < fontCount; i++) {
                    XmlReader.Element child = fontsElement.getChild(i);
                    String name = child.getAttribute("name", null);
                    String color = child.getAttribute("color", null);
                    String textSize = child.getAttribute("textSize", null);
                    String isBold = child.getAttribute("isBold", null);
                    String isLocalization = child.getAttribute("isLocalization", null);
                    String useMappingTtf = child.getAttribute("useMappingTtf", null);
                    String ttfFilePath = child.getAttribute("ttfFilePath", null);
                    FontDefine fontDefine = new FontDefine();
                    fontDefine.name = name;
                    fontDefine.color = color;
                    // Attributes that are absent or empty leave the FontDefine defaults in place.
                    // A non-empty textSize must be integer text, or Integer.parseInt throws a
                    // NumberFormatException.
                    if (StringUtil.isNotEmpty(textSize)) {
                        fontDefine.textSize = Integer.parseInt(textSize);
                    }
                    if (StringUtil.isNotEmpty(isBold)) {
                        fontDefine.isBold = Boolean.parseBoolean(isBold);
                    }
                    if (StringUtil.isNotEmpty(isLocalization)) {
                        fontDefine.isLocalization = Boolean.parseBoolean(isLocalization);
                    }
                    if (StringUtil.isNotEmpty(useMappingTtf)) {
                        fontDefine.useMappingTtf = Boolean.parseBoolean(useMappingTtf);
                    }
                    if (StringUtil.isNotEmpty(ttfFilePath)) {
                        fontDefine.ttfFilePath = ttfFilePath;
                    }
                    // With a duplicate font name, the map keeps the last definition while
                    // fontNames lists the name twice, so that font is processed twice with the
                    // last definition.
                    fontDefines.put(fontDefine.name, fontDefine);
                    fontNames.add(fontDefine.name);
                }

                int mappingCount = fontMappingsElement.getChildCount();
                for (int i = 0; i < mappingCount; i++) {
                    XmlReader.Element child = fontMappingsElement.getChild(i);
                    String localeName = child.getAttribute("locale", null);
                    String ttfFilePath = child.getAttribute("ttfFilePath", null);
                    // A missing scale defaults to 1.0, which leaves the size unchanged below.
                    float scale = child.getFloatAttribute("scale", 1.0F);
                    FontMappingDefine mapping = new FontMappingDefine();
                    mapping.locale = localeName;
                    mapping.ttfFilePath = ttfFilePath;
                    mapping.scale = scale;
                    // Keyed by locale, so a later mapping for the same locale replaces an earlier
                    // one.
                    fontMappings.put(localeName, mapping);
                }

                int keyMappingCount = keyMappingsElement.getChildCount();
                for (int i = 0; i < keyMappingCount; i++) {
                    XmlReader.Element child = keyMappingsElement.getChild(i);
                    String font = child.getAttribute("font", null);
                    String keys = child.getAttribute("keys", null);
                    KeyMappingDefine keyMapping = new KeyMappingDefine();
                    keyMapping.font = font;
                    keyMapping.keys = keys;
                    keyMappings.put(font, keyMapping);
                }

                // The font name doubles as resource name, file path key and asset key.
                isAsync = false;
                for (String fontName : fontNames) {
                    resourceLoader.filePaths.put(fontName, fontName);
                    resourceLoader.addGroupResource(path, fontName);
                    FontDefine fontDefine = fontDefines.get(fontName);
                    FreeFontParameter fontParameter = new FreeFontParameter();
                    int size = fontDefine.textSize;
                    if (StringUtil.isNotEmpty(fontDefine.color)) {
                        fontParameter.color = ColorUtil.valueOf(fontDefine.color);
                    }
                    fontParameter.bold = fontDefine.isBold;
                    // Localized fonts take the mapping's TTF only when useMappingTtf is set and
                    // the mapping names one, but the scale applies whenever a mapping exists. The
                    // cast truncates: textSize 30 with scale 0.8 gives 24, and 25 with scale 0.9
                    // gives 22.
                    if (fontDefine.isLocalization) {
                        FontMappingDefine mapping = fontMappings.get(language);
                        if (fontDefine.useMappingTtf && mapping != null && StringUtil.isNotEmpty(mapping.ttfFilePath)) {
                            fontParameter.ttfFilePath = mapping.ttfFilePath;
                        }
                        if (mapping != null) {
                            float scale = mapping.scale;
                            if (scale != 1.0F) {
                                size = (int) (size * scale);
                            }
                        }
                    } else if (StringUtil.isNotEmpty(fontDefine.ttfFilePath)) {
                        fontParameter.ttfFilePath = fontDefine.ttfFilePath;
                    }
                    fontParameter.size = size;
                    FreeFontLoader.Parameter parameter = new FreeFontLoader.Parameter();
                    parameter.listener = freeListener;
                    parameter.fontParameter = fontParameter;
                    KeyMappingDefine keyMapping = keyMappings.get(fontName);
                    Locale bundleLocale = LorroLix.localization.getLocale();
                    StringBuffer buffer = new StringBuffer();

                    // collect the characters the font has to contain
                    String appendText = null;
                    boolean collectText = true;
                    // With keys, the glyph set is the concatenated text of those string keys. Each
                    // key is either "bundle/key" or a bare key, which is looked up in the vstring
                    // bundle.
                    if (keyMapping != null && StringUtil.isNotEmpty(keyMapping.keys)) {
                        String keysText = keyMapping.keys;
                        String[] keys;
                        if (StringUtil.isNotEmpty(keysText)) {
                            // split drops trailing empty strings: "a,b" gives two keys, while ",,"
                            // gives an empty array, which turns off glyph collection and leaves
                            // appendText null.
                            if (keysText.contains(",")) {
                                keys = keysText.split(",");
                            } else {
                                keys = new String[]{keysText};
                            }
                        } else {
                            keys = null;
                        }
                        if (keys == null || keys.length == 0) {
                            collectText = false;
                        } else {
                            Map<String, I18NBundle> bundles = new HashMap<String, I18NBundle>();
                            // Every bundle under values/ is built synchronously for the current
                            // locale, once for each font with keys. A bundle that fails to build
                            // is logged and skipped, so its keys add nothing.
                            FileHandle[] handles = resourceLoader.getFileHandle("values/").list(new ValuesFileFilter(resourceLoader));
                            for (FileHandle handle : handles) {
                                String bundleName = FileUtil.getBaseName(handle.file());
                                FileHandle bundleFile = resourceLoader.getFileHandle("values/" + bundleName);
                                try {
                                    bundles.put(bundleName, I18NBundle.createBundle(bundleFile, bundleLocale));
                                } catch (Exception e) {
                                    Logger.error("getBundle() - getBundles, locale=" + bundleLocale);
                                    e.printStackTrace();
                                }
                            }
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                try {
                                    String bundleName = "vstring";
                                    // Only the first slash splits the key: "menu/title" reads key
                                    // title from bundle menu, and "a/b/c" reads key "b/c" from
                                    // bundle a.
                                    if (key.contains("/")) {
                                        int index = key.indexOf("/");
                                        bundleName = key.substring(0, index);
                                        key = key.substring(index + 1);
                                    }
                                    I18NBundle bundle = bundles.get(bundleName);
                                    if (bundle != null) {
                                        // I18NBundle.get throws MissingResourceException for an
                                        // unknown key; the catch below prints it and moves on, so
                                        // the glyphs of that key are left out.
                                        String text = bundle.get(key);
                                        if (text != null) {
                                            buffer.append(text);
                                        }
                                    }
                                } catch (Exception e) {
                                    System.err.println("key is error, key=" + key);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Without a key mapping, the font gets the printable ASCII punctuation,
                        // digits and letters.
                        buffer.append("!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~");
                    }
                    // Removes repeated characters but keeps the order in which they first appear,
                    // so "hello" becomes "helo". Each UTF-16 char counts as one character.
                    if (collectText) {
                        // keep every character only once
                        StringBuffer uniqueBuffer = new StringBuffer();
                        HashSet<String> seen = new HashSet<String>();
                        for (char ch : buffer.toString().toCharArray()) {
                            if (seen.add("" + ch)) {
                                uniqueBuffer.append("" + ch);
                            }
                        }
                        appendText = uniqueBuffer.toString();
                    }

                    // When collection was turned off or no text was found, the parameter keeps its
                    // default appendText.
                    if (StringUtil.isNotEmpty(appendText)) {
                        parameter.appendText = appendText;
                        Logger.info("loadFreeFonts() - font=" + fontName + ",appendText=" + appendText);
                    }
                    // Checked by font name, matching the key used when the font was queued.
                    if (!resourceLoader.assetManager.isLoaded(fontName, FreeFont.class)) {
                        resourceLoader.assetManager.load(fontName, FreeFont.class, parameter);
                        isAsync = true;
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Each effect in the directory is queued with one shared parameter object, whose atlas path
     * comes from getFilePath for particle.atlas in the particle directory.
     */
    public static class ParticleEffectLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadEncryptedParticles() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list("");
                EncryptedParticleEffectLoader.Parameter parameter = new EncryptedParticleEffectLoader.Parameter();
                parameter.atlasPath = resourceLoader.getFilePath("particle/", "particle.atlas");
                parameter.key = "";
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String name = resourceLoader.getResourceName(path, handles[i].name());
                        String filePath = resourceLoader.getFilePath(path, handles[i].name());
                        resourceLoader.filePaths.put(name, filePath);
                        resourceLoader.addGroupResource(path, name);
                        if (!resourceLoader.assetManager.isLoaded(filePath, EncryptedParticleEffect.class)) {
                            resourceLoader.assetManager.load(filePath, EncryptedParticleEffect.class, parameter);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Only .skel files in the directory are loaded. Each is paired with an atlas of the same name
     * by swapping the extension, so hero.skel is loaded with hero.atlas.
     */
    public static class SpineLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("innerLoadEncryptedSpineBinaryDatas() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list(".skel");
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String name = resourceLoader.getResourceName(path + "/", handles[i].name());
                        String filePath = resourceLoader.getFilePath(path + "/", handles[i].name());
                        resourceLoader.addGroupResource(path, name);
                        resourceLoader.filePaths.put(name, filePath);
                        SpineDataLoader.Parameter parameter = new SpineDataLoader.Parameter();
                        parameter.key = "";
                        parameter.skelPath = filePath;
                        parameter.atlasPath = filePath.replace(".skel", ".atlas");
                        if (!resourceLoader.assetManager.isLoaded(filePath, SpineData.class)) {
                            resourceLoader.assetManager.load(filePath, SpineData.class, parameter);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Walks the subdirectories accepted by ActionDirFilter and queues every .xml file in them as
     * ActionData. The name comes from the directory name and the file's base name. Unlike the
     * other loaders, it records nothing in filePaths or the group members.
     */
    public static class ActionLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadActions() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] dirs = resourceLoader.getFileHandle(path).list(new ActionDirFilter(resourceLoader));
                Logger.debug("loadActions() - dirs.length=" + dirs.length);
                if (dirs.length > 0) {
                    for (FileHandle dir : dirs) {
                        String dirName = FileUtil.getBaseName(dir.file());
                        // The entry path is used as a prefix as given, so it should end with a
                        // separator: path "action/" with directory hero gives "action/hero/".
                        String dirPath = path + dirName + "/";
                        FileHandle[] files = dir.list(".xml");
                        if (files != null && files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                FileHandle file = files[i];
                                String name = dirName + "" + FileUtil.getBaseName(file.file());
                                String filePath = resourceLoader.getFilePath(dirPath, file.name());
                                ActionDataLoader.Parameter parameter = new ActionDataLoader.Parameter();
                                parameter.name = name;
                                if (!resourceLoader.assetManager.isLoaded(filePath, ActionData.class)) {
                                    resourceLoader.assetManager.load(filePath, ActionData.class, parameter);
                                    isAsync = true;
                                }
                            }
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Same walk as ActionLoader, but with AnimationDirFilter, and it queues AnimationData.
     */
    public static class AnimationLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadAnimations() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] dirs = resourceLoader.getFileHandle(path).list(new AnimationDirFilter(resourceLoader));
                Logger.debug("loadAnimations() - dirs.length=" + dirs.length);
                if (dirs.length > 0) {
                    for (FileHandle dir : dirs) {
                        String dirName = FileUtil.getBaseName(dir.file());
                        String dirPath = path + dirName + "/";
                        FileHandle[] files = dir.list(".xml");
                        if (files != null && files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                FileHandle file = files[i];
                                String name = dirName + "" + FileUtil.getBaseName(file.file());
                                String filePath = resourceLoader.getFilePath(dirPath, file.name());
                                AnimationDataLoader.Parameter parameter = new AnimationDataLoader.Parameter();
                                parameter.name = name;
                                if (!resourceLoader.assetManager.isLoaded(filePath, AnimationData.class)) {
                                    resourceLoader.assetManager.load(filePath, AnimationData.class, parameter);
                                    isAsync = true;
                                }
                            }
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * Every .xml file in the directory is queued as UiData without a parameter. No resource names,
     * file paths or group members are recorded.
     */
    public static class UiLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadUIs() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list(".xml");
                if (handles != null && handles.length > 0) {
                    for (int i = 0; i < handles.length; i++) {
                        String filePath = resourceLoader.getFilePath(path, handles[i].name());
                        if (!resourceLoader.assetManager.isLoaded(filePath, UiData.class)) {
                            resourceLoader.assetManager.load(filePath, UiData.class);
                            isAsync = true;
                        }
                    }
                }
            }
            return isAsync;
        }
    }

    /**
     * The entry path itself is the asset key and the resource name. The null parameter leaves the
     * pool's loader on its defaults.
     */
    public static class FreeSkeletonPoolLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadFreeSkeletonPools() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                resourceLoader.filePaths.put(path, path);
                resourceLoader.addGroupResource(path, path);
                if (!resourceLoader.assetManager.isLoaded(path, FreeSkeletonPool.class)) {
                    Logger.debug("loadFreeSkeletonPools()");
                    resourceLoader.assetManager.load(path, FreeSkeletonPool.class, null);
                    isAsync = true;
                }
            }
            return isAsync;
        }
    }

    /**
     * Each file accepted by I18nFileFilter is queued under its base name as an I18NBundle.
     * I18NBundle resolves the locale-specific files from that base handle, so the base path is
     * also what ends up in filePaths.
     */
    public static class I18nBundleLoader implements ResourceTypeLoader {
        @Override
        public boolean load(ResourceDefine resourceDefine) {
            String path = resourceDefine.path;
            Locale locale = LorroLix.localization.getLocale();

            // get encoding format.
            String encoding = null;
            // An optional encoding attribute of the resource entry, read from propMap as
            // parseConfig stored it.
            Object encodingObj = resourceDefine.propMap.get("encoding");
            if (encodingObj != null) {
                encoding = encodingObj.toString();
            }

            ResourceLoader resourceLoader = LorroLix.resourceLoader;
            Logger.debug("loadI18nBundles() - path=" + path);
            boolean isAsync = false;
            if (resourceLoader.needLoad(path)) {
                resourceLoader.loadingPaths.add(path);
                FileHandle[] handles = resourceLoader.getFileHandle(path).list(new I18nFileFilter(resourceLoader));
                for (int i = 0; i < handles.length; i++) {
                    String name = FileUtil.getBaseName(handles[i].file());
                    String filePath = resourceLoader.getFilePath(path, name);
                    resourceLoader.filePaths.put(name, filePath);
                    resourceLoader.addGroupResource(path, name);
                    if (!resourceLoader.assetManager.isLoaded(filePath, I18NBundle.class)) {
                        Logger.debug("loadI18nBundles() - filePath=" + filePath);
                        // Locale and encoding set give a parameter with both; a locale alone gives
                        // the default encoding; with no locale the parameter uses the library
                        // defaults.
                        I18NBundleLoader.I18NBundleParameter parameter = locale != null && encoding != null
                                ? new I18NBundleLoader.I18NBundleParameter(locale, encoding)
                                : locale != null ? new I18NBundleLoader.I18NBundleParameter(locale)
                                : new I18NBundleLoader.I18NBundleParameter();
                        resourceLoader.assetManager.load(filePath, I18NBundle.class, parameter);
                        isAsync = true;
                    }
                }
            }
            return isAsync;
        }
    }
}
