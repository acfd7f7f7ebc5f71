/*
 * Keeps the player's profile and counters in libGDX Preferences through a lazily created
 * singleton, and every read and write here goes to settingsPrefs. readGameUser2 assembles a
 * PreviewState from stored keys, filling in defaults such as 10000 cash and a zero online time.
 * saveUser writes the same keys back and flushes once. The small getters and setters each read or
 * update a single key, and the spend methods clamp their results at zero. Online time is
 * accumulated between calls to updateOnlineTime2 using a stored startTime, and per-day counters
 * are stored as a day-and-count pair.
 */
package app.game;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.LevelType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.GameConfig;
import state.PreviewState;
import prefs.PrefsUtil;
import app.antique.PreferencesHelper;
import text.MessageFormatter;
import app.util.ActorUtil;
import app.util.Logger;
import app.util.StringUtils2;

/**
 * 用户状态
 */
public class GameUserStore {

	/**
	 * Public and mutable, so code can also assign it directly; getInstance creates a store only
	 * when this is null.
	 */
	public static GameUserStore instance;
	
	/**
	 * Synchronized so two threads calling at the same moment do not build two stores with separate
	 * Preferences handles.
	 */
	public static synchronized GameUserStore getInstance() {
		if(instance==null) instance=new GameUserStore();
		return instance;
	}
	
	public Preferences settingsPrefs;
	public Preferences dataPrefs;
	/**
	 * Day key for the today counters, whose stored value has the form "<yyyyMMdd day>,<count>".
	 */
	public DateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * Both Preferences files are named from GameConfig.prefsPrefix plus a suffix, so changing the
	 * prefix starts every player from an empty store.
	 */
	public GameUserStore() {
		settingsPrefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_gameSetting", Gdx.app);
		dataPrefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_gameData", Gdx.app);
	}
	/**
	 * 获取指定头像并显示出来
	 */
	public static void loadHeadImage(SocializeUser su, Image imageHead) {
		// A null or blank stored name falls back to the name derived from the display name. The
		// drawable is replaced only when ActorUtil knows it; otherwise imageHead keeps its current
		// image.
		String headPicFileName=su.getHeadPicFileName();
		if(headPicFileName==null || "".equals(headPicFileName.trim()))
			headPicFileName=GameUserStore.getInstance().randomHeadFileName(su);
		String fileName=MessageFormatter.format("common/", headPicFileName);
		if(ActorUtil.hasDrawable(fileName))imageHead.setDrawable(ActorUtil.getDrawable(fileName));
	}
	
