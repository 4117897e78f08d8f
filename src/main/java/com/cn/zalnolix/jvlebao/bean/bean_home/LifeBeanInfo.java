/*
 * Plain data holder for one life-information entry: six string fields with getters and setters and
 * no checks, so each field stays null until it is set. The dates and the is_shop flag are also
 * kept as raw strings.
 */
package com.cn.zalnolix.jvlebao.bean.bean_home;

/**
 * 生活信息
 *
 */
public class LifeBeanInfo {

	private String life_id;
	private String title;
	/**
	 * Stored as text; nothing here turns it into a boolean.
	 */
	private String is_shop;
	private String photo;
	private String top_date;
	private String urgent_date;

	@Override
	public String toString() {
		// The printed label is TuanLifeInfo, not the class name, so log lines from this object
		// show that label.
		return "TuanLifeInfo [life_id=" + life_id + ", title=" + title + ", is_shop=" + is_shop + ", photo=" + photo
				+ ", top_date=" + top_date + ", urgent_date=" + urgent_date + "]";
	}

	public String getLife_id() {
		return life_id;
	}

	public void setLife_id(String life_id) {
		this.life_id = life_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIs_shop() {
		return is_shop;
	}

	public void setIs_shop(String is_shop) {
		this.is_shop = is_shop;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTop_date() {
		return top_date;
	}

	public void setTop_date(String top_date) {
		this.top_date = top_date;
	}

	public String getUrgent_date() {
		return urgent_date;
	}

	public void setUrgent_date(String urgent_date) {
		this.urgent_date = urgent_date;
	}

}
