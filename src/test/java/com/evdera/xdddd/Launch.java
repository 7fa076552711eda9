package com.evdera.xdddd;

import android.view.View;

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
        for (String text : texts(screen)) {
            System.out.println(text);
        }
    }
}
