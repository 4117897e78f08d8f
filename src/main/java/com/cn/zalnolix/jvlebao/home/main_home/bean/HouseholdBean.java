package com.cn.zalnolix.jvlebao.home.main_home.bean;

/**
 * 到家服务: one entry of the household pager and list.
 */
public class HouseholdBean {

	private String photo;
	private String title;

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

}
