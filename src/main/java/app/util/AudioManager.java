/*
 * Static audio state. At class load, the sound and music switches are read from a "_gameSetting"
 * preferences store. Helpers play looping music and one-shot sounds from the shared resource
 * loader. Music state (current path, volume and paused flag) lets playMusic skip restarting a
 * track that is already playing, and stopMusic resets that state. Sounds are rate-limited per
 * resource path through soundCooldowns.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

import app.antique.PreferencesHelper;
import config.GameConfig;
import prefs.PrefsUtil;

public class AudioManager {
    public static boolean soundOn=true;
    public static boolean musicOn=true;
    public static String currentMusicPath;
    public static float musicVolume=1.0f;
    public static boolean musicPaused=false;
    public static Preferences preferences;
    public static Map<String, Long> soundCooldowns=new HashMap<>();
    /**
     * Minimum gap, in milliseconds, between two plays of the same sound path.
     */
    public static long soundCooldownMs=50; 
    static {
        preferences=PreferencesHelper.getPreferences(new StringBuilder(),GameConfig.prefsPrefix,"_gameSetting",Gdx.app);
        soundOn=PrefsUtil.getBoolean(preferences,"soundOn", true);
        musicOn=PrefsUtil.getBoolean(preferences,"musicOn",true);
        soundCooldowns.clear();
    }
    public static void enableSound() {
        // Each toggle persists the new value before updating the in-memory flag.
        PrefsUtil.putBoolean(preferences,"soundOn",true,true);
        soundOn=true;
    }
    public static void disableSound() {
        PrefsUtil.putBoolean(preferences,"soundOn",false,true);
        soundOn=false;
    }
    public static void enableMusic() {
        PrefsUtil.putBoolean(preferences,"musicOn",true,true);
        musicOn=true;
    }
    public static void disableMusic() {
        PrefsUtil.putBoolean(preferences,"musicOn",false,true);
        musicOn=false;
    }
    public static void playMusic(String resource) {
        // Turning music off blocks new starts here but does not stop a track that is already
        // playing.
        if (musicOn) {
            // The track restarts unless the same path is already playing at full volume and not
            // paused. After pauseMusic, the track is therefore stopped and started again rather
            // than resumed.
            if (currentMusicPath==null||!currentMusicPath.equals(resource)||1f!=musicVolume||musicPaused) {
                stopMusic();
                Music music=LorroLix.resourceLoader.getAsset(resource,Music.class);
                // If the loader has no such asset, nothing plays and currentMusicPath stays as
                // stopMusic left it.
                if (music!=null) {
                    music.setVolume(1.0f);
                    music.setLooping(true);
                    music.play();
                    currentMusicPath=resource;
                    musicVolume=1.0f;
                    musicPaused=false;
                }
            }
        }
    }
    public static void playSound(String resource) {
        long cooldownMs=soundCooldownMs;
        if (soundOn) {
            boolean shouldPlay=true;
            Long lastPlayTime=soundCooldowns.get(resource);
            long currentTime=System.currentTimeMillis();
            // The timestamp is refreshed only when a play is allowed, so rapid calls cannot keep
            // extending the block. With 50 ms, calls at 0, 30 and 60 ms play at 0 and at 60,
            // because 60-0 is not under 50. A timestamp is stored even if the asset then turns out
            // to be missing.
            if (lastPlayTime!=null&&(currentTime-lastPlayTime)<cooldownMs) {
                shouldPlay=false;
            } else {
                soundCooldowns.put(resource,Long.valueOf(currentTime));
            }
            if (shouldPlay) {
                Sound soundObj=LorroLix.resourceLoader.getAsset(resource,Sound.class);
                if (soundObj!=null) {
                    soundObj.play(1.0f);
                }
            }
        }
    }
    public static void pauseMusic() {
        // currentMusicPath stays set, so playMusic with the same path sees musicPaused and
        // restarts the track.
        if (currentMusicPath!=null) {
            Music music=LorroLix.resourceLoader.getAsset(currentMusicPath,Music.class);
            if (music!=null) {
                music.pause();
                musicPaused=true;
            }
        }
    }
    public static void stopMusic() {
        if (currentMusicPath!=null) {
            Music music=LorroLix.resourceLoader.getAsset(currentMusicPath,Music.class);
            // State is reset only when the asset is found; otherwise currentMusicPath stays set.
            if (music!=null) {
                music.stop();
                currentMusicPath=null;
                musicVolume=1.0f;
                musicPaused=false;
            }
        }
    }
}