	/**
	 * 随机头像文件名
	 */
	public String randomHeadFileName(SocializeUser socializeUser) {
		// The random pick is used only when there is no display name. Otherwise the number is
		// fixed by the name's hash, so the same name always gets the same head; for "a", hashCode
		// 97 gives 97 % 55 + 1 = 43, so "head43".
		String headPicFileName="head"+MathUtils.random(1, 55);
		String displayName=socializeUser.getDisplayName();
		if(displayName!=null)
			headPicFileName="head"+(Math.abs(displayName.hashCode()) % 55+1);
		return headPicFileName;
	}
	/**
	 * 警告：不要随意更改该方法
	 * 读取游戏用户信息
	 */
	public PreviewState readGameUser2() {
		// Each field comes from its own settingsPrefs key, with a default for a fresh install: 0
		// for counters, null for ids and names, 10000 for cash and "00:00:00" for online time.
		PreviewState previewState=new PreviewState();
		SocializeUser socializeUser=new SocializeUser();
		socializeUser.setObjectId(PrefsUtil.getString(settingsPrefs, "objectId", null));
		socializeUser.setChannalUserId(PrefsUtil.getString(settingsPrefs, "channalUserId" , null));
		socializeUser.setChannalCode(PrefsUtil.getString(settingsPrefs, "channalCode" , null));
		String country = "";
		// The locale lookup is guarded, so a failure leaves the empty string as the country
		// default.
		try{
			country = Locale.getDefault().getCountry();
		}catch(Exception e){
			e.printStackTrace();
		}
		// The locale's country is used only when no country key is stored.
		socializeUser.setCountry(PrefsUtil.getString(settingsPrefs, "country" , country));
		socializeUser.setUsername(PrefsUtil.getString(settingsPrefs, "username" , null));
		socializeUser.setRestaurantName(PrefsUtil.getString(settingsPrefs, "restaurantName" , null));
		socializeUser.setDisplayName(PrefsUtil.getString(settingsPrefs, "displayName" , null));
		socializeUser.setGender(PrefsUtil.getInteger(settingsPrefs, "gender" , 0));
		socializeUser.setBasicLevels(PrefsUtil.getInteger(settingsPrefs, "basicLevels" , 0));
		socializeUser.setMasterLevels(PrefsUtil.getInteger(settingsPrefs, "masterLevels" , 0));
		socializeUser.setTotalLevels(PrefsUtil.getInteger(settingsPrefs, "totalLevels" , 0));
		socializeUser.setDailyCups(PrefsUtil.getInteger(settingsPrefs, "dailyCups" , 0));
		socializeUser.setSpecialCups(PrefsUtil.getInteger(settingsPrefs, "specialCups" , 0));
		socializeUser.setCoin(PrefsUtil.getLong(settingsPrefs, "coins", 0l));
		socializeUser.setStar(PrefsUtil.getInteger(settingsPrefs, "stars" , 0));
		socializeUser.setCash(PrefsUtil.getLong(settingsPrefs, "cash", 10000l));
		socializeUser.setPrestige(PrefsUtil.getInteger(settingsPrefs, "prestige" , 0));
		socializeUser.setScore(PrefsUtil.getLong(settingsPrefs, "score", 0l));
		socializeUser.setHeadPicFileName(PrefsUtil.getString(settingsPrefs, "headPicFileName" , null));
		socializeUser.setRemoveAd(PrefsUtil.getInteger(settingsPrefs, "removeAd", 0));
		socializeUser.setBeginnerPack(PrefsUtil.getInteger(settingsPrefs, "beginnerPack" , 0));
		socializeUser.setCrack(PrefsUtil.getInteger(settingsPrefs, "crack" , 0));
		socializeUser.setOnlineTime(PrefsUtil.getString(settingsPrefs, "onlineTime" , "00:00:00"));
		socializeUser.setSuccTimes(PrefsUtil.getInteger(settingsPrefs, "succTimes" , 0));
		socializeUser.setFailTimes(PrefsUtil.getInteger(settingsPrefs, "failTimes" , 0));
		socializeUser.setTotalTimes(PrefsUtil.getInteger(settingsPrefs, "totalTimes" , 0));
		socializeUser.setDivePrestige(PrefsUtil.getInteger(settingsPrefs, "divePrestige", 0));
		socializeUser.setPkPrestige(PrefsUtil.getInteger(settingsPrefs, "pkPrestige" , 0));
		socializeUser.setTripleStar(PrefsUtil.getInteger(settingsPrefs, "tripleStar" , 0));
		socializeUser.setTripleLevels(PrefsUtil.getInteger(settingsPrefs, "tripleLevels" , 0));
		
		// A missing head name, or one not starting with "head", is replaced by the derived one on
		// the returned user only; it is not written back here.
		if(socializeUser.getHeadPicFileName()==null || "".equals(socializeUser.getHeadPicFileName().trim()) || !socializeUser.getHeadPicFileName().startsWith("head")) 
			socializeUser.setHeadPicFileName(randomHeadFileName(socializeUser));
	
		previewState.user=socializeUser;
		previewState.lastPlayTime=PrefsUtil.getLong(settingsPrefs, "lastPlayTime" , 0l);
		previewState.lastLostLifeTime=PrefsUtil.getLong(settingsPrefs, "lastLostLifeTime" , 0l);
		previewState.comment=PrefsUtil.getInteger(settingsPrefs, "comment" , 0);
		previewState.language=PrefsUtil.getString(settingsPrefs, "language" , "");
		
		// The user counts as logged in only when the stored flag is set, an objectId was read and
		// a login service exists; if any one of these is missing, the state is reported as logged
		// out.
		boolean socialized=PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, "logined",false)
				&& socializeUser.getObjectId()!=null;
		if (LorroLix.loginService==null) {
			socialized=false;
		}
		previewState.logined=socialized;
		
