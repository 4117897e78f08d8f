/*
 * Pairs a community's id with its display name; CommunityAdapter shows only the name in each row.
 */
package com.cn.zalnolix.jvlebao.bean.bean_user;

/**
 * 小区: one community of the chosen city.
 */
public class CommunityBean {

	private String community_id;
	private String name;

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
