/*
 * Shows the dis_msg layout with its title view set to 我的消息; onCreate must call setContentView
 * before initView, or findViewById cannot find that title.
 */
package com.cn.zalnolix.jvlebao.discover.children;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;

public class MSG extends Activity {

    private TextView mTitle;

    private boolean isRegister;
    private String name;
    private String pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dis_msg);
        initView();
        initEvent();

    }

    private void initView() {

        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("我的消息");

    }

    private void initEvent() {

    }

}
