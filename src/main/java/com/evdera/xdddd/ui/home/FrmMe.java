/*
 * Profile tab: it shows the user's nickname, level, points, sign-in state and avatar, and routes
 * its buttons to editing, sign-in, points, history lists, notices, settings and logout. Profile,
 * sign-in and device requests are JSON strings kept in fields. onEventMainThread matches each
 * reply to its request, and fullCover is shown from sending a profile or sign-in request until its
 * reply arrives. updateUI stores a loaded profile, writes it back into Personal and draws it.
 * Editing and logout use one request code, so a RESULT_OK return reloads the profile, and
 * updateForShow reloads it whenever the user is logged in.
 */
package com.evdera.xdddd.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseFragment;
import com.evdera.xdddd.ui.SettingActivity_;
import com.evdera.xdddd.ui.account.EditInfoActivity_;
import com.evdera.xdddd.ui.account.IntegrationActivity_;
import com.evdera.xdddd.ui.account.LoginActivityN_;
import com.evdera.xdddd.ui.account.MyActivity_;
import com.evdera.xdddd.ui.account.NoticeActivity_;
import com.evdera.xdddd.ui.account.entity.DataProfile;
import com.evdera.xdddd.ui.account.entity.DataSign;
import com.evdera.xdddd.utils.GlideCircleTransform;
import com.evdera.xdddd.utils.baidu.BDUtils;
import com.bumptech.glide.Glide;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 用户界面fragment
 */
@EFragment(R.layout.fragment_me)
public class FrmMe extends BaseFragment implements OnTabChangeListener {

    /**
     * Request code shared by the edit and login screens; onResult reloads the profile when either
     * returns RESULT_OK.
     */
    private static final int FLAG_EDIT_REQUEST = 101;
    /**
     * Templates filled by String.format; for user id 42 the sign body becomes {"userid":"42"}.
     */
    private static final String
            FORMAT_REQUEST_PROFILE = "{\"session\":\"%s\",\"phone\":\"%s\"}",
            FORMAT_REQUEST_SIGN = "{\"userid\":\"%s\"}",
            FORMAT_REQUEST_DEVICEID = "{\"session\":\"%s\",\"channleid\":\"%s\"}";
    @ViewById
    ImageView avatar;
    @ViewById
    TextView nickNm, level, signature, integral;
    @ViewById
    ImageButton editInfo;
    @ViewById
    View fullCover;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;
    private DataProfile profile;
    private String
            deviceStr,//绑定百度channelId的请求
            profileStr,//获取用户信息的请求
            signStr;//签到的请求

    @AfterViews
    void init() {
    }

    @Click({R.id.editInfo, R.id.signatureBtn, R.id.integralBtn,
            R.id.mylike, R.id.mysubmit, R.id.mypost, R.id.mymsg,
            R.id.setting, R.id.logout})
    void buttonClicked(View clicked) {
        switch (clicked.getId()) {
            case R.id.editInfo:
                // The editor receives the last loaded profile, which is null before the first
                // load.
                startActivityForResult(EditInfoActivity_.intent(this).profile(profile).get(), FLAG_EDIT_REQUEST);
                break;
            case R.id.signatureBtn:
                sign();
                break;
            case R.id.integralBtn:
                viewIntegration();
                break;
            case R.id.mylike:
                startActivity(MyActivity_.intent(this).title(getString(R.string.personal_collect)).command("Information.MyCollection").get());
                break;
            case R.id.mysubmit:
                startActivity(MyActivity_.intent(this).title(getString(R.string.personal_submit)).command("Information.MyPostComments").get());
                break;
            case R.id.mypost:
                startActivity(MyActivity_.intent(this).title(getString(R.string.personal_post)).command("Information.MyPostInformation").get());
                break;
            case R.id.mymsg:
                startActivity(NoticeActivity_.intent(this).get());
                break;
            case R.id.setting:
                startActivity(SettingActivity_.intent(this).get());
                break;
            case R.id.logout:
                // Stored login data is cleared and the push binding is marked unbound, so the next
                // getProfile sends the channel id again.
                personal.clearAll();
                //退出登录时解绑百度账号
                BDUtils.setBindByServer(activity, false);
                // The login screen uses the edit request code, so a successful login reloads the
                // profile through onResult.
                startActivityForResult(LoginActivityN_.intent(this).get(), FLAG_EDIT_REQUEST);
                break;
        }
    }

