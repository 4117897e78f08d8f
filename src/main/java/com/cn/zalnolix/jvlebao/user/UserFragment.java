/*
 * Shows the signed-in user's page and handles logging out. Each time the fragment becomes visible
 * it reads the "isRegister" preferences file. If the user is not logged in, it sends them to
 * UserRegister; otherwise it posts the stored account and password and writes the returned
 * nickname into the title. The exit button posts a logout request; on status 200 it removes the
 * stored login keys and restarts at Act_Base. The network callbacks write to views that
 * onCreateView sets up, so the layout must be inflated before a response arrives.
 */
package com.cn.zalnolix.jvlebao.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.address.Address;
import com.cn.zalnolix.jvlebao.user.register.UserRegister;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户界面：关于用户信息的数据展示！！
 * 1.退出登录！
 */
public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * Used only by userExit, which builds a new dialog on each exit click.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 用户的账号 密码  是否登录的标志
     */
    private String account;
    private String password;
    /**
     * Starts false and is reloaded from the "isRegister" key each time the fragment becomes
     * visible, so a logout elsewhere takes effect on the next visit.
     */
    private boolean isRegister = false;
    //向服务器请求的标志值
    private String tijiao = "1";

    /**
     * 退出登录
     */
    private Button mExit;
    /**
     * Root view inflated in onCreateView; initView looks up every child from it.
     */
    private View view;
    /**
     * 获取用户的数据信息： 名字
     * 订单 收藏 其他  等
     */
    private ProgressDialog mDialog;
    private TextView mTitle;
    private TextView mFood;    //我的食品单
    private TextView mOrder;    //我的订单
    private TextView mStamps;
    private TextView mCoupon;
    private TextView mActivities;    //我的活动
    private TextView mCollect;    //我的收藏
    private TextView mSubscribe;
    private TextView mBroker;    //我的经纪人
    private TextView mExchange;
    private TextView mExpressage;    //我的快递
    private TextView mApplyfor;    //我的申请
    private TextView mMsg_center;    //消息中心
    private TextView mMsg;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SharedPreferences sp = getActivity().getSharedPreferences("isRegister", getActivity().MODE_PRIVATE);
            String name = sp.getString("uname", "");
            String pass = sp.getString("upwd", "");
            isRegister = sp.getBoolean("isRegister", false);
            // When not logged in, the user is sent to UserRegister and the host activity is
            // finished, so Back does not return to this page.
            if (isRegister == false) {
                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), UserRegister.class));
                getActivity().finish();
            } else {
                // When logged in, the profile is requested again on every visit, so the title
                // follows the current server nickname.
                initData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.frg_user, container, false);
        initView(view);
        // Must follow initView, because it registers listeners on the views that initView finds;
        // in the other order every listener call would hit a null field.
        initEvent();
        return view;
    }

    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.title);
        mFood = (TextView) view.findViewById(R.id.user_my_food);
        mOrder = (TextView) view.findViewById(R.id.user_my_order);
        mStamps = (TextView) view.findViewById(R.id.user_my_stamps);
        mCoupon = (TextView) view.findViewById(R.id.user_my_coupon);
        mActivities = (TextView) view.findViewById(R.id.user_my_activities);
        mCollect = (TextView) view.findViewById(R.id.user_my_collect);
        mSubscribe = (TextView) view.findViewById(R.id.user_my_subscribe);
        mBroker = (TextView) view.findViewById(R.id.user_my_broker);
        mExchange = (TextView) view.findViewById(R.id.user_my_exchange);
        mExpressage = (TextView) view.findViewById(R.id.user_my_expressage);
        mApplyfor = (TextView) view.findViewById(R.id.user_my_applyfor);
        mMsg_center = (TextView) view.findViewById(R.id.user_my_msg_center);
        mMsg = (TextView) view.findViewById(R.id.user_my_msg);
        mExit = (Button) view.findViewById(R.id.user_my_exit);

        // Placeholder title that jsonDatas replaces with the nickname when the profile arrives.
        mTitle.setText("我");
    }

    private void initEvent() {
        // All fifteen views share this fragment as listener, but onClick only acts on the exit
        // button; the other views do nothing when clicked.
        mTitle.setOnClickListener(this);
        mFood.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mStamps.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        mActivities.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mSubscribe.setOnClickListener(this);
        mBroker.setOnClickListener(this);
        mExchange.setOnClickListener(this);
        mExpressage.setOnClickListener(this);
        mApplyfor.setOnClickListener(this);
        mMsg_center.setOnClickListener(this);
        mMsg.setOnClickListener(this);
        mExit.setOnClickListener(this);
    }

    private void initData() {

        mDialog = new ProgressDialog(getActivity());
        mDialog.setCancelable(false);
        mDialog.setMessage("加载中。。。");
        SharedPreferences sp = getActivity().getSharedPreferences("isRegister", getActivity().MODE_PRIVATE);
        String name = sp.getString("uname", "");
        String pass = sp.getString("upwd", "");
        // The endpoint is Address.serviceAPI followed by Address.USER_URL.
        RequestParams params = new RequestParams(Address.serviceAPI + Address.USER_URL);
        params.addBodyParameter("tijiao", tijiao);
        // Stored credentials go as form fields; if the keys are missing, empty strings are sent.
        params.addBodyParameter("account", name);
        params.addBodyParameter("password", pass);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On an empty body the method toasts and stops; the title keeps its current text.
                if (result == null || TextUtils.isEmpty(result)) {
                    Toast.makeText(getActivity(), "请求接口为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("用户！数据请求成功", "开始工作吧少年");
                jsonDatas(result);
            }


            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            private void jsonDatas(String result) {
                try {
                    // If the body is not valid JSON, the exception fires here, before the dismiss
                    // below, and the method ends in the catch.
                    JSONObject objectall = new JSONObject(result);
                    mDialog.dismiss();
                    Log.e("返回的数据结果", result);
                    // status is logged but not tested. "member" and "nickname" must exist whatever
                    // the status, or a JSONException skips the title update. For example,
                    // {"status":200,"member":{"nickname":"Tom"}} sets the title to "Tom".
                    int status =objectall.getInt("status");
                    Log.e("status",status+"");
                    JSONObject member =objectall.getJSONObject("member");
                    Log.e("object",member+"");


                    String nickname = member.getString("nickname");
                    Log.e("nickname", nickname + "");


                    mTitle.setText(nickname);    //用户名


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Only the exit button has a case; other ids match nothing.
        switch (view.getId()) {
            case R.id.user_my_exit:
                userExit();    //用户退出应用！
                break;
        }
    }

    //  请求网络退出
    private void userExit() {
        // The dialog is not cancelable, so the user waits on the logout. It is closed after a
        // parse, on a parse failure and on a network error, but not on cancellation.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在退出。。。");
        mProgressDialog.show();
        // The logout post carries no body fields, only the URL built from Address.serviceAPI and
        // Address.USEREXIT.
        RequestParams requestParams = new RequestParams(Address.serviceAPI + Address.USEREXIT);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    //Json解析  获取退出标志值,成功失败判断
                    JSONObject objectAll = new JSONObject(result);
                    int status = objectAll.getInt("status");
                    // Both "status" and "msg" are required; if either is missing, the catch runs
                    // and only closes the dialog.
                    String msg = objectAll.getString("msg");
                    mProgressDialog.dismiss();
                    // Only status 200 logs the user out. Any other value shows the server's msg
                    // and keeps the stored login.
                    if (status == 200) {
                        /**
                         * 删除用户名！密码！
                         */
                        SharedPreferences sp = getActivity().getSharedPreferences("isRegister", getActivity().MODE_PRIVATE);
                        // Removes the credentials, the login flag and the saved city and community
                        // names. commit writes synchronously, so the next read of the flag sees
                        // false.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.remove("uname");
                        editor.remove("upwd");
                        editor.remove("isRegister");
                        editor.remove("city_name");
                        editor.remove("community_name");
                        editor.commit();
                        //提示消息----跳转界面
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // Restarts at Act_Base and finishes the host activity, so this logged-out
                        // page is left behind.
                        startActivity(new Intent(getActivity(), Act_Base.class));
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A network failure only closes the dialog, with no message, and the stored login
                // is kept.
                mProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
