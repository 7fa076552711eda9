/*
 * Activity with no code of its own that shows the fragment_waiting layout.
 */
package com.evdera.xdddd.ui.payment;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.fragment_waiting)
public class PayMainActivity extends BaseActivity {

}
