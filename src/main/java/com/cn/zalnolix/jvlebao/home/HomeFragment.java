/*
 * Builds the home tab: an auto-scrolling ad banner with indicator dots, four group-buy tiles with
 * prices and countdown timers, a list of local listings, and shortcut icons that open other
 * screens. onCreateView finds the views and binds adapters to three lists made in the constructor.
 * One GET request then fills those lists from a JSON object with tuan, life and ad arrays. The
 * same list objects stay bound, so each response clears and refills them and then notifies the
 * adapter. A Handler advances the banner every two seconds while isRunning is true, and
 * onPageSelected keeps the dot for the shown page enabled.
 */
package com.cn.zalnolix.jvlebao.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.bean.bean_home.AdBeanInfo;
import com.cn.zalnolix.jvlebao.bean.bean_home.LifeBeanInfo;
import com.cn.zalnolix.jvlebao.bean.bean_home.TuanBeanInfo;
import com.cn.zalnolix.jvlebao.coustom.MyListView;
import com.cn.zalnolix.jvlebao.coustom.RushBuyCountDownTimerView;
import com.cn.zalnolix.jvlebao.home.home_adapter.HomeViewPagerAdapter;
import com.cn.zalnolix.jvlebao.home.home_adapter.LifeAdapter;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Alliance;
import com.cn.zalnolix.jvlebao.home.main_home.Main_City_Wide;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Health;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Household;
import com.cn.zalnolix.jvlebao.home.main_home.Main_More;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Online;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Rim_Service;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Tenement;
import com.cn.zalnolix.jvlebao.user.register.GetCityName;
import com.cn.zalnolix.jvlebao.utils.GetScreenSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the single click listener for the shortcut icons, the group-buy tiles and the city name,
 * and as the banner's page-change listener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView mTitle;
    private LinearLayout mTuanAllInput;
    private LinearLayout mTuanFoodOne;
    private LinearLayout mTuanFoodTow;
    private LinearLayout mTuanFoodThree;
    private LinearLayout mTuanFoodFour;
    private TextView mCity_name;
    private ImageView main_tenement;
    private ImageView main_alliance;
    private ImageView main_city_wide;
    private ImageView main_online;
    private ImageView main_health;
    private ImageView main_household;
    private ImageView main_rim;
    private ImageView main_more;

    private ImageView mtuanImageOne;
    private ImageView mtuanImageTow;
    private ImageView mtuanImageThree;
    private ImageView mtuanImageFour;

    private RushBuyCountDownTimerView timerViewOne;
    private RushBuyCountDownTimerView timerViewTow;
    private RushBuyCountDownTimerView timerViewThree;
    private RushBuyCountDownTimerView timerViewFour;

    private TextView mTuanPriceOne;
    private TextView mTuanPriceTow;
    private TextView mTuanPriceThree;
    private TextView mTuanPriceFour;

    private TextView mTuanSaleOne;
    private TextView mTuanSaleTow;
    private TextView mTuanSaleThree;
    private TextView mTuanSaleFour;

    private TextView mTuanDescribeOne;
    private TextView mTuanDescribeTow;
    private TextView mTuanDescribeThree;
    private TextView mTuanDescribeFour;

    /**
     * Created once in the constructor and handed to the adapters, so responses refill these same
     * objects instead of replacing them; assigning a new list would leave an adapter showing stale
     * data.
     */
    private ArrayList<TuanBeanInfo> tuanList;
    private ArrayList<LifeBeanInfo> lifeList;
    private ArrayList<AdBeanInfo> adList;

    private LifeAdapter lifeAdapter;
    private MyListView myListView;
    /**
     * City name saved in the isRegister preferences; an empty value shows the placeholder text
     * instead.
     */
    private String city_name = null;

    private RequestParams url;
    /**
     * Built in setUserVisibleHint and shown by initData, so it must exist before onCreateView runs
     * initData.
     */
    private ProgressDialog mDialog;

    /**
     * Each time the fragment becomes visible, a new non-cancellable loading dialog is built but
     * not shown; initData shows it and the request callbacks dismiss it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setCancelable(false);
            mDialog.setMessage("加载中。。。");
        }
    }

    /**
     * The three lists exist before any view does, so initView can hand them to the adapters and
     * the response handler can refill them.
     */
    public HomeFragment() {
        tuanList = new ArrayList<>();
        lifeList = new ArrayList<>();
        adList = new ArrayList<>();
    }

    /**
     * Order matters: initView finds the views and creates the adapters that initEvent and initData
     * use, and initData starts the request whose callback writes into those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        initView(view);
        initEvent();
        initData();
        return view;
    }

    /**
     * Ends the auto-scroll loop with the view; initView starts it again with the next one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRunning = false;
        handler.removeMessages(DONE);
    }

    /**
     * Every registered view goes to onClick, which picks the target screen by view id.
     */
    private void initEvent() {
        mCity_name.setOnClickListener(this);
        main_tenement.setOnClickListener(this);
        main_rim.setOnClickListener(this);
        main_household.setOnClickListener(this);
        main_health.setOnClickListener(this);
        main_online.setOnClickListener(this);
        main_city_wide.setOnClickListener(this);
        main_alliance.setOnClickListener(this);
        main_more.setOnClickListener(this);
        mTuanAllInput.setOnClickListener(this);
        mTuanFoodOne.setOnClickListener(this);
        mTuanFoodTow.setOnClickListener(this);
        mTuanFoodThree.setOnClickListener(this);
        mTuanFoodFour.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
    }

    private int screenWidth;
    private ViewGroup adLayout;
    /**
     * Holds only the most recently created dot; the dots themselves are reached through adLayout
     * by index.
     */
    private ImageView dotView;
    /**
     * Index in adLayout of the dot that is currently enabled; it starts at 0, matching the dot
     * addPoints enables first.
     */
    private int lastPointPosition;
    private ViewPager mViewPager;


    private HomeViewPagerAdapter homeViewPagerAdapter;

    /**
     * Besides finding views, this starts the banner loop and binds the adapters while their lists
     * are still empty; the lists fill later, when the response arrives.
     */
    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.frg_title);
        mTitle.setText("首页");
        adLayout = (ViewGroup) view.findViewById(R.id.dotLayout);
        mCity_name = (TextView) view.findViewById(R.id.home_community_name);
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        mViewPager = (ViewPager) view.findViewById(R.id.home_view_pager);
        // Keeps up to three pages on each side of the current one alive, so banner pages are not
        // rebuilt while auto-scrolling.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        // The first tick is queued two seconds out; handleMessage keeps queuing the next one while
        // isRunning stays true.
        isRunning = true;
        handler.sendEmptyMessageDelayed(DONE, 2000);
        // The pager is made half as tall as the screen is wide, for example 540 pixels on a
        // 1080-pixel-wide screen, giving a 2:1 banner.
        ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
        lp.height = new GetScreenSize(getActivity()).getScreenWidth() / 2;
        mViewPager.setLayoutParams(lp);
        // The adapter holds adList itself, which is still empty here; the response refills it and
        // calls notifyDataSetChanged.
        homeViewPagerAdapter = new HomeViewPagerAdapter(adList, getActivity());
        mViewPager.setAdapter(homeViewPagerAdapter);
        mTuanAllInput = (LinearLayout) view.findViewById(R.id.tuan_all_input);

        // Reads the key city_name from the private isRegister preferences with an empty default,
        // so a missing entry takes the placeholder branch below.
        city_name = getActivity().getSharedPreferences("isRegister", getActivity().MODE_PRIVATE).getString("city_name", "");
        if (!TextUtils.isEmpty(city_name) && city_name != null) {
            mCity_name.setText(city_name);
        } else {
            mCity_name.setText("城市名为空");
        }

        main_tenement = (ImageView) view.findViewById(R.id.main_tenement);
        main_rim = (ImageView) view.findViewById(R.id.main_rim);
        main_household = (ImageView) view.findViewById(R.id.main_household);
        main_health = (ImageView) view.findViewById(R.id.main_health);
        main_online = (ImageView) view.findViewById(R.id.main_online);
        main_city_wide = (ImageView) view.findViewById(R.id.main_city_wide);
        main_alliance = (ImageView) view.findViewById(R.id.main_alliance);
        main_more = (ImageView) view.findViewById(R.id.main_more);

        timerViewOne = (RushBuyCountDownTimerView) view.findViewById(R.id.timerview_one);
        timerViewTow = (RushBuyCountDownTimerView) view.findViewById(R.id.timerview_tow);
        timerViewThree = (RushBuyCountDownTimerView) view.findViewById(R.id.timerview_three);
        timerViewFour = (RushBuyCountDownTimerView) view.findViewById(R.id.timerview_four);

        mTuanFoodOne = (LinearLayout) view.findViewById(R.id.tuan_food_one);
        mTuanFoodTow = (LinearLayout) view.findViewById(R.id.tuan_food_tow);
        mTuanFoodThree = (LinearLayout) view.findViewById(R.id.tuan_food_three);
        mTuanFoodFour = (LinearLayout) view.findViewById(R.id.tuan_food_four);

        mTuanPriceOne = (TextView) view.findViewById(R.id.tuan_price_one);
        mTuanPriceTow = (TextView) view.findViewById(R.id.tuan_price_tow);
        mTuanPriceThree = (TextView) view.findViewById(R.id.tuan_price_three);
        mTuanPriceFour = (TextView) view.findViewById(R.id.tuan_price_four);

        mTuanSaleOne = (TextView) view.findViewById(R.id.tuan_sale_one);
        mTuanSaleTow = (TextView) view.findViewById(R.id.tuan_sale_tow);
        mTuanSaleThree = (TextView) view.findViewById(R.id.tuan_sale_three);
        mTuanSaleFour = (TextView) view.findViewById(R.id.tuan_sale_four);

        mTuanDescribeOne = (TextView) view.findViewById(R.id.tuan_describe_one);
        mTuanDescribeTow = (TextView) view.findViewById(R.id.tuan_describe_tow);
        mTuanDescribeThree = (TextView) view.findViewById(R.id.tuan_describe_three);
        mTuanDescribeFour = (TextView) view.findViewById(R.id.tuan_describe_four);

        mtuanImageOne = (ImageView) view.findViewById(R.id.tuan_image_one);
        mtuanImageTow = (ImageView) view.findViewById(R.id.tuan_image_tow);
        mtuanImageThree = (ImageView) view.findViewById(R.id.tuan_image_three);
        mtuanImageFour = (ImageView) view.findViewById(R.id.tuan_image_four);

        myListView = (MyListView) view.findViewById(R.id.list_city_info);
        myListView.setFocusable(false);
        // The listings adapter is bound to lifeList, which the response handler clears and refills
        // before calling notifyDataSetChanged.
        lifeAdapter = new LifeAdapter(lifeList, getActivity());
        myListView.setAdapter(lifeAdapter);

    }

    /**
     * Adds one 20 by 20 pixel dot per ad to adLayout, in ad order, so child i of adLayout stands
     * for ad i; onPageSelected and lastPointPosition rely on that index match. Dots are appended
     * after any already present.
     */
    private void addPoints() {
        for (int i = 0; i < adList.size(); i++) {
            dotView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.rightMargin = 30;
            params.bottomMargin = 30;
            dotView.setLayoutParams(params);
            dotView.setPadding(10, 0, 0, 35);
            dotView.setBackgroundResource(R.drawable.point_bg);
            // Only the first dot starts enabled, matching lastPointPosition's initial 0 and the
            // pager's first page.
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                dotView.setEnabled(false);
            }
            adLayout.addView(dotView);
        }
    }

    /**
     * Shows the loading dialog and sends one GET for the home data; parsing and every view update
     * happen inside the callback below.
     */
    private void initData() {
        mDialog.show();
        url = new RequestParams("http://api.shop.example/app/index");
        x.http().get(url, new Callback.CommonCallback<String>() {
            // Parses the response in one pass: tuan, then life, then ad. Any missing key or wrong
            // type throws JSONException and stops the pass at that point. Sections after it keep
            // their old data, and onSuccess only prints the trace.
            private void jsonDatas(String jsonText) throws JSONException {

                mDialog.dismiss();
                if (jsonText != null && !TextUtils.isEmpty(jsonText)) {
                    ArrayList<TuanBeanInfo> tuanInfoList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(jsonText);
                    // These locals shadow the city_name field, so neither the field nor the city
                    // name view is changed by the response.
                    String city_name = jsonObject.getString("city_name");
                    String city_id = jsonObject.getString("city_id");
                    // Each tuan entry must carry tuan_id, photo, title, price, tuan_price,
                    // end_date and an integer count_down. The entries go into a fresh list, so
                    // tuanList only changes once the whole array has parsed.
                    JSONArray jsonArray = jsonObject.getJSONArray("tuan");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TuanBeanInfo tuanBeanInfo = new TuanBeanInfo();
                        JSONObject jsObject = jsonArray.getJSONObject(i);
                        String tuan_id = jsObject.getString("tuan_id");
                        String photo = jsObject.getString("photo");
                        String title = jsObject.getString("title");
                        String price = jsObject.getString("price");
                        String tuan_price = jsObject.getString("tuan_price");
                        String end_date = jsObject.getString("end_date");
                        int count_down = jsObject.getInt("count_down");
                        tuanBeanInfo.setTuan_id(tuan_id);
                        tuanBeanInfo.setPhoto(photo);
                        tuanBeanInfo.setTitle(title);
                        tuanBeanInfo.setPrice(price);
                        tuanBeanInfo.setTuan_price(tuan_price);
                        tuanBeanInfo.setEnd_date(end_date);
                        tuanBeanInfo.setCount_down(count_down);
                        tuanInfoList.add(tuanBeanInfo);
                    }
                    if (tuanInfoList.size() >= 4) {

                        // setDatas reads indices 0 to 3, so the four slots are filled from the
                        // first four "tuan" entries; with fewer the slots stay as they are.
                        tuanList.clear();
                        tuanList.addAll(tuanInfoList);
                        setDatas();
                    }
                    JSONArray jsonArrayLife = jsonObject.getJSONArray("life");
                    ArrayList<LifeBeanInfo> lifeBeanlist = new ArrayList<>();
                    for (int i = 0; i < jsonArrayLife.length(); i++) {
                        LifeBeanInfo info = new LifeBeanInfo();
                        JSONObject jsonObjectLife = jsonArrayLife.getJSONObject(i);
                        String life_id = jsonObjectLife.getString("life_id");
                        String photo = jsonObjectLife.getString("photo");
                        String title = jsonObjectLife.getString("title");
                        String is_shop = jsonObjectLife.getString("is_shop");
                        String top_date = jsonObjectLife.getString("top_date");
                        String urgent_date = jsonObjectLife.getString("urgent_date");
                        info.setLife_id(life_id);
                        info.setPhoto(photo);
                        info.setTitle(title);
                        info.setIs_shop(is_shop);
                        info.setTop_date(top_date);
                        info.setUrgent_date(urgent_date);
                        lifeBeanlist.add(info);
                    }
                    // The new listing list replaces the old one completely, even when the array is
                    // empty, and the adapter is told to redraw.
                    if (lifeBeanlist != null) {
                        lifeList.clear();
                        lifeList.addAll(lifeBeanlist);
                        lifeAdapter.notifyDataSetChanged();
                    }
                    // Only the photo field of each ad entry is read.
                    JSONArray jsonArrayAD = jsonObject.getJSONArray("ad");
                    ArrayList<AdBeanInfo> adBeanInfoList = new ArrayList<>();
                    for (int i = 0; i < jsonArrayAD.length(); i++) {
                        AdBeanInfo adBeanInfo = new AdBeanInfo();
                        JSONObject adObject = jsonArrayAD.getJSONObject(i);
                        String photo = adObject.getString("photo");
                        adBeanInfo.setPhoto(photo);
                        adBeanInfoList.add(adBeanInfo);
                    }
                    if (adBeanInfoList != null) {
                        adList.clear();
                        adList.addAll(adBeanInfoList);
                        homeViewPagerAdapter.notifyDataSetChanged();
                    }
                    // Dots are added after adList is refilled because addPoints makes one dot per
                    // entry in adList.
                    addPoints();
                } else {
                    Toast.makeText(getActivity(), "在线团购数据请求为空", Toast.LENGTH_SHORT).show();
                }
            }

            // An empty body only raises a toast; otherwise the body is parsed, and a JSONException
            // ends here as a printed stack trace rather than a crash.
            @Override
            public void onSuccess(String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    Log.e("数据请求成功", "Home数据请求成功");
                    try {
                        jsonDatas(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "请求接口为空", Toast.LENGTH_SHORT).show();
                }

            }

            // A failed or cancelled request changes no data; the tiles, listings and banner keep
            // what they showed before.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // the loading dialog cannot be cancelled by the user, so close it on every outcome
                mDialog.dismiss();
            }

            // Fills the four fixed tile slots from tuanList entries 0 to 3 with the photo, the
            // title, the struck-out price and the tuan_price, then starts the countdowns. It needs
            // at least four entries, which the caller checks.
            private void setDatas() {

                String priceOne = tuanList.get(0).getPrice();
                String priceTow = tuanList.get(1).getPrice();
                String priceThree = tuanList.get(2).getPrice();
                String priceFour = tuanList.get(3).getPrice();
                String saleOne = tuanList.get(0).getTuan_price();
                String saleTow = tuanList.get(1).getTuan_price();
                String saleThree = tuanList.get(2).getTuan_price();
                String saleFour = tuanList.get(3).getTuan_price();

                int sumOne = tuanList.get(0).getCount_down();
                int sumTow = tuanList.get(1).getCount_down();
                int sumThree = tuanList.get(2).getCount_down();
                int sumFour = tuanList.get(3).getCount_down();

                String describe_one = tuanList.get(0).getTitle();
                String describe_tow = tuanList.get(1).getTitle();
                String describe_three = tuanList.get(2).getTitle();
                String describe_four = tuanList.get(3).getTitle();

                x.image().bind(mtuanImageOne, tuanList.get(0).getPhoto(), MyApplication.options);
                x.image().bind(mtuanImageTow, tuanList.get(1).getPhoto(), MyApplication.options);
                x.image().bind(mtuanImageThree, tuanList.get(2).getPhoto(), MyApplication.options);
                x.image().bind(mtuanImageFour, tuanList.get(3).getPhoto(), MyApplication.options);

                mTuanDescribeOne.setText(describe_one);
                mTuanDescribeTow.setText(describe_tow);
                mTuanDescribeThree.setText(describe_three);
                mTuanDescribeFour.setText(describe_four);


                // price is shown crossed out. setFlags replaces the whole flag set of each view's
                // paint with the strike-through flag alone.
                mTuanPriceOne.setText("￥" + priceOne);
                mTuanPriceOne.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTuanPriceTow.setText("￥" + priceTow);
                mTuanPriceTow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTuanPriceThree.setText("￥" + priceThree);
                mTuanPriceThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTuanPriceFour.setText("￥" + priceFour);
                mTuanPriceFour.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                // tuan_price is shown without strike-through, with the same ¥ prefix.
                mTuanSaleOne.setText("￥" + saleOne);
                mTuanSaleTow.setText("￥" + saleTow);
                mTuanSaleThree.setText("￥" + saleThree);
                mTuanSaleFour.setText("￥" + saleFour);

                countDown(sumOne, sumTow, sumThree, sumFour);

            }

            // For each slot, loads the entry's count_down into its timer view with addTime, then
            // calls countDown and start in that order.
            private void countDown(int sumOne, int sumTow, int sumThree, int sumFour) {

                timerViewOne.addTime(sumOne);
                // Only the first slot uses the countDown result: when it is true, countDown is
                // called a second time and that result is shown in a toast.
                if (timerViewOne.countDown()) {
                    Toast.makeText(getActivity(), timerViewOne.countDown()+"", Toast.LENGTH_SHORT).show();
                }
                timerViewOne.start();

                timerViewTow.addTime(sumTow);
                timerViewTow.countDown();
                timerViewTow.start();

                timerViewThree.addTime(sumThree);
                timerViewThree.countDown();
                timerViewThree.start();

                timerViewFour.addTime(sumFour);
                timerViewFour.countDown();
                timerViewFour.start();


            }
        });
    }

    /**
     * Each id maps to one activity; the group-buy icon, the see-all row and all four tiles share
     * the Main_Online target.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tenement:
                frgIntentAct(Main_Tenement.class);
                break;
            case R.id.main_rim:
                frgIntentAct(Main_Rim_Service.class);
                break;
            case R.id.main_household:
                frgIntentAct(Main_Household.class);
                break;
            case R.id.main_health:
                frgIntentAct(Main_Health.class);
                break;
            case R.id.main_online:
            case R.id.tuan_all_input:
            case R.id.tuan_food_one:
            case R.id.tuan_food_tow:
            case R.id.tuan_food_three:
            case R.id.tuan_food_four:
                frgIntentAct(Main_Online.class);
                break;
            case R.id.main_city_wide:
                frgIntentAct(Main_City_Wide.class);
                break;
            case R.id.main_alliance:
                frgIntentAct(Main_Alliance.class);
                break;
            case R.id.main_more:
                frgIntentAct(Main_More.class);
                break;
            // Tapping the city name opens GetCityName and finishes the host activity, so the host
            // is no longer on the back stack when that screen closes.
            case R.id.home_community_name:
                frgIntentAct(GetCityName.class);
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    /**
     * Starts the given activity from the host activity's context; the fragment must be attached,
     * since getActivity is used directly.
     */
    private void frgIntentAct(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the enabled state from the previous dot to the dot for this page. position is reduced
     * modulo the ad count. For example, with 3 ads position 4 maps to dot 1: that dot is enabled,
     * the dot at lastPointPosition is disabled, and 1 becomes the new lastPointPosition. It needs
     * at least one ad, since the modulo divides by adList.size().
     */
    @Override
    public void onPageSelected(int position) {

        int i = position % adList.size();
        adLayout.getChildAt(i).setEnabled(true);
        adLayout.getChildAt(lastPointPosition).setEnabled(false);
        lastPointPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * DONE is the only message code the handler posts or removes; handleMessage does not read
     * msg.what.
     */
    protected final int DONE = 0;
    protected boolean isRunning = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; each message advances the banner by one page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 设置自动滚动的时间，并且切换图片
            if (mViewPager.getCurrentItem() + 1 != adList.size()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            } else {
                // Reached when the current page is the last ad, so with 3 ads the order runs 0, 1,
                // 2, 0, 1 and so on.
                mViewPager.setCurrentItem(0);
            }
            // The loop continues only while isRunning is true; onDestroyView sets it to false
            // and drops the pending tick.
            if (isRunning) {
                // Re-queues the next tick two seconds out, giving a steady two-second page
                // interval.
                handler.sendEmptyMessageDelayed(DONE, 2000);
            }
        }
    };
}
