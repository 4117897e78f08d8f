/*
 * Holds one group-buy offer from the home reply as strings, plus count_down as an int of seconds
 * left. The fields are filled through setters; title, photo, both prices and count_down are also
 * read back through getters.
 */
package com.cn.zalnolix.jvlebao.bean.bean_home;

/**
 * 团购信息: one group-buy offer of the home reply.
 */
public class TuanBeanInfo {

	private String tuan_id;
	private String photo;
	private String title;
	private String price;
	private String tuan_price;
	private String end_date;
	/**
	 * Seconds left until end_date, as the server counted them.
	 */
	private int count_down;

	public void setTuan_id(String tuan_id) {
		this.tuan_id = tuan_id;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTuan_price() {
		return tuan_price;
	}

	public void setTuan_price(String tuan_price) {
		this.tuan_price = tuan_price;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getCount_down() {
		return count_down;
	}

	public void setCount_down(int count_down) {
		this.count_down = count_down;
	}

}
