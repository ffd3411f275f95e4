/*
 * Robolectric tests that drive MainActivity through its buttons, its lifecycle and repeated
 * launches, then check the preview image, the wallpaper, started intents, toasts, dialogs and ad
 * calls. Ad calls are counted from the log lines that the ad classes write under the tag
 * "StartApp", so every count includes the calls made while the activity was set up.
 */
package selroro.pap.wall.SoldiersTraining;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * JUnit builds a new instance for each test, so every test starts with its own activity that
	 * has already been created, started and resumed.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	/**
	 * Only exact matches count, so "loadAd" does not also match "showAd".
	 */
	static long adCalls(String call) {
		return ShadowLog.getLogsForTag("StartApp").stream().filter(log -> log.msg.equals(call)).count();
	}

	/**
	 * Resolves the drawable by name, so index 38 looks up "d38", and decodes it again for
	 * comparison.
	 */
	Bitmap picture(int index) {
		return BitmapFactory.decodeResource(activity.getResources(),
				activity.getResources().getIdentifier("d" + index, "drawable", activity.getPackageName()));
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	boolean shows(int index) {
		ImageView preview = activity.findViewById(R.id.bgpicprev);
		// Compares pixels with sameAs rather than references; the cast assumes the preview holds a
		// BitmapDrawable.
		return ((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(picture(index));
	}

	@Test
	public void launchShowsFirstPictureAndStartsAds() {
		assertTrue(shows(1));
		assertEquals(1, adCalls("init"));
		assertEquals(1, adCalls("showSplash"));
		assertTrue(adCalls("loadAd") > 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void browsingWrapsAndShowsAdsOnEvenPictures() {
		// The trace runs 1 → next 2 (even, first showAd) → previous 1 (no ad) → previous wraps to
		// 38 (even, second showAd) → next wraps to 1 (no ad).
		click(R.id.next);
		assertTrue(shows(2));
		assertEquals(1, adCalls("showAd"));
		click(R.id.previous);
		click(R.id.previous);
		assertTrue(shows(38));
		assertEquals(2, adCalls("showAd"));
		click(R.id.next);
		assertTrue(shows(1));
		assertEquals(2, adCalls("showAd"));
	}

	@Test
	public void setSetsShownPictureAsWallpaper() throws Exception {
		click(R.id.set);
		assertEquals("*setting background*", ShadowToast.getTextOfLatestToast());
		assertEquals(1, adCalls("showAd"));
		WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
		// The wallpaper is set off the test thread, so this polls up to 100 times, 50 ms apart
		// (about 5 s), before asserting.
		for (int i = 0; i < 100 && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++)
			Thread.sleep(50);
		assertTrue(picture(1).sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
	}

	@Test
	public void moreOpensDeveloperPage() {
		click(R.id.more);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=example studio", intent.getDataString());
	}

	@Test
	public void everySixthRunAsksToRate() {
		// The field's activity was run 1, so runs 2 to 12 expect the dialog only on runs 6 and 12.
		for (int run = 2; run <= 12; run++) {
			MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Checking isShowing ignores an older, dismissed dialog that is still the latest one.
			assertEquals(run % 6 == 0, dialog != null && dialog.isShowing());
			if (run % 6 != 0)
				continue;
			assertEquals("Rate now?", shadowOf(dialog).getTitle());
			// Run 6 accepts and expects a store intent; run 12 declines and expects none.
			dialog.getButton(run == 6 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			// Runs the button's queued work so the dismissal has happened.
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			Intent intent = shadowOf(again).getNextStartedActivity();
			assertEquals(run == 6 ? "market://details?id=selroro.pap.wall.SoldiersTraining" : null,
					intent == null ? null : intent.getDataString());
		}
	}

	@Test
	public void leavingAndComingBackTellsAds() {
		controller.pause();
		assertTrue(MainActivity.inBackground);
		assertEquals(1, adCalls("onPause"));
		long loads = adCalls("loadAd");
		controller.resume();
		assertFalse(MainActivity.inBackground);
		// Resuming must load exactly one more ad.
		assertEquals(loads + 1, adCalls("loadAd"));
		activity.onBackPressed();
		assertEquals(1, adCalls("onBackPressed"));
		assertTrue(activity.isFinishing());
	}
}
