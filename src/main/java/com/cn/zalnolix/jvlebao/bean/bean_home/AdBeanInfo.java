package com.cn.zalnolix.jvlebao.bean.bean_home;

/**
 * 广告信息: one page of the home ad pager.
 */
public class AdBeanInfo {

	/**
	 * Kept as the reply gives it, and null until setPhoto is called.
	 */
	private String photo;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
