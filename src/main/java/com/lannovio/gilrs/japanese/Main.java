/*
 * Shows photo sets listed in bundled asset text files. Each image comes either from a network URL
 * on a worker thread or from PNG files saved on external storage, and the result reaches the UI
 * thread through a Handler. The "list" asset names the sets as name,path lines, and picking a set
 * loads that set's own asset of photo URLs. Buttons, flings and menu items move an index through
 * those URLs. The loaders share resizeBmp, ShowPhoto, mPath and pause: a stop message shows and
 * may save the bitmap, while an error message retries a random set once and then switches to
 * browsing saved files.
 */
package com.lannovio.gilrs.japanese;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.airdemon.Myin;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Main extends Activity {
	/**
	 * Latest decoded image, written by the loaders and read by the handler, the wallpaper action
	 * and the save action.
	 */
	private Bitmap resizeBmp;
	private ImageView mImageView;
	private TextView mTextview;
	private ProgressBar mProgressBar;
	private LinearLayout mLinearLayout;
	private WebView webView;
	private ViewGroup.LayoutParams para;
	private GestureDetector gestureDetector;
	private Handler myMessageHandler;

	private int displayHeight;
	private int displayWidth;

	/**
	 * Holds either full URLs of the current set or bare file names in the save directory;
	 * ShowPhoto indexes it 1-based.
	 */
	private List<String> listPhoto = new ArrayList<String>();
	/**
	 * Static, so the set list is parsed only once per process and survives activity recreation;
	 * each entry is "name,path".
	 */
	private static List<String> listGirls = new ArrayList<String>();

	private int PhotoCount = 0;
	private static int GirlsCount = 0;
	/**
	 * Position of the shown photo in 1..PhotoCount; loaders read listPhoto at ShowPhoto - 1.
	 */
	private int ShowPhoto = 0;
	private int rndgirl = 0;
	/**
	 * Counts consecutive load errors; one retry is allowed before falling back to saved files.
	 */
	private int retry = 0;

	/**
	 * Stays "" when no external storage is mounted; the save and cache paths check for that.
	 */
	private static String sdPath = "";
	private static final String SAVE_DIR = "JapaneseIdols";

	private String name = "";
	/**
	 * Starts as "list" so the first getListPhoto reads the set index; later it is the current
	 * set's asset name and the prefix of saved file names.
	 */
	private String mPath = "list";
	/**
	 * Suffix added to photo URLs and saved names; checknetwork switches it to "w240" when only
	 * mobile data is available.
	 */
	private String mWidth = "w480";
	private String vname = "1.00";

	/**
	 * Set by getGirl so the next shown image captions the set name instead of the position
	 * counter.
	 */
	private boolean isList = false;
	/**
	 * When true, images are looked up in and written to the save directory.
	 */
	private boolean isSave = true;
	private boolean pause = false;

	/**
	 * Message codes: stop means resizeBmp is ready to show, error means a remote load threw.
	 */
	protected static final int GUI_STOP_NOTIFIER = 0x108;
	protected static final int GUI_ERROR_NOTIFIER = 0x110;

	AdView adView;

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The order is needed: checknetwork settles mWidth before any load, and findview runs before
	 * any listener touches views. getListPhoto("list") fills GirlsCount before rndgirl is picked,
	 * and the Handler exists before getGirl starts threads that post to it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Myin.All(this);
		checknetwork();
		setContentView(R.layout.main);
		findview();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;

		sdPath = get_SDPath(true);
		registerForContextMenu(mImageView);

		getListPhoto(mPath);

		// next girl
		ImageView mNextView = (ImageView) findViewById(R.id.next);
		mNextView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Cycles within 0..GirlsCount-1. With GirlsCount 10, next from 9 gives 0 and
				// previous from 0 gives 9.
				if (rndgirl < GirlsCount - 1) {
					rndgirl++;
				} else {
					rndgirl = 0;
				}
				getGirl(rndgirl);
			}
		});

		// previous girl
		ImageView mPreviousView = (ImageView) findViewById(R.id.previous);
		mPreviousView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (rndgirl > 0) {
					rndgirl--;
				} else {
					rndgirl = GirlsCount - 1;
				}
				getGirl(rndgirl);
			}
		});

		// Tapping the caption hides the photo and controls and shows the web page; the next stop
		// message hides the page again.
		mTextview.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				webView.loadUrl("http://www.picture-site.example/android/");
				mImageView.setVisibility(View.INVISIBLE);
				mLinearLayout.setVisibility(View.INVISIBLE);
				webView.setVisibility(View.VISIBLE);
			}
		});

		gestureDetector = new GestureDetector(new MyGestureListener());

		mImageView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View mImageView, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		// Created on the main thread, so its messages run there even when loader threads post
		// them.
		myMessageHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {

				case GUI_STOP_NOTIFIER:
					// show image
					pause = false;
					mProgressBar.setVisibility(View.GONE);
					webView.setVisibility(View.INVISIBLE);
					mLinearLayout.setVisibility(View.VISIBLE);
					mImageView.setVisibility(View.VISIBLE);
					Thread.currentThread().interrupt();

					int width = resizeBmp.getWidth();
					int height = resizeBmp.getHeight();
					para = mImageView.getLayoutParams();
					// Fits the image to the full display width while keeping its aspect ratio,
					// minus 20 pixels. For example, a 480-wide display and a 600x800 bitmap give
					// 480*800/600 - 20 = 620. The multiply comes before the divide to keep integer
					// precision.
					para.height = (displayWidth * height / width) - 20;
					para.width = displayWidth;
					mImageView.setLayoutParams(para);

					mImageView.setImageBitmap(resizeBmp);

					if (isList) {
						isList = false;
						mTextview.setText(name);
						setTitle(getResources().getString(R.string.app_name)
								+ " v" + vname);
					} else {
						// When ShowPhoto is 5, the str_update text replaces the counter.
						if (ShowPhoto == 5) {
							mTextview.setText(R.string.str_update);
						} else {
							mTextview.setText(ShowPhoto + "/" + PhotoCount);
						}
						setTitle(getResources().getString(R.string.app_name)
								+ "-" + name);
					}

					// saveMyBitmap skips files that already exist, so a photo shown again is not
					// rewritten.
					if (isSave) {

						try {
							saveMyBitmap(resizeBmp, mPath + "-" + ShowPhoto
									+ mWidth);
						} catch (IOException e) {

						}
					}

					break;

				// The first error loads a random set. A second error in a row resets retry and
				// switches to saved files.
				case GUI_ERROR_NOTIFIER:
					pause = false;
					if (retry < 1) {
						retry++;
						// Truncating Math.random() * (GirlsCount - 1) yields 0..GirlsCount-2; with
						// 10 sets that is 0..8.
						rndgirl = (int) (Math.random() * (GirlsCount - 1));
						getGirl(rndgirl);
					} else {
						retry = 0;
						showsdimg();
					}
					break;

				// Any other code sets pause, which blocks flings.
				default:
					pause = true;
					break;
				}
				super.handleMessage(msg);
			}

		};

		rndgirl = (int) (Math.random() * (GirlsCount - 1));

		getGirl(rndgirl);

		admobad();
	}

	/**
	 * Adds a banner view to the iLayout container and requests an ad for it.
	 */
	private void admobad() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.iLayout);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);

		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
	}

	/**
	 * Item ids 0, 1 and 2 are the ones matched in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, 0, 0, R.string.str_context1).setIcon(
				android.R.drawable.ic_menu_set_as);
		menu.add(0, 1, 0, R.string.str_context2).setIcon(
				android.R.drawable.ic_menu_more);
		menu.add(0, 2, 0, R.string.str_context3).setIcon(
				android.R.drawable.ic_menu_save);

		return true;
	}

	
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			try {
				this.setWallpaper(resizeBmp);
				setHint(R.string.str_success_wallpaper);
			} catch (Exception e) {
			}

			break;

		case 1:
			rndgirl = (int) (Math.random() * (GirlsCount - 1));
			getGirl(rndgirl);
			break;
		// Saves under the same name scheme as the automatic saves, so an existing file is left as
		// is.
		case 2:
			if (sdPath == "") {
				setHint(R.string.str_isSD);
			} else {
				String bName = mPath + "-" + ShowPhoto + mWidth;
				try {
					saveMyBitmap(resizeBmp, bName);
					setHint(R.string.str_save_path);
				} catch (Exception e) {

				}
			}
			break;
		}
		return false;
	}

	/**
	 * Back asks for confirmation and ends the process on OK. The D-pad center key toggles isSave
	 * and turns it back off when sdPath is "".
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.str_exit)
					.setCancelable(false)
					.setMessage(R.string.str_exitornot)
					.setPositiveButton(R.string.str_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialoginterface, int i) {
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialoginterface, int i) {

								}
							}) 
					.show();

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
			isSave = !isSave;
			
			if(isSave){				
				if(sdPath==""){
					isSave = false;
					setHint(R.string.str_isSD);
				}else{
					setHint(R.string.str_isSave);
				}				
			} else {
				setHint(R.string.str_noSave);				
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setHint(int strid) {
		Toast toast = Toast.makeText(Main.this, strid, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}

	
	/**
	 * Writes a PNG at quality 100 to sdPath/bName.png only if the file is absent and cached files
	 * are not being browsed. For example, mPath "abc", ShowPhoto 3 and mWidth "w480" give
	 * "abc-3w480.png".
	 */
	private void saveMyBitmap(Bitmap mBitmap, String bName) throws IOException {
		if (name != "Cache") {
			File f = new File(sdPath + "/" + bName + ".png");
			if (!f.exists()) {
				f.createNewFile();
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(f);
				} catch (FileNotFoundException e) {
					return;
				}
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {

				}
			}
		}
	}

	/**
	 * getListPhoto replaces listPhoto and PhotoCount for the chosen set, and then a start index is
	 * drawn. With PhotoCount 20, (int)(random * 19) + 1 gives 1..19.
	 */
	private void getGirl(int rndnum) {
		isList = true;
		getPathAndName(listGirls.get(rndnum));
		getListPhoto(mPath);
		ShowPhoto = (int) (Math.random() * (PhotoCount - 1)) + 1;
		getIMG();
	}

	/**
	 * Ignored while a load is pending; from 1 it wraps to PhotoCount.
	 */
	private void previousIMG() {
		if (!pause) {
			if (ShowPhoto > 1) {
				ShowPhoto -= 1;
			} else {
				ShowPhoto = PhotoCount;
			}
			getIMG();
		}
	}

	/**
	 * Ignored while a load is pending; from PhotoCount it wraps to 1.
	 */
	private void nextIMG() {
		if (!pause) {
			if (ShowPhoto < PhotoCount) {
				ShowPhoto += 1;
			} else {
				ShowPhoto = 1;
			}
			getIMG();
		}
	}

	/**
	 * Picks the source. Cache browsing decodes a saved file by name. Otherwise, with isSave the
	 * local PNG is tried before the network; without it, only the network is used.
	 */
	private void getIMG() {
		mProgressBar.setIndeterminate(false);
		mProgressBar.setVisibility(View.VISIBLE);
		mLinearLayout.setVisibility(View.GONE);
		// Blocks flings until the stop or error message clears pause.
		pause = true;
		if (name == "Cache") {
			String bName = listPhoto.get(ShowPhoto - 1);
			sdIMG(bName);
		} else {
			if (isSave) {
				localIMG();
			} else {
				remoteIMG();
			}
		}

	}

	/**
	 * Decodes on the calling thread. A missing or undecodable file shows a warning through
	 * sendHint, which also finishes the activity.
	 */
	private void sdIMG(String bName) {
		File f = new File(sdPath + "/" + bName);
		if (f.exists()) {
			resizeBmp = BitmapFactory.decodeFile(sdPath + "/" + bName);
			if (resizeBmp == null) {
				sendHint(R.string.str_cs_hint);
				return;
			}

			Message m = new Message();
			m.what = GUI_STOP_NOTIFIER;
			myMessageHandler.sendMessage(m);

		} else {
			sendHint(R.string.str_cs_hint);
		}
	}

	/**
	 * The existence check runs on the caller and the decode on a worker. An undecodable file or an
	 * exception falls through to remoteIMG, which starts yet another thread.
	 */
	private void localIMG() {
		String bName = mPath + "-" + ShowPhoto + mWidth;
		File f = new File(sdPath + "/" + bName + ".png");
		if (f.exists()) {

			new Thread(new Runnable() {
				public void run() {
					try {
						resizeBmp = BitmapFactory.decodeFile(sdPath + "/" + mPath + "-" + ShowPhoto + mWidth + ".png");
						if (resizeBmp == null) {
							remoteIMG();
							return;
						}

						Message m = new Message();
						m.what = GUI_STOP_NOTIFIER;
						myMessageHandler.sendMessage(m);
					} catch (Exception e) {
						remoteIMG();
					}
				}
			}).start();
		} else {
			remoteIMG();
		}
	}

	/**
	 * The URL is the list entry plus mWidth plus "/". Any exception posts the error message
	 * instead of the stop message.
	 */
	private void remoteIMG() {
		new Thread(new Runnable() {
			public void run() {
				try {
					String uriPic = listPhoto.get(ShowPhoto - 1) + mWidth + "/";
					resizeBmp = ImageUtil.getURLBitmap(uriPic, true);
					Message m = new Message();
					m.what = GUI_STOP_NOTIFIER;
					myMessageHandler.sendMessage(m);
				} catch (Exception e) {
					Message m = new Message();
					m.what = GUI_ERROR_NOTIFIER;
					myMessageHandler.sendMessage(m);
				}
			}
		}).start();
	}

	/**
	 * Resets the list and counters before scanning the save directory, so indexes refer only to
	 * the files found there.
	 */
	private void showsdimg() {
		if (sdPath == "") {
			sendHint(R.string.str_cs_hint);
		}
		listPhoto.clear();
		ShowPhoto = 0;
		PhotoCount = 0;
		getlistSDPhoto(new File(sdPath));

	}



	
	
	private void findview() {

		mImageView = (ImageView) findViewById(R.id.myImageView);
		mTextview = (TextView) findViewById(R.id.myTextView);
		mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		mLinearLayout = (LinearLayout) findViewById(R.id.myLayout);

		webView = (WebView) findViewById(R.id.webview);

	}

	/**
	 * A long, centered toast gets a warning icon added in front when its view is a LinearLayout.
	 * Because every call also finishes the activity, each caller ends the screen.
	 */
	private void sendHint(int strid) {
		Toast toast = Toast.makeText(Main.this, strid, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) toast.getView();
		if (toastView != null) {
			ImageView warningIcon = new ImageView(getApplicationContext());
			warningIcon.setImageResource(android.R.drawable.stat_sys_warning);
			toastView.addView(warningIcon, 0);
		}
		toast.show();
		finish();
	}

	/**
	 * With neither Wi-Fi nor mobile data, the hint closes the activity. The version lookup leaves
	 * vname at "1.00" if the package is not found.
	 */
	private void checknetwork() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean gprs = mobile != null && mobile.isConnectedOrConnecting();
		if (!wifi) {
			if (!gprs) {
				sendHint(R.string.str_no_internet);
			} else {
				mWidth = "w240";
			}
		}

		try {
			vname= getPackageManager().getPackageInfo( getPackageName( ), 0 ).versionName;
		} catch ( PackageManager.NameNotFoundException e ) {
		}

	}

	
	/**
	 * Only regular files are listed. Once PhotoCount passes 1999, the remaining files are deleted,
	 * so at most 2000 are kept. Setting name to "Cache" makes getIMG read from disk and makes
	 * saveMyBitmap skip. The start value is 0..PhotoCount-2, and nextIMG raises it; with 5 files,
	 * 1..4 is shown first.
	 */
	private void getlistSDPhoto(File dir) {
		if (dir != null && dir.exists() && !dir.isFile()) {
			if (dir.listFiles().length == 0) {
				sendHint(R.string.str_cs_hint);
			} else {

				for (File file : dir.listFiles()) {
					if (file.isFile()) {
						if (PhotoCount > 1999) {
							file.delete();
						} else {
							listPhoto.add(file.getName());
							PhotoCount++;
						}
					}
				}
				name = "Cache";
				ShowPhoto = (int) (Math.random() * (PhotoCount - 1));
				nextIMG();
			}
		} else {
			sendHint(R.string.str_cs_hint);
		}
	}

	
	/**
	 * The set index fills the static list only when it is empty. Any other path replaces
	 * listPhoto, prefixing each line and substituting a host fragment to build its URL.
	 * String.split drops trailing empty strings, so a final newline does not add an entry.
	 */
	private void getListPhoto(String path) {
		AssetManager assetManager = this.getAssets();
		InputStream inputStream = null;

		try {
			inputStream = assetManager.open(path + ".txt");
		} catch (IOException e) {
			setHint(R.string.str_fail_list);
			finish();
		}

		String[] tmplist = readTextFile(inputStream).split("\n");

		// the first line of each list file is skipped
		if (path == "list") {
			if (listGirls.isEmpty()) {
				GirlsCount = (tmplist.length) - 1;
				for (int i = 1; i < tmplist.length; i++) {
					listGirls.add(tmplist[i].trim());
				}
			}
		} else {
			listPhoto.clear();
			PhotoCount = (tmplist.length) - 1;
			for (int i = 1; i < tmplist.length; i++) {
				listPhoto.add("https://lh"+ tmplist[i].trim().replace("xcom/", ".googleusercontent.com/"));
			}
		}
	}

	/**
	 * Splits a "name,path" entry; only the path half is trimmed again. An entry without a comma
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private void getPathAndName(String str) {
		String[] nameAndPath = str.trim().split(",");
		name = nameAndPath[0];
		mPath = nameAndPath[1].trim();
	}

	/**
	 * Copies the stream in 1024-byte chunks and decodes it with the platform charset. On an
	 * IOException it returns whatever was read so far.
	 */
	private String readTextFile(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buf[] = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {

		}
		return outputStream.toString();
	}

   
	/**
	 * With create true, the directory is created if it is missing. With create false, it is deleted
	 * and "" is returned. Without mounted storage the result is "" and saving is turned off.
	 */
	private String get_SDPath(boolean create) {
		String path = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sd = Environment.getExternalStorageDirectory();
			path = sd.getPath() + "/" + SAVE_DIR;
			File file = new File(path);
			if (create) {
				if (!file.exists())
					file.mkdir();
			} else {
				if (file.isDirectory()) {
					delDir(file);
					path = "";
				}
			}
		} else {
			isSave = false;
		}

		return path;
	}

	/**
	 * Deletes depth-first so each directory is empty before its own delete. It returns false for
	 * null, a missing path or a plain file.
	 */
	private boolean delDir(File dir) {

		if (dir == null || !dir.exists() || dir.isFile()) {
			return false;
		}

		for (File file : dir.listFiles()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				delDir(file);
			}
		}

		dir.delete();

		return true;

	}

	
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	
	/**
	 * Each event reaches the views first, and the gesture detector's result is then returned.
	 */
	public boolean dispatchTouchEvent(MotionEvent e) {
		super.dispatchTouchEvent(e);
		return gestureDetector.onTouchEvent(e);
	}

   
	/**
	 * A horizontal fling needs more than 100 pixels and 100 pixels per second. Moving the finger
	 * left shows the previous photo and moving it right shows the next; false is always returned.
	 */
	private class MyGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		private static final float FLING_MIN_DISTANCE = 100;
		private static final float FLING_MIN_VELOCITY = 100;

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) throws ClassCastException {
			try {
				if ((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
					previousIMG();
				} else if ((e2.getX() - e1.getX()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
					nextIMG();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

	}


}
