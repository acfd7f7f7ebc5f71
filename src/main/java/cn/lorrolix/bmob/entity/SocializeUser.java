/*
 * Holds one player's social profile and game statistics as a plain bean, and every field is read
 * and written only through its getter and setter. The boxed numeric fields start as null until
 * set. The gender and channel constants name the values for gender and channalCode, and compareTo
 * orders players by totalLevels from highest to lowest.
 */
package cn.lorrolix.bmob.entity;

public class SocializeUser {
	private String displayName;
	/**
	 * Compare with GENDER_MALE, GENDER_FEMALE or GENDER_UNKNOWN; as a boxed Integer it is also
	 * null until set.
	 */
	private Integer gender;
	private String headPicFileName;
	private String username;

	/**
	 * Holds one of the CHANNAL_* string codes, which also include "3" for Apple; compare with
	 * equals, not ==.
	 */
	private String channalCode;// 1 fb, 2 google

	/**
	 * compareTo unboxes this value, so a user whose totalLevels is null cannot be compared.
	 */
	private Integer totalLevels; // 按照累积通关关卡数排列
	private Integer star;
	private Integer prestige;
	private Integer basicLevels;
	private Integer masterLevels;
	private Integer crack;
	private String country; 
	private String restaurantName;  
	private Long coin;
	private Long cash;
	private Integer vip; 
	private Integer removeAd;    // 是否去广告
	private Integer tripleStar;
	private Integer tripleLevels;

	/**
	 * totalTimes, failTimes and succTimes are set independently; nothing in this class keeps
	 * totalTimes equal to the sum of the other two.
	 */
	private Integer totalTimes; 
	private Integer failTimes; 
	private Integer succTimes;  
	
	private Integer beginnerPack;
	
	private Long score;                  // 个人所得的积分   
	private String onlineTime;
	private String channalUserId;

	private String objectId;

	private Integer specialCups;

	private Integer dailyCups;
	private Integer divePrestige;
	private Integer pkPrestige;

	/**
	 * These are plain ints, so comparing one with the Integer gender field unboxes gender and
	 * throws NullPointerException when gender is null.
	 */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_UNKNOWN = -1;

	/**
	 * The codes are strings to match the String type of channalCode.
	 */
	public static final String CHANNAL_FACEBOOK = "1";
	public static final String CHANNAL_GOOGLE = "2";
	public static final String CHANNAL_APPLE = "3";

	/**
	 * Returns a positive value when o has more total levels than this user, so an ascending sort
	 * that uses it puts the user with the most levels first. For example, this=5 and o=8 gives
	 * 8-5=3, which places this after o. Both totals are unboxed, so a null on either side throws
	 * NullPointerException. The class does not declare Comparable, so sorting code must call this
	 * method itself, for example through a Comparator lambda.
	 */
	public int compareTo(SocializeUser o) {
		return o.getTotalLevels() - this.getTotalLevels();
	}

	public Integer getBasicLevels() {
		return basicLevels;
	}

	public Integer getBeginnerPack() {
		return beginnerPack;
	}

	public Long getCash() {
		return cash;
	}

	public String getChannalCode() {
		return channalCode;
	}

	public String getChannalUserId() {
		return channalUserId;
	}

	public Long getCoin() {
		return coin;
	}

	public String getCountry() {
		return country;
	}

	public Integer getCrack() {
		return crack;
	}

	public Integer getDailyCups() {
		return dailyCups;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getDivePrestige() {
		return divePrestige;
	}

	public Integer getFailTimes() {
		return failTimes;
	}

	public Integer getGender() {
		return gender;
	}

	public String getHeadPicFileName() {
		return headPicFileName;
	}

	public Integer getMasterLevels() {
		return masterLevels;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public Integer getPkPrestige() {
		return pkPrestige;
	}

	public Integer getPrestige() { 
		return prestige;
	}

	public Integer getRemoveAd() {
		return removeAd;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public Long getScore() {
		return score;
	}

	public Integer getSpecialCups() {
		return specialCups;
	}

	public Integer getStar() {
		return star;
	}

	public Integer getSuccTimes() {
		return succTimes;
	}

	public Integer getTotalLevels() {
		return totalLevels;
	}

	public Integer getTotalTimes() {
		return totalTimes;
	}

	public Integer getTripleLevels() {
		return tripleLevels;
	}

	public Integer getTripleStar() {
		return tripleStar;
	}

	public String getUsername() {
		return username;
	}

	public Integer getVip() {
		return vip;
	}

	public void setBasicLevels(Integer basicLevels) {
		this.basicLevels = basicLevels;
	}

	public void setBeginnerPack(Integer beginnerPack) {
		this.beginnerPack = beginnerPack;
	}

	public void setCash(Long cash) {
		this.cash = cash;
	}

	public void setChannalCode(String channalCode) {
		this.channalCode = channalCode;
	}

	public void setChannalUserId(String channalUserId) {
		this.channalUserId = channalUserId;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCrack(Integer crack) {
		this.crack = crack;
	}

	public void setDailyCups(Integer dailyCups) {
		this.dailyCups = dailyCups;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDivePrestige(Integer divePrestige) {
		this.divePrestige = divePrestige;
	}

	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setHeadPicFileName(String headPicFileName) {
		this.headPicFileName = headPicFileName;
	}

	public void setMasterLevels(Integer masterLevels) {
		this.masterLevels = masterLevels;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setPkPrestige(Integer pkPrestige) {
		this.pkPrestige = pkPrestige;
	}

	public void setPrestige(Integer prestige) {
		this.prestige = prestige;
	}

	public void setRemoveAd(Integer removeAd) {
		this.removeAd = removeAd;
	}

	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public void setSpecialCups(Integer specialCups) {
		this.specialCups = specialCups;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}

	public void setTotalLevels(Integer totalLevels) {
		this.totalLevels = totalLevels;
	}

	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}

	public void setTripleLevels(Integer tripleLevels) {
		this.tripleLevels = tripleLevels;
	}

	public void setTripleStar(Integer tripleStar) {
		this.tripleStar = tripleStar;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}
}
