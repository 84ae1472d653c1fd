/*
 * Shows a scrollable list of paired text rows, each with an image, and plays a sound when a row is
 * tapped. onCreate reads the "snd" and "type" intent extras. Those pick which database query fills
 * four parallel string arrays and which of three row adapters renders them. The arrays are shared
 * by the loaders, the adapters and the click handler, and the click handler reads the third one by
 * position to find the audio. A bottom banner ad is added after loading, and its listener
 * callbacks change the list's margins so the banner does not cover the rows.
 */
package com.lorsadex.arabic.conversation;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * List screen whose rows come from the fehasli arrays; ListActivity supplies the ListView with id
 * android.R.id.list that the ad callbacks and onResume resize.
 */
public class listasli extends ListActivity {
	/**
	 * Static, so one player is shared by every instance of this screen; each tap releases the
	 * current player before making a new one, so at most one sound runs at a time.
	 */
	public static MediaPlayer mediaPlayer;

	private SharedPreferences id;
	private SharedPreferences sploghat;
	private InterstitialAd mInterstitialAd;
    private RelativeLayout mAdRelativeLayout;
	private TextView mytitle;
	/**
	 * Parallel arrays indexed by list position: the adapters show fehasli1 and fehasli2 as the two
	 * texts, fehasli3 names the sound and fehasli4 names the image; fehasli1 sets the row count,
	 * so the others must be at least as long.
	 */
	private String[] fehasli1;
	private String[] fehasli2;
	private String[] fehasli3;
	private String[] fehasli4;
	private database db;
	/**
	 * Copied from the "type" intent extra; only read when snd is neither "alefba" nor "adad", to
	 * pick which tbN table gettable loads.
	 */
	private String typeofsearch;
	private String snd;
	/**
	 * Set to true by onAdLeftApplication; once set it stays true, and every later onResume
	 * reapplies a fixed bottom margin to the list.
	 */
	private boolean isopen = false;

    /**
     * Taken from the toolbar's layout height and used as the list's top margin whenever a callback
     * rebuilds the list's layout params, so the rows start below the toolbar.
     */
    private int actionBarHeight;

