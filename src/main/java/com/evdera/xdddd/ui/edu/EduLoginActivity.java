/*
 * Collects an account and password and returns RESULT_OK once both are filled in, then finishes.
 * The result intent carries the type the screen was started with. Empty input shows a tip and
 * keeps the screen open.
 */
package com.evdera.xdddd.ui.edu;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_auth)
public class EduLoginActivity extends BaseActivity {

    @Extra
    Integer type;
    @Bean
    Tip tip;
    @ViewById
    EditText account, paswd;
    @ViewById
    Button login;
    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setTitle("登录教务系统");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
        toolbar.setNavigationOnClickListener(navClicked);
    }

    @Click
    void login() {
        String accountStr = account.getText().toString();
        String pswStr = paswd.getText().toString();

        if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(pswStr)) {
            tip.ShowShort("请完整填写学号和密码");
            return;
        }
        // The EduActivity_ builder only makes an intent holding the type extra; the caller reads
        // that extra back to choose which module to open.
        setResult(RESULT_OK, EduActivity_.intent(this).type(type).get());
        finish();
    }
}
