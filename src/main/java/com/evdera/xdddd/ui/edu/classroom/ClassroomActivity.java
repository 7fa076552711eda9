/*
 * Screen showing only the fragment_waiting layout, with the base activity behaviour.
 */
package com.evdera.xdddd.ui.edu.classroom;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.fragment_waiting)
public class ClassroomActivity extends BaseActivity {

}
