/*
 * Empty activity that only displays the waiting layout through its annotation.
 */
package com.evdera.xdddd.ui.edu;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.fragment_waiting)
public class ClubActivity extends BaseActivity {

}
