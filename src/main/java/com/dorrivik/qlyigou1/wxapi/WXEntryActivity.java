package com.dorrivik.qlyigou1.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 *   分享回调界面需要继承WXCallbackActivity，不能做任何逻辑拦截操作
 */
public class WXEntryActivity extends WXCallbackActivity {

}
