/*
 * Cash packs with the same ids and prices as BuyCashType but one tenth of its counts, e.g. cash1
 * gives 1000 for 1.
 */
package cn.lorrolix.entities;

public enum BuyDiveCashType {
	
	cash1("cash1",1000,1), 
	cash2("cash2",11000,10), 
	cash3("cash3",60000,50), 
	cash4("cash4",140000,100);

	public String produceId;
	public int count;
	public int price;
	
	BuyDiveCashType(String produceId,int count,int price){
		this.produceId = produceId;
		this.count = count;
		this.price = price;
	}
}
