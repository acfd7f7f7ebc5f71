package cn.lorrolix.dive.entity;

/**
 * Kinds of item met during a dive.
 */
public enum ItemType {
	dangerous,//危险物品
	collect,//收集物品
	o2Cylinder,//补充氧气的氧气瓶
	shield//护盾
}
