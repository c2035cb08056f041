/*
 * Robolectric tests of the app's screens: open() runs the launcher screen, advances the main
 * looper 2000 ms and builds the MainActivity it started; check() types a code, taps OK and returns
 * the verdict image's drawable name or else the latest Toast text.
 */
package com.selrolin.nationalcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/** Starts the app at its launcher and returns the MainActivity that the opening screen starts. */
	MainActivity open()
	{
		first opening = Robolectric.buildActivity(first.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(opening).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void openingScreenStartsMainAfter2000ms()
	{
		// setup() moves the clock a few ms: onCreate runs between start and end.
		long start = SystemClock.uptimeMillis();
		first opening = Robolectric.buildActivity(first.class).setup().get();
		long end = SystemClock.uptimeMillis();
		// Idles to exactly start + 1999 ms: if setup took 3 ms, that is 1999 - 3 = 1996 more, so
		// nothing has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - end));
		assertNull(shadowOf(opening).getNextStartedActivity());
		assertFalse(opening.isFinishing());
		// One more step of end - start + 1 (4 in that example) reaches start + 2000, when
		// MainActivity is started and the opening screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - start + 1));
		assertEquals(MainActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opening.isFinishing());
	}

	String check(MainActivity main, String code)
	{
		ShadowToast.reset();
		main.edtnumber.setText(code);
		main.findViewById(R.id.btnok).performClick();
		ImageView img = main.findViewById(R.id.img);
		// No background means no verdict image was set, so the message Toast is the answer;
		// otherwise it is the drawable's resource name, such as correct or wrong.
		return img.getBackground() == null ? ShadowToast.getTextOfLatestToast()
				: main.getResources().getResourceEntryName(shadowOf(img.getBackground()).getCreatedFromResId());
	}

	@Test
	public void checksNationalCode()
	{
		assertEquals("ابتدا کد ملی خود را وارد کنید.", check(open(), ""));
		assertEquals("کد ملی باید 10 رقمی باشد.", check(open(), "123456789"));
		assertEquals("correct", check(open(), "1234567891"));
		assertEquals("correct", check(open(), "0499370899"));
		assertEquals("wrong", check(open(), "0499370898"));
		MainActivity main = open();
		// The field keeps only the first ten of twelve typed digits.
		main.edtnumber.setText("123456789123");
		assertEquals("1234567891", main.edtnumber.getText().toString());
	}

	@Test
	public void closeAndBackShowSplashAdThenFinish()
	{
		MainActivity main = open();
		main.findViewById(R.id.btnclose).performClick();
		assertEquals("Splash ad 1", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());

		// Clearing Toasts makes the next check see only the back press's Toast, not the close
		// button's.
		ShadowToast.reset();
		main = open();
		main.onBackPressed();
		assertEquals("Splash ad 1", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void otherAppsShowsAppList()
	{
		MainActivity main = open();
		main.findViewById(R.id.btnsayer).performClick();
		assertEquals("App list 1", ShadowToast.getTextOfLatestToast());
	}
}
