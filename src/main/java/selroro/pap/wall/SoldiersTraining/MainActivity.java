/*
 * Shows a wallpaper picker that previews drawables named d1 to d38 and sets the chosen one as the
 * device wallpaper. The current index is shared by onCreate, the previous/next buttons and the set
 * action, which all resolve "d" plus the index through getDrawableId. StartApp ads are initialized
 * before the layout is set. An interstitial is shown, and the next one loaded, after each
 * wallpaper set and on each even picture index. Each launch increments a persisted run count that
 * can trigger a rating dialog.
 */
package selroro.pap.wall.SoldiersTraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;

public class MainActivity extends Activity {
	final int columnCount = 2;
	final int timeoutSeconds = 45;
	Context instance;
	ImageView wallpaperPreview;
	static Handler uiHandler;
	int runCount, ratePromptFrequency = 6;// change value for rate prompt frequency
	// StartApp ids
	String startAppDevId = "YOUR_DEVELOPER_ID", startAppAppId = "YOUR_APP_ID";

	int currentPicIndex = 1;
	static boolean inBackground;// true while the activity is not in the foreground

	/**
	 * Created at construction with this activity as its context, and later fed the back, pause and
	 * resume callbacks.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	void showRatePrompt() {

		new AlertDialog.Builder(instance)

				.setTitle("Rate now?")

				.setMessage("Rate this?!")

				.setNegativeButton("NO WAY",

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Do nothing but close the dialog
						dialog.cancel();
					}

				})

				.setPositiveButton("YES OK",

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The market scheme points the Play Store at this app's own listing, built
						// from the package name at click time.
						intent.setData(Uri.parse("market://details?id="
								+ instance.getPackageName()));
						startActivity(intent);
					}
				}).show();

	}

	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();

		inBackground = true;

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		uiHandler = new Handler();
		// Kept so showRatePrompt can build its dialog and read the package name through it.
		instance = this;

		inBackground = false;
		// initialize StartApp and show its splash
		StartAppSDK.init(this, startAppDevId, startAppAppId, true);
		StartAppAd.showSplash(this, savedInstanceState);

		// Preloads an ad so the first showInterstitial call has one ready.
		initAds();

		setContentView(R.layout.activity_main);

		wallpaperPreview = findViewById(R.id.bgpicprev);
		// The index starts at 1, so the first preview is d1.
		Bitmap largePic = BitmapFactory.decodeResource(getResources(),
				getDrawableId("d" + currentPicIndex));
		wallpaperPreview.setImageBitmap(largePic);

		checkRatePrompt();

	}

	void checkRatePrompt() {
		runCount = incrementAppRunCount();
		// The count is kept across launches, so with ratePromptFrequency 6 the rate prompt appears on
		// runs 6, 12, 18 and so on.
		if (runCount % ratePromptFrequency == 0) {
			showRatePrompt();
		}
	}

	public void getsMoreWp(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);

		String url = "https://play.google.com/store/apps/developer?id=example studio";

		intent.setData(Uri.parse(url));

		startActivity(intent);

	}

	public void setitwpnow(View v) {

		Toast.makeText(getApplicationContext(), "*setting background*", Toast.LENGTH_LONG)
				.show();

		// Decoding the full bitmap and setting the wallpaper run off the UI thread, and
		// showInterstitial below runs at once without waiting for them.
		new Thread() {
			public void run() {

				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(getApplicationContext());

				Bitmap settingBitmap = BitmapFactory.decodeResource(
						getResources(),
						getDrawableId("d" + currentPicIndex));

				try {
					wallpaperManager.setBitmap(settingBitmap);
				} catch (IOException e) {
					// Toasts must be shown from the UI thread, so the failure message is posted
					// back with runOnUiThread.
					runOnUiThread(() -> Toast.makeText(getApplicationContext(),
							"*setting background failed*", Toast.LENGTH_LONG).show());
				}

			}
		}.start();

		showInterstitial();
	}

	@Override
	public void onPause() {
		super.onPause();
		inBackground = true;
		startAppAd.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		inBackground = true;
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		inBackground = false;

		// Also runs right after onCreate, because onResume follows it, so an ad is requested twice
		// on launch.
		initAds();
		startAppAd.onResume();
	}

	private int getDrawableId(String imageName) {
		// getIdentifier returns 0 when no drawable has that name.
		return MainActivity.this.getResources().getIdentifier(imageName,
				"drawable", getPackageName());
	}

	void initAds() {
		startAppAd.loadAd();
	}

	void showInterstitial() {

		startAppAd.showAd();
		// Requests the next ad right after showing one, so the following call has one loaded.
		startAppAd.loadAd();

	}

	public void previousPicButton(View v) {

		currentPicIndex--;

		// Wraps from 1 back to 38, the last picture.
		if (currentPicIndex < 1)
			currentPicIndex = 38;

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				getDrawableId("d" + currentPicIndex));
		wallpaperPreview.setImageBitmap(bitmap);

		// For example, stepping from 3 to 2 shows an ad, but stepping from 2 to 1 does not.
		if (currentPicIndex % 2 == 0) {
			showInterstitial();
		}

	}

	public void nextPicButton(View v) {
		currentPicIndex++;

		// Wraps from 38 forward to 1.
		if (currentPicIndex > 38)
			currentPicIndex = 1;

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				getDrawableId("d" + currentPicIndex));
		wallpaperPreview.setImageBitmap(bitmap);

		if (currentPicIndex % 2 == 0) {
			showInterstitial();
		}
	}

	int incrementAppRunCount() {

		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		// The key is missing on first launch and defaults to 0, so the first run returns 1.
		int currentCount = prefs.getInt("appruncount", 0) + 1;

		// Write it back
		prefs.edit().putInt("appruncount", currentCount).commit();

		return currentCount;
	}

}
