/*
 * Store products, each with a product id, an image path, a count, an original and a current price,
 * and popular and best flags. Entries built with a single price have both prices equal.
 */
package cn.lorrolix.entities;

public enum BuyCoinType {
	
	coins1("choosepuzzle_coins1", "interface/coins1", 10, 0.99f,false,false)
	,coins2("choosepuzzle_coins2", "interface/coins2", 56, 4.99f,false,false)
	,coins3("choosepuzzle_coins3", "interface/coins3", 120, 9.99f,true,false)
	,coins4("choosepuzzle_coins4", "interface/coins4", 388, 19.99f,false,false)
	,weekly("choosepuzzle_weekly", "interface/coins1", 10, 4.99f,1.99f,false,false)
	,monthly("choosepuzzle_monthly", "interface/coins1", 120, 9.99f,4.99f,false,false)
	,yearly("choosepuzzle_yearly", "interface/coins1", 500, 29.99f,19.99f,false,false)
	,removeAd("choosepuzzle_noads", "interface/coins1", 200, 4.99f,false,false)

	,beginnerPack("choosepuzzle_beginner_pack", "interface/coins1", 58, 1.99f,false,false)

	;
	

	public String produceId;
	public String imageName;
	public int count;
	public float origPrice;
	public float price;
	public boolean popular;
	public boolean best;
	
	/**
	 * origPrice and price may differ: weekly has an origPrice of 4.99 and a price of 1.99, and
	 * yearly has 29.99 and 19.99.
	 */
	BuyCoinType(String produceId,String imageName,int count,float origPrice, float price,boolean popular,boolean best){
		this.produceId = produceId;
		this.imageName = imageName;
		this.count = count;
		this.origPrice = origPrice;
		this.price = price;
		this.popular = popular;
		this.best = best;
	}
	
	/**
	 * The single-price form passes price twice, so origPrice equals price, as with coins1, which
	 * has 0.99 for both.
	 */
	BuyCoinType(String produceId,String imageName,int count,float price, boolean popular,boolean best){
		this(produceId, imageName, count, price, price, popular, best);
	}
}
