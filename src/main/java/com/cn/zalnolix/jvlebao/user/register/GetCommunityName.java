/*
 * Second step of choosing a location: takes city_name and city_id from the starting intent,
 * requests that city's communities, and lists them under the city name. A tap on a community
 * starts UserInfo with the community id and the city id and name, then finishes. When the server
 * replies with a status other than 200, a dialog appears, and either of its buttons reopens
 * GetCityName so the user can pick another city.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.bean.bean_user.CommunityBean;
import com.cn.zalnolix.jvlebao.user.user_adapter.CommunityAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 获取小区名字！
 */
public class GetCommunityName extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mTitle;
    private TextView mCityName;
    private String city_name;
    /**
     * Read from the "city_id" extra in initView and sent with the community request; it is null if
     * the extra is absent.
     */
    private String city_id;
    private String community_name;
    /**
     * Parsing overwrites these two fields with each entry in turn, and onItemClick sets them again
     * from the tapped row; only the tapped community_id is forwarded.
     */
    private String community_id;
    private CommunityAdapter communityAdapter;
    private ListView communityListView;

    //设置dialog。在没有获取小区数据的时候出现
    private AlertDialog.Builder alertDialog;
    /**
     * Backing list handed to CommunityAdapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    private ArrayList<CommunityBean> comList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_get_community);
        initView();
        initEvent();
        // Runs last because the request needs city_id, which initView reads from the intent, and
        // the response needs the adapter that initView creates.
        initDatas();
    }

    private void initDatas() {

        //解析网络数据接口
        RequestParams params = new RequestParams("http://api.example/app/datas/community");
        params.addBodyParameter("city_id", city_id);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body only shows a toast, and the list stays empty.
                if (TextUtils.isEmpty(result) || result ==null){
                    Toast.makeText(getApplicationContext(), "没有请求数据。", Toast.LENGTH_SHORT).show();
                }else {
                    Log.e("请求到的小区名",result);
                    jsonDatas(result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), "重新请求数据", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            private void jsonDatas(String result) {
                try {
                    JSONObject replyObject = new JSONObject(result);
                    // Expects {"status":200,"community":[{"name":...,"community_id":...}]}. For
                    // example, one entry {"name":"B","community_id":"7"} produces one row labelled
                    // B. A missing field throws, and the catch leaves the list unchanged.
                    int status = replyObject.getInt("status");
                    if (status == 200) {
                        JSONArray communityArray = replyObject.getJSONArray("community");
                        // Entries go into a temporary list first, so a failure partway through
                        // does not leave a partial list on screen.
                        ArrayList<CommunityBean> js_comList = new ArrayList<>();
                        for (int i = 0; i < communityArray.length(); i++) {
                            CommunityBean communityBean=new CommunityBean();
                            JSONObject communityObject = communityArray.getJSONObject(i);
                            community_name = communityObject.getString("name");
                            community_id = communityObject.getString("community_id");
                            communityBean.setName(community_name);
                            communityBean.setCommunity_id(community_id);
                            js_comList.add(communityBean);
                            Log.e("小区名：", js_comList.get(i).getCommunity_id());
                        }
                        if (js_comList !=null){
                            comList.clear();
                            comList.addAll(js_comList);
                            communityAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any status other than 200 is treated as "no communities for this city",
                        // whatever the actual value.
                        Toast.makeText(getApplicationContext(), "该城市还没有添加小区！", Toast.LENGTH_SHORT).show();
                        alertDialog = new AlertDialog.Builder(GetCommunityName.this);
                        alertDialog.setTitle("所选城市未添加小区");
                        alertDialog.setMessage("是否重新选择");
                        // The dialog cannot be dismissed with Back, so the user must choose one of
                        // the two buttons.
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //重新选择城市
                                startActivity(new Intent(getApplicationContext(), GetCityName.class));
                                // The positive button reopens city selection and closes this
                                // screen.
                                finish();
                            }
                        });
                        alertDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //重新选择城市
                                startActivity(new Intent(getApplicationContext(), GetCityName.class));
                                // The negative button also returns to city selection; it differs
                                // only by the extra toast.
                                finish();
                                Toast.makeText(getApplicationContext(), "重新选择小区！亲", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void initView() {
        city_name = getIntent().getStringExtra("city_name");
        city_id = getIntent().getStringExtra("city_id");
        // An empty city name only produces a toast; the screen still loads and sends its request
        // with whatever city_id arrived.
        if (TextUtils.isEmpty(city_name)) {
            Toast.makeText(getApplicationContext(), "小区名字为空", Toast.LENGTH_SHORT).show();
        }
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("选择所在小区");
        mCityName = (TextView) findViewById(R.id.city_name);
        mCityName.setText(city_name);
        //通过网络获取到的小区名字并绑定适配器
        communityAdapter = new CommunityAdapter(comList, getApplicationContext());
        communityListView = (ListView) findViewById(R.id.user_get_community);
        communityListView.setAdapter(communityAdapter);
    }

    private void initEvent() {
        mCityName.setOnClickListener(this);
        communityListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_name:
                // Tapping the city name only shows a toast; it does not go back to city selection.
                Toast.makeText(getApplicationContext(), "点我干啥!我是城市^_^", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //单击小区  拿到相应的信息，进行下一步操作
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes comList, the same list and order the adapter displays.
        CommunityBean communityBean =comList.get(position);
        community_name = communityBean.getName();
        community_id = communityBean.getCommunity_id();
        Log.e("小区名",community_name);
        Intent intent = new Intent(this, UserInfo.class);
        // community_id, city_id and city_name go to UserInfo; the community name is not passed on.
        intent.putExtra("community_id", community_id);
        intent.putExtra("city_id", city_id);
        intent.putExtra("city_name", city_name);
        startActivity(intent);
        // Finishing means Back from UserInfo does not return to this list.
        finish();
    }
}
