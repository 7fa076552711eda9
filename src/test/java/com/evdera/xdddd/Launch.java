package com.evdera.xdddd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdera.xdddd.ui.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * README's start command: launches MainActivity_ against the server stand-in and prints its screen.
 */
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        View screen = Robolectric.buildActivity(MainActivity_.class).setup().get().getWindow().getDecorView();
        await(() -> screen.findViewById(R.id.hotPanel).isShown());
        print(screen);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
