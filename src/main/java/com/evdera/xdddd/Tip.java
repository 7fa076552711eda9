/*
 * Shows short toast messages using the context that AndroidAnnotations injects into the bean.
 */
package com.evdera.xdddd;

import android.content.Context;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class Tip {
    @RootContext
    Context context;

    public void ShowShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
