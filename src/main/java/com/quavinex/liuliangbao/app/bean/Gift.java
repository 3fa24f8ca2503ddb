/*
 * Holds one gift that points can be exchanged for: its id, its title, what it costs, and the
 * condition and notice texts the detail screen shows.
 */
package com.quavinex.liuliangbao.app.bean;

/**
 * 礼品
 */
public class Gift {
	private int id;
	private String title;
	/**
	 * Cost in points: GiftTest lists a gift as "需500", and exchanging it takes a balance of 600
	 * down to 100.
	 */
	private int money;
	private String condition;
	private String notice;
	/**
	 * Has a setter but no getter, so this value can be written but never read back through this
	 * class.
	 */
	private int upMoney;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setUpMoney(int upMoney) {
		this.upMoney = upMoney;
	}
}
