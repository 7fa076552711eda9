/*
 * Login panel view that reuses the account login layout, starts hidden, and reports each press of
 * the login button to an optional listener. A press counts as success only when both fields are
 * non-empty. Success hides the panel and failure shows a toast, and the listener hears the result
 * either way. Callers open the panel with showPSWPanel and can check it with isShowing.
 */
package com.evdera.xdddd.ui.edu.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EView;

/**
 * Education system login panel. There is no education server: filling both fields is the login.
 */
@EView
public class EduAuthView extends LinearLayout {
    /**
     * Injected by AndroidAnnotations and used only from the click handler.
     */
    @Bean
    Tip tip;
    private EditText account, paswd;
    private AuthResultListener listener;

    public interface AuthResultListener {
        void onAuthResult(boolean succ);
    }

    public EduAuthView(Context context) {
        super(context);
        // Both constructors share init, so the view works whether it is built in code or inflated
        // from XML.
        init(context);
    }

    public EduAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setVisibility(GONE);
        // The inflated layout must provide the toolbar, account, paswd and login ids that the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.activity_account_auth, this);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("登录教务系统");
        account = (EditText) findViewById(R.id.account);
        paswd = (EditText) findViewById(R.id.paswd);
        findViewById(R.id.login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a filled account with an empty password gives false.
                boolean succ = !TextUtils.isEmpty(account.getText()) && !TextUtils.isEmpty(paswd.getText());
                if (succ) {
                    hidePSWPanel();
                } else {
                    tip.ShowShort("请完整填写账号和密码");
                }
                // With no listener set, the result shows only as the panel hiding or a toast.
                if (listener != null) {
                    listener.onAuthResult(succ);
                }
            }
        });
    }

    public void setOnAuthListener(AuthResultListener l) {
        listener = l;
    }

    public void showPSWPanel() {
        setVisibility(VISIBLE);
    }

    public void hidePSWPanel() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // True only while VISIBLE; both GONE and INVISIBLE count as not showing.
        return getVisibility() == VISIBLE;
    }
}
