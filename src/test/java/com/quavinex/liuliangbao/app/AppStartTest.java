/*
 * Checks the splash screen's timing on Robolectric's paused main looper. Nothing happens before 3
 * s; then Main is started and the splash finishes.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.quavinex.liuliangbao.app.ui.Main;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensMainAfterThreeSeconds() {
		AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
		// Running 2900 ms and then 100 ms more pins the delay to exactly 3000 ms. After 2900 ms
		// there is no intent and the splash is not finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
