/*
 * Data holder for a city and community record plus a list of TuanBeanInfo items. It has six string
 * fields and one list, each with a plain getter and setter. setTuan keeps the caller's ArrayList
 * itself, and getTuan returns that same object, so changes made through either are seen by both.
 */
package com.cn.zalnolix.jvlebao.bean.bean_home;

import java.util.ArrayList;

public class UserTuanBean {

	private String city_name;
	private String city_id;
	private String ad;
	private String community_status;
	private String community_name;
	private String community_notice;

	/**
	 * Stays null until setTuan is called, so getTuan returns null before then and callers must
	 * check before iterating.
	 */
	private ArrayList<TuanBeanInfo> tuan;

	@Override
	public String toString() {
		// ArrayList.toString prints each element's toString; an unset list prints as "null".
		return "UserTuanBean [city_name=" + city_name + ", city_id=" + city_id + ", ad=" + ad + ", community_status="
				+ community_status + ", community_name=" + community_name + ", community_notice=" + community_notice
				+ ", tuan=" + tuan + "]";
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public String getCommunity_status() {
		return community_status;
	}

	public void setCommunity_status(String community_status) {
		this.community_status = community_status;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getCommunity_notice() {
		return community_notice;
	}

	public void setCommunity_notice(String community_notice) {
		this.community_notice = community_notice;
	}

	public ArrayList<TuanBeanInfo> getTuan() {
		return tuan;
	}

	public void setTuan(ArrayList<TuanBeanInfo> tuan) {
		this.tuan = tuan;
	}

}
