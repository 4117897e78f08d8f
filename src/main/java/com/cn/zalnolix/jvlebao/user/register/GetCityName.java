/*
 * First step of choosing a location: gets the list of cities from a fixed endpoint, shows them in
 * a list, and on a tap passes the chosen city's id and name to GetCommunityName. The list shown on
 * screen is the same ArrayList that CityAdapter holds, so new data is copied into it in place and
 * the adapter is told it changed. onCreate sets up the adapter before sending the request, because
 * the response handler uses that adapter.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.bean.bean_user.CityBean;
import com.cn.zalnolix.jvlebao.user.user_adapter.CityAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 获取城市名字！！
 */
public class GetCityName extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

    //请求城市名字地址
    private static final String CITYNAME = "http://api.example/app/datas/citys2";
    /**
     * Shared with CityAdapter as its backing list; it is changed only through clear and addAll,
     * never reassigned, so the adapter keeps seeing the current data.
     */
    private ArrayList<CityBean> cityBeansList = new ArrayList<>();
    private TextView mTitle;
    private ListView mCityListView;
    private CityAdapter cityAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_get_city);
        initView();
        initEvent();
        // Runs after initView because the response handler calls cityAdapter.notifyDataSetChanged.
        getCityName();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("选择所在城市");
        mCityListView = (ListView) findViewById(R.id.user_get_city);
        //绑定适配器
        cityAdapter = new CityAdapter(cityBeansList, getApplicationContext());
        mCityListView.setAdapter(cityAdapter);
    }
    private void initEvent() {
        mTitle.setOnClickListener(this);
        mCityListView.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View view) {

    }

    private void getCityName() {
        RequestParams params =new RequestParams(CITYNAME);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                jsonDatas(result);
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Only shows a toast; no new request is sent, so the list stays empty until the
                // screen is opened again.
                Toast.makeText(GetCityName.this, "重新请求", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
            //数据解析
            private void jsonDatas(String result) {
                if (result ==null){
                    Toast.makeText(GetCityName.this, "请求数据为空", Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // Entries are collected in a separate list, so a parse failure partway
                        // through leaves the displayed cities unchanged.
                        ArrayList<CityBean> cityList =new ArrayList<CityBean>();
                        // The body must be a top-level array of objects, each with "city_id" and
                        // "name". For example, [{"city_id":"3","name":"A"}] yields one CityBean.
                        // One entry missing a field throws and discards the whole batch.
                        JSONArray cityjsonArray =new JSONArray(result);
                        for (int i=0;i<cityjsonArray.length();i++){
                            CityBean cityBean=new CityBean();
                            JSONObject object =cityjsonArray.getJSONObject(i);
                            String city_id=object.getString("city_id");
                            String city_name=object.getString("name");
                            cityBean.setName(city_name);
                            cityBean.setCity_id(city_id);
                            cityList.add(cityBean);
                            Log.e("cityList",cityList.get(i).getName()+"");
                        }

                        if (cityList !=null) {
                            // Replaces the old contents rather than appending, so a repeated
                            // response does not create duplicates.
                            cityBeansList.clear();
                            cityBeansList.addAll(cityList);
                            cityAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes cityBeansList, which is the list the adapter shows, in the same order.
        CityBean cityBean= cityBeansList.get(position);
        String city_id =cityBean.getCity_id();
        String city_name =cityBean.getName();
        Intent intent =new Intent();
        intent.setClass(getApplicationContext(),GetCommunityName.class);
        intent.putExtra("city_name",city_name);
        intent.putExtra("city_id",city_id);
        startActivity(intent);
        // Finishing means Back from the community screen skips past this city list.
        finish();
    }
}
