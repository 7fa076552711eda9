/*
 * Edits the nickname. The field is prefilled from the optional profile extra. save sends session,
 * phone and the new nickname through GYService.uploadProfile. The reply event either shows the
 * server's error or finishes with RESULT_OK.
 */
package com.evdera.xdddd.ui.account;

import android.support.v7.widget.Toolbar;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_info)
public class EditInfoActivity extends BaseActivity {

    /**
     * Values are inserted as typed; the three %s are session, phone and nickname, in that order.
     */
    private static final String FORMAT_REQUEST_UPLOAD = "{\"session\":\"%s\",\"phone\":\"%s\",\"nickname\":\"%s\"}";
    @Extra
    DataProfile profile;
    @ViewById
    Toolbar toolbar;
    @ViewById
    EditText nickname;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;
    /**
     * The exact request string sent last; replies are matched against it.
     */
    private String reqStr;

    @AfterViews
    void init() {
        setupToolbar(toolbar, "编辑资料");
        if (profile != null) {
            nickname.setText(profile.getNickname());
        }
    }

    @Click
    void save() {
        reqStr = String.format(FORMAT_REQUEST_UPLOAD, personal.getSession(), personal.getPhoneNum(), nickname.getText().toString());
        service.uploadProfile(reqStr);
    }

    public void onEventMainThread(ResultTmp event) {
        // Every ResultTmp on the bus reaches this handler, so only the reply whose req equals the
        // last string sent is handled; a getNotices reply for another screen, for example, is
        // ignored.
        if (!event.getReq().equals(reqStr)) {
            return;
        }
        // Any status other than 1, including the default 0 of a failed call, shows the error text
        // and keeps the screen open.
        if (event.getStatus().getSucceed() != 1) {
            tip.ShowShort(event.getStatus().getError_desc());
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
