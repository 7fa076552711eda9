/*
 * Screen with only the fragment_waiting layout and the base activity behaviour.
 */
package com.evdera.xdddd.ui;

import com.evdera.xdddd.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.fragment_waiting)
public class SettingActivity extends BaseActivity {

}
