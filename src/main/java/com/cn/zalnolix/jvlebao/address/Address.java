/*
 * Holds request addresses as constants. The last group (USER_URL and the Passport and datas paths)
 * are relative paths with no host, unlike the full URLs above, so callers must join them to a base
 * such as serviceAPI.
 */
package com.cn.zalnolix.jvlebao.address;

public class Address {
    //正式
    public static final String serviceAPI = "http://api.example/app/";
    //主频道
    public static final String MAIN_TENEMENT_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//楼盘
    /**
     * All eight main-channel constants hold the same full URL, so a request made with any of them
     * gets the same reply.
     */
    public static final String MAIN_HEALTH_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//健康
    public static final String MAIN_CITY_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//同城
    public static final String MAIN_ALLIANCE_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//联盟
    public static final String MAIN_ONLINE_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//在线购物
    public static final String MAIN_HOUSEHOLD_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//到家服务
    public static final String MAIN_RIM_SERVICE_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//周边服务
    public static final String MAIN_MORE_URL = "http://www.imooc.com/api/teacher?type=4&num=30";//更多

    //其他
	public static final String HOME_URL = "http://www.imooc.com/api/teacher?type=4&num=30";
    /**
     * Same address as HOME_URL; DiscoverFragment requests DISCOVER_URL when its view is built.
     */
    public static final String TENEMENT_URL = "http://www.imooc.com/api/teacher?type=4&num=30";
    public static final String DISCOVER_URL = "http://www.imooc.com/api/teacher?type=4&num=30";
    /**
     * Relative path with no host, unlike the full URLs above it.
     */
    public static final String USER_URL = "mcenter/member.html";//用户
    //注册、登录、退出接口
    public static final String USERREGISTER = "Passport/login.html";
    public static final String USERLOGIN = "Passport/register.html";
    public static final String USEREXIT = "Passport/logout.html";
    public static final String USERCLAUSE = "datas/agreement.html";//用户条款

}
