/*
 * Cash packs that pair a product id with a count and an integer price, e.g. cash2 gives a count of
 * 110000 for a price of 10.
 */
package cn.lorrolix.entities;

public enum BuyCashType {
	
	cash1("cash1",10000,1), 
	cash2("cash2",110000,10), 
	cash3("cash3",600000,50), 
	cash4("cash4",1400000,100);

	public String produceId;
	public int count;
	public int price;
	
	BuyCashType(String produceId,int count,int price){
		this.produceId = produceId;
		this.count = count;
		this.price = price;
	}
}
