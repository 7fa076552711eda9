/*
 * Vertical, centred tile built in code: an ImageView above a TextView. The XML constructor fills
 * both from the standard src and text attributes. The setters and getName act on those two child
 * views.
 */
package com.evdera.xdddd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Module tile: icon above its name.
 */
public class ModuleItem extends LinearLayout {
    private ImageView icon;
    private TextView name;

    public ModuleItem(Context context) {
        super(context);
        init(context);
    }

    public ModuleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before the attributes are read, because it creates icon and name.
        init(context);
        // Indices in the TypedArray follow this array's order: 0 is src and 1 is text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        name.setText(a.getText(1));
        // Returns the TypedArray to the framework; it must not be used after this.
        a.recycle();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(icon);
        addView(name);
    }

    public void setModuleIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setModuleNm(String nm) {
        name.setText(nm);
    }

    public String getName() {
        // Reads the current label text, whichever way it was set.
        return name.getText().toString();
    }
}