    /**
     * Order matters: mytitle and actionBarHeight must be set before any loader or ad callback uses
     * them, and the title text must be set before center_title_* measures its width.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this screen is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.list_fehone);
		// Registers this instance in the shared ActivityHandler.appActivities collection.
		ActivityHandler.appActivities.add(this);

        db = new database(this);

		mytitle = findViewById(R.id.page_fav);

        Toolbar tool = findViewById(R.id.toolbar_fav);
        // Reads the height the layout gives the toolbar; if the layout used a match or wrap
        // constant, that negative constant is what gets stored.
        actionBarHeight = tool.getLayoutParams().height;

        change_statusbar_color();

		db.useable();
		// This fresh player is replaced by the first row tap, which releases whatever player is
		// current.
		listasli.mediaPlayer = new MediaPlayer();

	{
	// The intent must carry a "snd" extra, because snd.equals below throws when it is null; for
	// the word list it also needs "type".
	Bundle extras = getIntent().getExtras();
		typeofsearch = extras.getString("type");
		snd = extras.getString("snd");
	}

		// "alefba" and "adad" load fixed lists through their own queries; any other snd value
		// loads a tbN table chosen by typeofsearch.
		if(snd.equals("alefba")){
		refresh_alefba("alefba");
			mytitle.setText("حروف الفبا");
		}else if(snd.equals("adad")){
		refresh_adad("adad");
			mytitle.setText("اعداد");
		}else{
			mytitle.setText("لیست واژگان");
// Each "aksN" maps to table "tbN" plus a row count passed to the db queries, for example "aks3"
// calls gettable("tb3", 88); a type matching none of these sets no adapter, so the list stays
// empty.
if (typeofsearch.equals("aks1")) {gettable("tb1", 45);}
if (typeofsearch.equals("aks2")) {gettable("tb2", 56);}
if (typeofsearch.equals("aks3")) {gettable("tb3", 88);}
if (typeofsearch.equals("aks4")) {gettable("tb4", 27);}
if (typeofsearch.equals("aks5")) {gettable("tb5", 30);}
if (typeofsearch.equals("aks6")) {gettable("tb6", 23);}
if (typeofsearch.equals("aks7")) {gettable("tb7", 49);}
if (typeofsearch.equals("aks8")) {gettable("tb8", 34);}
if (typeofsearch.equals("aks9")) {gettable("tb9", 29);}
if (typeofsearch.equals("aks10")) {gettable("tb10", 20);}
if (typeofsearch.equals("aks11")) {gettable("tb11", 62);}
if (typeofsearch.equals("aks12")) {gettable("tb12", 92);}
if (typeofsearch.equals("aks13")) {gettable("tb13", 40);}
if (typeofsearch.equals("aks14")) {gettable("tb14", 66);}
if (typeofsearch.equals("aks15")) {gettable("tb15", 42);}
if (typeofsearch.equals("aks16")) {gettable("tb16", 82);}
if (typeofsearch.equals("aks17")) {gettable("tb17", 64);}
if (typeofsearch.equals("aks18")) {gettable("tb18", 64);}
if (typeofsearch.equals("aks19")) {gettable("tb19", 53);}
if (typeofsearch.equals("aks20")) {gettable("tb20", 80);}
if (typeofsearch.equals("aks21")) {gettable("tb21", 63);}
if (typeofsearch.equals("aks22")) {gettable("tb22", 38);}
if (typeofsearch.equals("aks23")) {gettable("tb23", 93);}
if (typeofsearch.equals("aks24")) {gettable("tb24", 44);}
if (typeofsearch.equals("aks25")) {gettable("tb25", 39);}
if (typeofsearch.equals("aks26")) {gettable("tb26", 27);}
if (typeofsearch.equals("aks27")) {gettable("tb27", 28);}
if (typeofsearch.equals("aks28")) {gettable("tb28", 25);}
if (typeofsearch.equals("aks29")) {gettable("tb29", 30);}
if (typeofsearch.equals("aks30")) {gettable("tb30", 39);}
if (typeofsearch.equals("aks31")) {gettable("tb31", 67);}
if (typeofsearch.equals("aks32")) {gettable("tb32", 30);}
if (typeofsearch.equals("aks33")) {gettable("tb33", 21);}
if (typeofsearch.equals("aks34")) {gettable("tb34", 45);}
if (typeofsearch.equals("aks35")) {gettable("tb35", 27);}
if (typeofsearch.equals("aks36")) {gettable("tb36", 19);}
if (typeofsearch.equals("aks37")) {gettable("tb37", 41);}
if (typeofsearch.equals("aks38")) {gettable("tb38", 33);}
if (typeofsearch.equals("aks39")) {gettable("tb39", 21);}
if (typeofsearch.equals("aks40")) {gettable("tb40", 30);}
if (typeofsearch.equals("aks41")) {gettable("tb41", 35);}
if (typeofsearch.equals("aks42")) {gettable("tb42", 37);}
}

	    // Runs after the adapter is set, so the ad callbacks resize a list that already has rows.
	    admob_define();

	    // On API 17 and up the whole window is mirrored right to left, and the title's anchor
	    // moves from the right edge to the left before it is padded to the centre; older versions
	    // keep the right anchor.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mytitle.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			center_title_rtl();
		} else {
			center_title_ltr();
		}
    }

    /**
     * Plays the sound named by fehasli3[position]; any exception, such as a missing file or
     * resource, ends the handler with no new sound playing.
     */
    @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		try {
			// Built for every tap but only used by the branch for word lists.
			String path = Environment.getExternalStorageDirectory()+"/arabicc_files/vaje/all/arabicv/"+fehasli3[position]+".mp3";
			// Stops and releases the previous player before replacing it, so repeated taps do not
			// leave older players holding audio resources.
			if (listasli.mediaPlayer != null) {
				if(listasli.mediaPlayer.isPlaying()){
					listasli.mediaPlayer.stop();
				}
				listasli.mediaPlayer.release();
				listasli.mediaPlayer = null;
			}
			// The two fixed lists play sounds bundled as raw resources found by name, while word
			// lists play an mp3 from external storage.
			if(snd.equals("alefba") || snd.equals("adad")){
				listasli.mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier(fehasli3[position], "raw", getPackageName()));
				listasli.mediaPlayer.start();
			}else {
				listasli.mediaPlayer = MediaPlayer.create(this, Uri.parse(path));
				listasli.mediaPlayer.start();
			}
		} catch (Exception e) {
	}
	}

	/**
	 * Row adapter for the "adad" list: textView shows fehasli1, textView2 shows fehasli2, and the
	 * image is a drawable resource named by fehasli4.
	 */
	class ResourceImageAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] images;
		private final String[] texts;
		private final String[] sounds;
		private final String[] titles;

		public ResourceImageAdapter(Context context, String[] titles, String[] texts, String[] sounds, String[] images) {
			// The row count comes from the activity's fehasli1, and getView reads the activity's
			// arrays directly by position.
			super(listasli.this, R.layout.row_fehone, fehasli1);
			this.context = context;
			this.titles = titles;
			this.texts = texts;
			this.sounds = sounds;
			this.images = images;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on each call and convertView is never reused, so every
			// layout size below is recomputed for each row.
			View rowView = getLayoutInflater().inflate(R.layout.row_fehone, parent, false);
			TextView textView = rowView.findViewById(R.id.row_fehone_fehrest);
			ImageView imageView = rowView.findViewById(R.id.main_img_feh);
			TextView textView2 = rowView.findViewById(R.id.txt_vajegan);
			ImageView imageView2 = rowView.findViewById(R.id.img_vajegan);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics( metrics );
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			// Image height is 13% of the screen height; for example, a 1920 px tall screen gives
			// 1920 * 13 / 100 = 249 px, and each text view then gets 50 * 249 / 100 = 124 px.
			int change_size = 13*height/100;

			imageView.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().width = 20*width/100;
			textView2.getLayoutParams().height = 50*change_size/100;
			textView.getLayoutParams().height = 50*change_size/100;
			// The top padding is negative, so it pulls the text upward: with a 249 px image it is
			// -4 * 249 / 100 = -9 px, because integer division truncates toward zero.
			textView2.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			textView.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
			// The main image gets margins of 1% of the screen width on its left, top and right
			// sides, for example 10 px on a 1080 px wide screen.
			p.setMargins(1*width/100,1*width/100,1*width/100, 0);
			ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) imageView2.getLayoutParams();
			// The side image gets vertical margins of 7% of the main image height (17 px for 249)
			// and a right margin of 2% of the width (21 px for 1080).
			p2.topMargin = 7*imageView.getLayoutParams().height/100;
			p2.bottomMargin = 7*imageView.getLayoutParams().height/100;
			p2.rightMargin = 2*width/100;

			textView.setText(fehasli1[position]);
			textView2.setText(fehasli2[position]);


			try {
				String urlimg = Environment.getExternalStorageDirectory() + "/arabicc_files/vaje/all/arabicv/"+fehasli4[position]+".jpg";
				// getIdentifier returns 0 when no drawable has the given name.
				imageView2.setImageResource(getResources().getIdentifier(fehasli4[position], "drawable", getPackageName()));
			} catch (Exception e) {

			}

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			// The 13 sp size for text over 70 characters lasts only on screen sizes the switch
			// does not match, because each matched case resets textView's size.
			if(textView.getText().toString().length() > 70) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			}
			// Any size not handled below keeps the 24sp defaults set above.
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch(screenSize) {
				case Configuration.SCREENLAYOUT_SIZE_SMALL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_NORMAL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_LARGE:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					}
					break;
}

			return rowView;
		} 
	}

	/**
	 * Row adapter for the "alefba" list; it lays out rows the same way as ResourceImageAdapter but
	 * swaps the texts, so textView shows fehasli2 and textView2 shows fehasli1.
	 */
	class ResourceImageAltAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] images;
		private final String[] texts;
		private final String[] sounds;
		private final String[] titles;

		public ResourceImageAltAdapter(Context context, String[] titles, String[] texts, String[] sounds, String[] images) {
			super(listasli.this, R.layout.row_fehone, fehasli1);
			this.context = context;
			this.titles = titles;
			this.texts = texts;
			this.sounds = sounds;
			this.images = images;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = getLayoutInflater().inflate(R.layout.row_fehone, parent, false);
			TextView textView = rowView.findViewById(R.id.row_fehone_fehrest);
			ImageView imageView = rowView.findViewById(R.id.main_img_feh);
			TextView textView2 = rowView.findViewById(R.id.txt_vajegan);
			ImageView imageView2 = rowView.findViewById(R.id.img_vajegan);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics( metrics );
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			int change_size = 13*height/100;

			imageView.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().width = 20*width/100;
			textView2.getLayoutParams().height = 50*change_size/100;
			textView.getLayoutParams().height = 50*change_size/100;
			textView2.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			textView.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
			p.setMargins(1*width/100,1*width/100,1*width/100, 0);
			ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) imageView2.getLayoutParams();
			p2.topMargin = 7*imageView.getLayoutParams().height/100;
			p2.bottomMargin = 7*imageView.getLayoutParams().height/100;
			p2.rightMargin = 2*width/100;

			// The texts are the reverse of ResourceImageAdapter's, and the 23-character shrink
			// threshold below applies to fehasli1 here.
			textView.setText(fehasli2[position]);
			textView2.setText(fehasli1[position]);

			try {
				imageView2.setImageResource(getResources().getIdentifier(fehasli4[position], "drawable", getPackageName()));
			} catch (Exception e) {

			}

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			if(textView.getText().toString().length() > 70) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			}
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch(screenSize) {
				case Configuration.SCREENLAYOUT_SIZE_SMALL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_NORMAL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_LARGE:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					if(textView2.getText().toString().length() > 23) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					}
					break;
}

			return rowView;
		}
	}

	/**
	 * Row adapter for the tbN word tables: texts are swapped as in ResourceImageAltAdapter, and
	 * the image is decoded from a jpg on external storage instead of a resource.
	 */
	class FileImageAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] images;
		private final String[] texts;
		private final String[] sounds;
		private final String[] titles;

		public FileImageAdapter(Context context, String[] titles, String[] texts, String[] sounds, String[] images) {
			super(listasli.this, R.layout.row_fehone, fehasli1);
			this.context = context;
			this.titles = titles;
			this.texts = texts;
			this.sounds = sounds;
			this.images = images;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = getLayoutInflater().inflate(R.layout.row_fehone, parent, false);
			TextView textView = rowView.findViewById(R.id.row_fehone_fehrest);
			ImageView imageView = rowView.findViewById(R.id.main_img_feh);
			TextView textView2 = rowView.findViewById(R.id.txt_vajegan);
			ImageView imageView2 = rowView.findViewById(R.id.img_vajegan);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics( metrics );
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			int change_size = 13*height/100;

			imageView.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().height = change_size;
			imageView2.getLayoutParams().width = 20*width/100;
			textView2.getLayoutParams().height = 50*change_size/100;
			textView.getLayoutParams().height = 50*change_size/100;
			textView2.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			textView.setPadding(1,-4*imageView.getLayoutParams().height/100,4,1);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
			p.setMargins(1*width/100,1*width/100,1*width/100, 0);
			ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) imageView2.getLayoutParams();
			p2.topMargin = 7*imageView.getLayoutParams().height/100;
			p2.bottomMargin = 7*imageView.getLayoutParams().height/100;
			p2.rightMargin = 2*width/100;

			textView.setText(fehasli2[position]);
			textView2.setText(fehasli1[position]);

			try {
				// The file is named by fehasli4 plus ".jpg"; when BitmapFactory.decodeFile cannot
				// read it, it returns null and the row shows no image.
				imageView2.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/arabicc_files/vaje/all/arabicv/"+fehasli4[position]+".jpg"));
			} catch (Exception e) {
			}

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			if(textView.getText().toString().length() > 70) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			}
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch(screenSize) {
				case Configuration.SCREENLAYOUT_SIZE_SMALL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					// This adapter shrinks textView2 once it passes 21 characters, while the two
					// resource adapters wait until it passes 23.
					if(textView2.getText().toString().length() > 21) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_NORMAL:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
					if(textView2.getText().toString().length() > 21) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_LARGE:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					if(textView2.getText().toString().length() > 21) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
					}
					break;
				case Configuration.SCREENLAYOUT_SIZE_XLARGE:
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
					if(textView2.getText().toString().length() > 21) {
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
					}
					break;
			}

			return rowView;
		} 
	}
  /**
   * Loads table tb into the four arrays through db.tba, tbb, tbc and tbd, each given rws, and then
   * shows them with FileImageAdapter; the database is opened before the queries and closed before
   * the adapter is set.
   */
  private void gettable(String tb,int rws) {
    	db.open();
	final int tbb = db.count(tb);
    fehasli1 = new String[tbb];
	fehasli2 = new String[tbb];
	fehasli3 = new String[tbb];
	fehasli4 = new String[tbb];
	// Whatever the four queries return replaces the arrays sized from db.count, so the row count
	// is the length db.tba returns.
	fehasli1 = db.tba(tb,rws);
	fehasli2 = db.tbb(tb,rws);
	fehasli3 = db.tbc(tb,rws);
	fehasli4 = db.tbd(tb,rws);
    	db.close();
    	// The adapter is set after the arrays are filled, because its constructor takes its row
    	// count from fehasli1 at that moment.
    	setListAdapter(new FileImageAdapter(this, fehasli1, fehasli2,fehasli3,fehasli4));

}
    /**
     * Loads the "alefba" list through db.alefba1 to alefba4 into fehasli1 to fehasli4 and renders
     * it with ResourceImageAltAdapter.
     */
    private void refresh_alefba(String al) {
    	db.open();
    	fehasli1 = new String[28];
	fehasli2 = new String[28];
	fehasli3 = new String[28];
	fehasli4 = new String[28];
	fehasli1 = db.alefba1(al);
	fehasli2 = db.alefba2(al);
	fehasli3 = db.alefba3(al);
	fehasli4 = db.alefba4(al);
    	db.close();
    	setListAdapter(new ResourceImageAltAdapter(this, fehasli1, fehasli2,fehasli3,fehasli4));
}
    /**
     * Loads the "adad" list and renders it with ResourceImageAdapter.
     */
    private void refresh_adad(String ad) {
    	db.open();
    	fehasli1 = new String[100];
	fehasli2 = new String[100];
	fehasli3 = new String[100];
	fehasli4 = new String[100];
	// fehasli_Display5 fills fehasli2 and fehasli_Display6 fills fehasli1, the reverse of their
	// numbering, and that is the order the adapter shows them in.
	fehasli2 = db.fehasli_Display5(ad);
	fehasli1 = db.fehasli_Display6(ad);
	fehasli3 = db.fehasli_Display7(ad);
	fehasli4 = db.fehasli_Display8(ad);
    	db.close();
    	setListAdapter(new ResourceImageAdapter(this, fehasli1, fehasli2,fehasli3,fehasli4));
}