    private void getProfile() {
        // The cover is hidden when the profile reply reaches onEventMainThread.
        fullCover.setVisibility(View.VISIBLE);
        String phone = personal.getPhoneNum();
        String session = personal.getSession();
        profileStr = String.format(FORMAT_REQUEST_PROFILE, session, phone);
        service.getProfile(profileStr);
        // The channel id is sent only while no server binding is recorded; the reply to this
        // request sets that flag.
        if (!BDUtils.isBindByServer(activity)) {
            deviceStr = String.format(FORMAT_REQUEST_DEVICEID, session, BDUtils.getChannelId(activity));
            service.getDeviceId(deviceStr);
        }
    }

    private void sign() {
        // If the loaded profile shows today's sign-in, only a toast is shown. With no profile
        // loaded, the request is still sent.
        if (profile != null && profile.getIfcheck() == 1) {
            tip.ShowShort("今日已经领取积分！");
            return;
        }
        fullCover.setVisibility(View.VISIBLE);
        signStr = String.format(FORMAT_REQUEST_SIGN, personal.getUserid());
        service.sign(signStr);
    }

    private void updateUI(DataProfile pro) {
        if (pro != null) {
            // ifcheck equal to 1 selects the signed icon; any other value selects the unsigned
            // one.
            boolean isSign = pro.getIfcheck() == 1;
            Drawable drawableleft = getResources().getDrawable(isSign ? R.mipmap.personal_sing : R.mipmap.personal_unsing);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            profile = pro;
            //更新用户信息
            personal.setUserid(pro.getId());
            personal.setPhoneNum(pro.getPhone());
            personal.setSession(pro.getSession());

            nickNm.setText(profile.getNickname());
            level.setText("Lv." + profile.getLevel());
            integral.setText(profile.getIntegral() + "积分");
            signature.setCompoundDrawables(drawableleft, null, null, null);
            Glide.with(this).load(profile.getHeadico())
                    .transform(new GlideCircleTransform(activity))
                    .crossFade()
                    .into(avatar);
        }
    }

    private void viewIntegration() {
        // Zero is passed for both totals when no profile has loaded.
        int total = profile == null ? 0 : profile.getIntegral();
        int today = profile == null ? 0 : profile.getIntegraltoday();
        startActivity(IntegrationActivity_.intent(this).total(total).today(today).get());
    }

    @OnActivityResult(FLAG_EDIT_REQUEST)
    void onResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            getProfile();
        }
    }

    public void onEventMainThread(ResultTmp event) {
        // The device reply only records whether binding succeeded; it leaves the cover alone and
        // shows no toast.
        if (event.getReq().equals(deviceStr)) {
            BDUtils.setBindByServer(activity, event.getStatus().getSucceed() == 1);
        } else if (event.getReq() == profileStr || event.getReq() == signStr) {
            fullCover.setVisibility(View.GONE);
            // A failure hides the cover and shows the server's error text, and nothing else
            // changes.
            if (event.getStatus().getSucceed() != 1) {
                tip.ShowShort(event.getStatus().getError_desc());
                return;
            }
            if (event.getReq() == profileStr) {
                updateUI((DataProfile) event.getData());
            } else if (event.getReq() == signStr) {
                //签到成功后更新积分
                DataSign dataSign = (DataSign) event.getData();
                // The two ints are added before the suffix is appended; for example, 5 + 120 gives
                // "125积分". With no profile loaded, its total counts as 0. getProfile then reloads
                // the real values.
                integral.setText(dataSign.getIntegral() + (profile == null ? 0 : profile.getIntegral()) + "积分");
                Drawable drawableleft = getResources().getDrawable(R.mipmap.personal_sing);
                drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
                signature.setCompoundDrawables(drawableleft, null, null, null);
                // Reloading shows the cover again and then replaces the displayed values with the
                // profile reply.
                getProfile();
            }
        }
    }

    @Override
    public void updateForShow() {
        //已登录则更新用户数据
        if (personal.isLogined()) {
            getProfile();
        }
    }

}
