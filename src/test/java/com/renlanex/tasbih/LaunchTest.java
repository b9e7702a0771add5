package com.renlanex.tasbih;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainWithDefaults() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("33", ((TextView) main.findViewById(R.id.main_tv_counter_boundary)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.main_tv_counter)).getText().toString());
        assertEquals(main.getString(R.string.main_choose_dzikir),
                ((TextView) main.findViewById(R.id.main_tv_dzikir)).getText().toString());
    }
}
