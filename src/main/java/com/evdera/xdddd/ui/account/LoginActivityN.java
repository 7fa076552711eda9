/*
 * Logs in with phone and password. login checks that both fields are filled and sends them through
 * GYService.login. On a successful reply it stores id, phone and session in Personal, which makes
 * isLogined true, and then finishes with RESULT_OK.
 */
package com.evdera.xdddd.ui.account;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.account.entity.DataProfile;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_auth)
public class LoginActivityN extends BaseActivity {

    /**
     * The first %s is the phone and the second is the password.
     */
    private static final String FORMAT_REQUEST_LOGIN = "{\"phone\":\"%s\",\"password\":\"%s\"}";
    @ViewById
    Toolbar toolbar;
    @ViewById
    EditText account, paswd;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;
    private String reqStr;

    @AfterViews
    void init() {
        setupToolbar(toolbar, "登录");
        // Phone-number keyboard for the account field.
        account.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Click
    void login() {
        String phone = account.getText().toString();
        String psw = paswd.getText().toString();
        // An empty field stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
            tip.ShowShort("请填写手机号和密码");
            return;
        }
        reqStr = String.format(FORMAT_REQUEST_LOGIN, phone, psw);
        service.login(reqStr);
    }

    public void onEventMainThread(ResultTmp event) {
        // Skips replies to other requests by comparing req with the exact string sent.
        if (!event.getReq().equals(reqStr)) {
            return;
        }
        if (event.getStatus().getSucceed() != 1) {
            tip.ShowShort(event.getStatus().getError_desc());
            return;
        }
        // Reached only on succeed 1; the data is treated as the user's profile, and its session is
        // what Personal.isLogined checks.
        DataProfile pro = (DataProfile) event.getData();
        personal.setUserid(pro.getId());
        personal.setPhoneNum(pro.getPhone());
        personal.setSession(pro.getSession());
        setResult(RESULT_OK);
        finish();
    }
}
