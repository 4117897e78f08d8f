/*
 * Shows the service terms page, loaded from Address.serviceAPI plus Address.USERCLAUSE, in a
 * WebView with a progress dialog that closes when a page finishes loading or when a link is
 * followed.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;

/**
 * 加载网络链接  显示
 */
public class UserClause extends Activity {

    private WebView mClauseWebView;
    /**
     * The URL is fixed when the activity is constructed, before onCreate runs.
     */
    private String clause_url = Address.serviceAPI + Address.USERCLAUSE;
    //加载网络出现Diolog等待
    private ProgressDialog progressDialog;
    private TextView mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_clause);
        initView();
    }

    private void initView() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在玩命加载。。。");
        // Cancelable, so Back can close the dialog while the page is still loading.
        progressDialog.setCancelable(true);
        progressDialog.show();
        mClauseWebView = (WebView) findViewById(R.id.our_webview);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("居乐宝服务条款");
        //初始化webview
        mClauseWebView.getSettings().setJavaScriptEnabled(true);
        mClauseWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this same WebView; returning true tells the WebView the
                // host has handled the URL.
                view.loadUrl(url);
                progressDialog.dismiss();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
        });
        //加载URL
        mClauseWebView.loadUrl(clause_url);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, so it is not left showing on a destroyed
        // activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