/**
 * Closes this screen on request from outside the class.
 */
public void finished() {
    	finish();
    }

  /**
   * Reports true whenever the system has an active network, whether or not it is actually
   * connected.
   */
  private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}


	/**
	 * Dismisses Main.loadinglist each time the screen becomes visible, so that static field must
	 * be set before this activity starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Main.loadinglist.dismiss();
	}

    /**
     * Builds a banner ad at the bottom of bannerrelative using the app id and unit id stored in
     * the "id" preferences; any exception inside is caught, and the screen then has no banner.
     */
    private void admob_define() {
        try {

            id = getApplicationContext().getSharedPreferences("id", Context.MODE_PRIVATE);
            // When a key is absent, the literal fallback string is passed on to the ads library
            // unchanged.
            String appid = id.getString("appid", "defoult");
            String bn = id.getString("banner", "defoult");

            MobileAds.initialize(this, appid);
            final AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(bn);
            mAdRelativeLayout = findViewById(R.id.bannerrelative);
            RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the banner and pins it to the bottom.
            lpView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lpView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lpView.setMargins(0, 0, 0, 3);
            mAdView.setLayoutParams(lpView);
            mAdRelativeLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Each callback replaces the list's layout params outright, always with the toolbar
            // height as the top margin, and sets the bottom margin to either leave room for the
            // banner or close to zero.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The banner reserve is 20% of the screen width, even though the variable is
                    // named height: a 1080 px wide screen reserves 216 px below the list.
                    int height = metrics.widthPixels;
                    int change_size = 20*height/100;

                    ListView lstView = findViewById(android.R.id.list);
                    RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTrain.setMargins(0, actionBarHeight, 0, change_size);
                    lstView.setLayoutParams(lpTrain);
                }
                @Override
                public void onAdClosed() {
                    ListView lstView = findViewById(android.R.id.list);
                    RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // After the ad closes, and likewise after a failed load or when the ad opens,
                    // the list's bottom margin goes back to 10 px.
                    lpTrain.setMargins(0, actionBarHeight , 0, 10);
                    lstView.setLayoutParams(lpTrain);
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ListView lstView = findViewById(android.R.id.list);
                    RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTrain.setMargins(0, actionBarHeight, 0, 10);
                    lstView.setLayoutParams(lpTrain);
                }
                @Override
                public void onAdLeftApplication() {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.widthPixels;
                    int change_size = 20*height/100;
                    // Marks that the user left the app through the ad, so onResume applies its
                    // fixed margin on return.
                    isopen = true;

                    ListView lstView = findViewById(android.R.id.list);
                    RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTrain.setMargins(0, actionBarHeight, 0, change_size);
                    lstView.setLayoutParams(lpTrain);
                }
                @Override
                public void onAdOpened() {
                    ListView lstView = findViewById(android.R.id.list);
                    RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTrain.setMargins(0, actionBarHeight, 0, 10);
                    lstView.setLayoutParams(lpTrain);
                }
            });
            // Loading is asynchronous; the margins change only when the listener above is called.
            mAdView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

	/**
	 * Right-aligns the title and pads its right side so the text's centre lands at mid-screen:
	 * with a 1080 px wide screen and a 300 px title, sp is 150 and the padding is 540 - 150 = 390
	 * px.
	 */
	private void center_title_ltr() {
		DisplayMetrics metrics1 = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics1);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// measure(0, 0) uses unspecified measure specs, so getMeasuredWidth gives the title's
		// natural width for the text set in onCreate.
		mytitle.measure(0, 0);
		int sp = mytitle.getMeasuredWidth()/2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mytitle.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		mytitle.setPadding(0,0,50*width/100-sp,0);
	}
	/**
	 * Mirror of center_title_ltr for the left-anchored title set up in onCreate: the same
	 * half-width sum is used as left padding instead.
	 */
	private void center_title_rtl() {
		DisplayMetrics metrics1 = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics1);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		mytitle.measure(0, 0);
		int sp = mytitle.getMeasuredWidth()/2;
		// If the title is wider than the screen, 50 * width / 100 - sp comes out negative and the
		// padding is negative.
		mytitle.setPadding(50*width/100-sp,0,0,0);
	}

/**
 * On API 21 and up, the window must be flagged to draw system bar backgrounds before
 * setStatusBarColor has any effect; older versions are left unchanged.
 */
private void change_statusbar_color() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }
}
    /**
     * After the user returns from an ad that took them out of the app, the list is given a fixed
     * 108 px bottom margin below the toolbar-height top margin, replacing whatever margins the ad
     * callbacks set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isopen) {
            ListView lstView = findViewById(android.R.id.list);
            RelativeLayout.LayoutParams lpTrain = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTrain.setMargins(0, actionBarHeight, 0, 108);
            lstView.setLayoutParams(lpTrain);
        }
    }
}
