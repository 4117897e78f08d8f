/*
 * Pairs a city's id with its display name; CityAdapter shows only the name in each row.
 */
package com.cn.zalnolix.jvlebao.bean.bean_user;

/**
 * 城市: one entry of the city list.
 */
public class CityBean {

	private String city_id;
	private String name;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