		//本地机器号
		long l=PrefsUtil.getLong(settingsPrefs, "localDeviceNumber", 0l);
		// A device number is created on the first read from the current time in milliseconds and
		// written at once. This is the only write this method makes, so later reads return the
		// same number.
		if(l==0) {
			l=System.currentTimeMillis();
			PrefsUtil.putLong(settingsPrefs, "localDeviceNumber", l, true);
		}
		previewState.localDeviceNumber=l;
		previewState.puzzlePreview=PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, "puzzlePreview",false);
		
		Logger.info("readGameUser() - socializeUser.getCash()="+socializeUser.getCash());
		
		return previewState;
	}
	
	/**
	 * 警告：不要随意更改该方法
	 */
	public void saveUser(PreviewState previewState) {
		// Writes the same keys readGameUser2 reads, except logined, so the two methods must change
		// together. Each put passes false and a single flush at the end commits them all, with
		// nulls stored as empty strings or 0.
		SocializeUser socializeUser=previewState.user;
		Logger.info("saveCurrUser() - user="+socializeUser);
		
		// The head name is repaired on the caller's user object before saving, so the caller sees
		// the new name as well.
		if(socializeUser.getHeadPicFileName()==null || "".equals(socializeUser.getHeadPicFileName().trim()) || !socializeUser.getHeadPicFileName().startsWith("head")) 
			socializeUser.setHeadPicFileName(randomHeadFileName(socializeUser));
	
		PrefsUtil.putString(settingsPrefs, "objectId", nullToEmpty(socializeUser.getObjectId()) , false);
		PrefsUtil.putString(settingsPrefs, "channalUserId", nullToEmpty(socializeUser.getChannalUserId()) , false);
		PrefsUtil.putString(settingsPrefs, "channalCode", nullToEmpty(socializeUser.getChannalCode()) , false);
		PrefsUtil.putString(settingsPrefs, "country", nullToEmpty(socializeUser.getCountry()) , false);
		PrefsUtil.putString(settingsPrefs, "username", nullToEmpty(socializeUser.getUsername()) , false);
		PrefsUtil.putString(settingsPrefs, "restaurantName", nullToEmpty(socializeUser.getRestaurantName()) , false);
		PrefsUtil.putString(settingsPrefs, "displayName", nullToEmpty(socializeUser.getDisplayName()) , false);
		// nullToZero unboxes each boxed getter result, so a null count is saved as 0 instead of
		// throwing.
		PrefsUtil.putInteger(settingsPrefs, "gender", nullToZero(socializeUser.getGender()), false);
		PrefsUtil.putInteger(settingsPrefs, "basicLevels", nullToZero(socializeUser.getBasicLevels()), false);
		PrefsUtil.putInteger(settingsPrefs, "masterLevels", nullToZero(socializeUser.getMasterLevels()), false);
		PrefsUtil.putInteger(settingsPrefs, "totalLevels", nullToZero(socializeUser.getTotalLevels()), false);
		PrefsUtil.putInteger(settingsPrefs, "dailyCups", nullToZero(socializeUser.getDailyCups()), false);
		PrefsUtil.putInteger(settingsPrefs, "specialCups", nullToZero(socializeUser.getSpecialCups()), false);
		PrefsUtil.putLong(settingsPrefs, "coins", nullToZeroLong(socializeUser.getCoin()), false);
		PrefsUtil.putInteger(settingsPrefs, "stars", nullToZero(socializeUser.getStar()), false);
		PrefsUtil.putLong(settingsPrefs, "cash", nullToZeroLong(socializeUser.getCash()), false);
		PrefsUtil.putInteger(settingsPrefs, "prestige", nullToZero(socializeUser.getPrestige()), false);
		PrefsUtil.putLong(settingsPrefs, "score", nullToZeroLong(socializeUser.getScore()), false);
		PrefsUtil.putString(settingsPrefs, "headPicFileName", nullToEmpty(socializeUser.getHeadPicFileName()) , false);
		PrefsUtil.putInteger(settingsPrefs, "removeAd", nullToZero(socializeUser.getRemoveAd()), false);
		PrefsUtil.putInteger(settingsPrefs, "beginnerPack", nullToZero(socializeUser.getBeginnerPack()), false);
		PrefsUtil.putInteger(settingsPrefs, "crack", nullToZero(socializeUser.getCrack()), false);
		PrefsUtil.putString(settingsPrefs, "onlineTime", nullToEmpty(socializeUser.getOnlineTime()) , false);
		PrefsUtil.putInteger(settingsPrefs, "succTimes", nullToZero(socializeUser.getSuccTimes()), false);
		PrefsUtil.putInteger(settingsPrefs, "failTimes", nullToZero(socializeUser.getFailTimes()), false);
		PrefsUtil.putInteger(settingsPrefs, "totalTimes", nullToZero(socializeUser.getTotalTimes()), false);
		PrefsUtil.putInteger(settingsPrefs, "divePrestige", nullToZero(socializeUser.getDivePrestige()), false);
		PrefsUtil.putInteger(settingsPrefs, "pkPrestige", nullToZero(socializeUser.getPkPrestige()), false);
		PrefsUtil.putInteger(settingsPrefs, "tripleStar", nullToZero(socializeUser.getTripleStar()), false);
		PrefsUtil.putInteger(settingsPrefs, "tripleLevels", nullToZero(socializeUser.getTripleLevels()), false);
	
		PrefsUtil.putLong(settingsPrefs, "lastPlayTime", previewState.lastPlayTime, false);
		PrefsUtil.putLong(settingsPrefs, "lastLostLifeTime", previewState.lastLostLifeTime, false);
		PrefsUtil.putInteger(settingsPrefs, "comment", previewState.comment, false);
		PrefsUtil.putString(settingsPrefs, "language", previewState.language, false);
		// The device number comes back from previewState, so saving a state read by readGameUser2
		// keeps the number created there.
		PrefsUtil.putLong(settingsPrefs, "localDeviceNumber", previewState.localDeviceNumber, false);
		PrefsUtil.putBoolean(settingsPrefs, "puzzlePreview", previewState.puzzlePreview,false);
		
		settingsPrefs.flush();
		
		Logger.info("saveGameUser() - socializeUser.getCash()="+socializeUser.getCash());
	}
	
	public void saveLoginPlatform(LorroLix.LoginPlatform loginPlatform) {
		// A null platform or null code clears the value from settingsPrefs, where it is
		// written.
		String loginPlatformValue=loginPlatform!=null?loginPlatform.code:null;
        if (loginPlatformValue!=null) {
            PrefsUtil.putString(settingsPrefs, "LoginPlatform", loginPlatformValue, true);
        } else {
            PrefsUtil.remove(settingsPrefs, "LoginPlatform", true);
        }
    }
	
	public void setCoins(long coins) {
		PrefsUtil.putLong(settingsPrefs, "coins", coins, true);
	}
	
	public void setLastPlayMode(String lastPlayMode){
		PrefsUtil.putString(settingsPrefs, "lastPlayMode", lastPlayMode, true);
	}

	public void setStars(int stars) {
		PrefsUtil.putInteger(settingsPrefs, "stars", stars, true);
	}
	
	public void updateOnlineTime2() {
		PreviewState previewState=readGameUser2();
		SocializeUser user=previewState.user;
		long elapsedTime=getElapsedTime();
		// The stored value has the "HH:MM:SS" form written below; one-part and two-part forms are
		// read as seconds and as minutes:seconds.
		String todayOnlineTime=PrefsUtil.getString(settingsPrefs, "onlineTime", "00:00:00");
		long temp=0;
		if(todayOnlineTime!=null && !todayOnlineTime.isEmpty()){
        	String[] temps=todayOnlineTime.split(":");
	        if(temps.length==3){
	        	temp=StringUtils2.parseIntSafe(temps[0])*60*60 + StringUtils2.parseIntSafe(temps[1])*60 + StringUtils2.parseIntSafe(temps[2]);
	        }else if(temps.length==2){
	        	temp=StringUtils2.parseIntSafe(temps[0])*60 + StringUtils2.parseIntSafe(temps[1]);
	        }else if(temps.length==1){
	        	temp=StringUtils2.parseIntSafe(temps[0]);
	        }
        }
        // Example: a stored "01:02:03" is 3723 s; with 4500 ms elapsed, (3723000 + 4500) / 1000 =
        // 3727 s, written as "01:02:07". The leftover 500 ms is dropped because startTime is reset
        // below.
        int total_seconds=(int)((temp*1000l +elapsedTime)/1000l);
        
        // Hours do not wrap at 24: 100000 s gives 27 h 46 min 40 s, stored as "27:46:40".
        int hour = total_seconds / 3600;
        int min = total_seconds / 60 %60;
        int sec = total_seconds %60 ;
		user.setOnlineTime(new StringBuilder().append(hour<10 ? "0" : "").append(hour).append(":")
								.append(min<10 ? "0" : "").append(min).append(":")
								.append(sec<10 ? "0" : "").append(sec).toString());
		Logger.info("updateOnlineTime() - user="+previewState.user);
		// saveUser persists the whole profile read above together with the new online time.
		saveUser(previewState);
		
		// Resetting startTime last means the next call counts only the time after this save.
		PrefsUtil.putLong(settingsPrefs, "startTime", System.currentTimeMillis(), true);
	}

	public void spendCash(long cash) {
		// The result is clamped at 0; for example, spending 500 from 300 leaves 0. A missing cash
		// key counts as 10000, matching readGameUser2.
		cash = getCash() - cash;
		if (cash < 0)
			cash = 0;
		PrefsUtil.putLong(settingsPrefs, "cash", cash, true);
	}
	
	/** Adds cash (the antique mode's money, earned by selling antiques). */
	public void addCash(long cash) {
		// Reads and then writes, so cash starts from 10000 when it was never stored.
		PrefsUtil.putLong(settingsPrefs, "cash", getCash() + cash, true);
	}
	
	/** Adds antique prestige. */
	public void addPrestige(int prestige) {
		PrefsUtil.putInteger(settingsPrefs, "prestige", getPrestige() + prestige, true);
	}
	
	/** Adds dive prestige. */
	public void addDivePrestige(int prestige) {
		PrefsUtil.putInteger(settingsPrefs, "divePrestige", getDivePrestige() + prestige, true);
	}
	
	/**
	 * Uses the same clamping at zero as spendCash, written through setCoins.
	 */
	public void spendCoins(long coins) {
		coins=getCoins()-coins;
		if(coins<0) coins=0;
		setCoins(coins);
	}
	
	public void spendStars(int stars) {
		stars=getStars()-stars;
		if(stars<0) stars=0;
		setStars(stars);
	}
	
	public int getBasicLevels(){
		return PrefsUtil.getInteger(settingsPrefs, "basicLevels" , 0);
	}
	
	public boolean getFlag(String key, boolean defaultValue){
		return PrefsUtil.getBoolean(settingsPrefs, key, defaultValue);
	}
	
	public long getCash(){
		return PrefsUtil.getLong(settingsPrefs, "cash", 10000l);
	}
	
	/**
	 * Coins default to 0, unlike cash.
	 */
	public long getCoins(){
		return PrefsUtil.getLong(settingsPrefs, "coins", 0l);
	}
	
	public int getTodayCount(String key){
		// Returns the count only if its day matches today's date; a value from another day, or one
		// that does not split into a day and a number, gives 0.
		String s=PrefsUtil.getString(settingsPrefs, key, null);
		if(s==null) return 0;
		try {
			String[] arr=s.split(",");
			String date=arr[0];
			int count=Integer.parseInt(arr[1]);
			String today=dateFormat.format(new Date());
			if(today.equals(date)){
				return count;
			}else{
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** The antique prestige (earned by selling antiques). */
	public int getPrestige() {
		return PrefsUtil.getInteger(settingsPrefs, "prestige" , 0);
	}
	
	public int getDivePrestige() {
		return PrefsUtil.getInteger(settingsPrefs, "divePrestige" , 0);
	}
	
	public long getLastWatchAdTime(){
		return PrefsUtil.getLong(settingsPrefs, "lastWatchAdTime", 0l);
	}
	
	public String getLastPlayMode() {
		// Defaults to the basic level type when no mode has been saved.
		return PrefsUtil.getString(settingsPrefs, "lastPlayMode", LevelType.basic.getType());
	}
	
	public int getMasterLevels(){
		return PrefsUtil.getInteger(settingsPrefs, "masterLevels" , 0);
	}
	
	public int getPkPrestige() {
		return PrefsUtil.getInteger(settingsPrefs, "pkPrestige" , 0);
	}
	
	public long getElapsedTime() {
		// With no stored startTime both reads give the current time, so the result is about 0
		// rather than the time since the epoch.
		long startTime=PrefsUtil.getLong(settingsPrefs, "startTime", System.currentTimeMillis());
		long now=System.currentTimeMillis();
		return now-startTime;
	}
	
	public long getScore() {
		// Read as a long, the type saveUser writes it with.
		return PrefsUtil.getLong(settingsPrefs, "score", 0l);
	}
	
	public int getStars() {
		return PrefsUtil.getInteger(settingsPrefs, "stars" , 0);
	}
	
	public int getSuccTimes() {
		return PrefsUtil.getInteger(settingsPrefs, "succTimes" , 0);
	}
	
	public int getTripleLevels(){
		return PrefsUtil.getInteger(settingsPrefs, "tripleLevels" , 0);
	}

	/**
	 * Helpers for saveUser that turn missing values into values the Preferences puts accept.
	 */
	public final String nullToEmpty(String str){
		return str!=null?str:"";
	}
	public final int nullToZero(Integer i){
		return i!=null?i:0;
	}
	public final long nullToZeroLong(Long i) {
		return i!=null?i:0;
	}
	
	/**
	 * Because getTodayCount gives 0 for an older day, the first add of a new day restarts the
	 * count; for example, a stored "<old day>,4" plus 1 becomes "<today>,1".
	 */
	public void addTodayCount(String key, int count){
		int todayCount=getTodayCount(key);
		String today=dateFormat.format(new Date());
		StringBuilder sb=new StringBuilder().append(today).append(",").append(todayCount+count);
		PrefsUtil.putString(settingsPrefs, key, sb.toString(), true);
	}
	
	public void incrementSuccTimes() {
		int succTimes=getSuccTimes();
        PrefsUtil.putInteger(settingsPrefs, "succTimes", succTimes + 1, true);
    }

}
