/*
 * Oxygen tiers, each with a level number, a duration and a price; getByLevel maps a stored level
 * number back to its tier.
 */
package cn.lorrolix.dive.entity;

public enum O2Level {
	lv1(1,15,1100),
	lv2(2,16,1200),
	lv3(3,17,1300),
	lv4(4,18,1400),
	lv5(5,19,1600),
	lv6(6,20,2000),
	lv7(7,21,3500),
	lv8(8,22,3000),
	lv9(9,23,4000),
	lv10(10,24,5000),
	lv11(11,25,6000),
	lv12(12,26,7000),
	lv13(13,27,8000),
	lv14(14,28,9000),
	lv15(15,29,10000),
	lv16(16,30,12000),
	lv17(17,31,14000),
	lv18(18,32,16000),
	lv19(19,33,18000),
	lv20(20,34,20000),
	lv21(21,35,22000),
	lv22(22,36,24000),
	lv23(23,37,26000),
	lv24(24,38,28000),
	lv25(25,39,30000),
	lv26(26,40,32000);
	
	
	public int level;
	/**
	 * In every row the duration is the level plus 14, e.g. lv1 has 15 and lv26 has 40.
	 */
	public int duration;
	public int price;
	
	private O2Level(int level, int duration, int price){
		this.level = level; 
		this.duration = duration;
		this.price = price;
	}
	
	public static O2Level getByLevel(int level){
		for(O2Level item : values()){
			if(item.level == level){
				return item;
			}
		}
		// Any level outside 1 to 26, such as 0 or 27, falls back to lv1 rather than null.
		return lv1;
	}
	
}
