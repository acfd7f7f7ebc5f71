/*
 * Parses animation description XML files into LevelConfig records, stored under a caller-chosen
 * key in a singleton's map. loadAnimation reads the file through an internal-file resolver, copies
 * root attributes into record fields and turns each child element into an ItemDefine entry.
 * loadedPaths makes each path parse at most once per instance. dispose clears the instance's
 * collections and drops the instance, so the next getInstance call builds a fresh, empty one.
 */
package app.util;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.resource.LevelConfig;
import xml.XmlLoader;

public class AnimationManager {
    public static AnimationManager instance = new AnimationManager();
    public FileHandleResolver fileResolver = new InternalFileHandleResolver();
    public Map<String, LevelConfig> frameDataMap = new HashMap<String,LevelConfig>();
    public Map<String, Animation> animations = new HashMap<String, Animation>();
    public Set<String> loadedPaths = new HashSet<String>(2);

    /**
     * Collections are cleared before the static reference is nulled, so any caller still holding
     * the old instance sees them empty.
     */
    public static void dispose() {
        Logger.debug("AnimationManager.innerDispose()");
        if (instance != null) {
            if (instance.frameDataMap != null) {
                instance.frameDataMap.clear();
            }
            if (instance.animations != null) {
                instance.animations.clear();
            }
            if (instance.loadedPaths != null) {
                instance.loadedPaths.clear();
            }
            instance = null;
        }
    }

    public static synchronized AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }

    public void loadAnimation(String xmlPath, String keyName) {
        // The path is recorded before reading and parsing, so a later call with the same path
        // returns at once even if the first call threw, or if it used a different keyName. In
        // either case nothing is stored under the new key.
        if (loadedPaths.contains(xmlPath)) {
            return;
        }

        loadedPaths.add(xmlPath);
        FileHandle handle = fileResolver.resolve(xmlPath);
        String xmlContent = handle.readString();
        XmlReader.Element xml = XmlLoader.parse(xmlContent);
        LevelConfig frameData = new LevelConfig();

        // frameDuration is read without a default, so a missing or non-numeric value throws. Every
        // other attribute falls back to null.
        float speed = Float.parseFloat(xml.getAttribute("frameDuration"));
        String atlas = xml.getAttribute("img", null);
        String mode = xml.getAttribute("playMode", null);
        String size1Str = xml.getAttribute("sizeX", null);
        String size2Str = xml.getAttribute("sizeY", null);
        String frameCountStr = xml.getAttribute("frameNum", null);
        String prefix = xml.getAttribute("imgPrefix", null);
        String startIndexStr = xml.getAttribute("start", null);
        String endIndexStr = xml.getAttribute("end", null);

        // Attributes map to fields as follows: frameDuration to scale, img to name, imgPrefix to
        // icon, sizeX/sizeY to priority/maxCount, frameNum to minCount, and start/end to
        // width/height.
        frameData.scale = speed;
        frameData.name = atlas;
        // The play mode is resolved here but not stored in the frame data
        Animation.PlayMode playMode = Animation.PlayMode.NORMAL;
        // Matching ignores case; a null or unrecognised mode leaves NORMAL.
        if ("REVERSED".equalsIgnoreCase(mode)) {
            playMode = Animation.PlayMode.REVERSED;
        } else if ("LOOP".equalsIgnoreCase(mode)) {
            playMode = Animation.PlayMode.LOOP;
        } else if ("LOOP_REVERSED".equalsIgnoreCase(mode)) {
            playMode = Animation.PlayMode.LOOP_REVERSED;
        } else if ("LOOP_PINGPONG".equalsIgnoreCase(mode)) {
            playMode = Animation.PlayMode.LOOP_PINGPONG;
        } else if ("LOOP_RANDOM".equalsIgnoreCase(mode)) {
            playMode = Animation.PlayMode.LOOP_RANDOM;
        }
        frameData.icon = prefix;
        // Both size values must pass StringUtils.hasText, otherwise neither is set and priority
        // and maxCount keep their defaults. The same both-or-neither rule applies to start and end
        // below.
        if (StringUtils.hasText(size1Str) && StringUtils.hasText(size2Str)) {
            frameData.priority = Integer.parseInt(size1Str);
            frameData.maxCount = Integer.parseInt(size2Str);
        }
        if (StringUtils.hasText(frameCountStr)) {
            frameData.minCount = Integer.parseInt(frameCountStr);
        }
        if (StringUtils.hasText(startIndexStr) && StringUtils.hasText(endIndexStr)) {
            frameData.width = Integer.parseInt(startIndexStr);
            frameData.height = Integer.parseInt(endIndexStr);
        }

        // Each child becomes one ItemDefine in document order. Its index attribute is required and
        // parsed as an int, while value and img may be null. With no children, items stays unset.
        int entries = xml.getChildCount();
        if (entries > 0) {
            frameData.items = new LevelConfig.ItemDefine[entries];
            for (int i = 0; i < entries; i++) {
                XmlReader.Element entry = xml.getChild(i);
                LevelConfig.ItemDefine frameItem = new LevelConfig.ItemDefine();
                int index = Integer.parseInt(entry.getAttribute("index"));
                String key = entry.getAttribute("value", null);
                String img = entry.getAttribute("img", null);
                frameItem.index = index;
                frameItem.key = key;
                frameItem.value = img;
                frameData.items[i] = frameItem;
            }
        }
        // A repeated keyName replaces the earlier record.
        frameDataMap.put(keyName, frameData);
    }
}
