package state;

import cn.lorrolix.bmob.entity.SocializeUser;

/**
 * The player's saved profile as GameUserStore reads it from the settings preferences.
 */
public class PreviewState {
    public SocializeUser user;
    public long lastPlayTime;
    public long lastLostLifeTime;
    /** 1 once the rate prompt has been shown. */
    public int comment;
    public String language;
    public boolean logined;
    public long localDeviceNumber;
    /** Whether the game screens show the preview of the finished picture. */
    public boolean puzzlePreview;
}
