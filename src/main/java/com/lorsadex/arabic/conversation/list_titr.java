/*
 * Shows the lesson titles of one database table, picked by the "tname" extra, and opens the matn
 * screen for a tapped title. onCreate keeps the screen on and colours the status bar. It then
 * centres the toolbar title with padding that depends on the layout direction, fills the list
 * through refresh, loads an interstitial ad and asks for the phone-state permission. A tap goes to
 * matn only when the database gives search type 1 for that title. If an ad is loaded, the ad is
 * shown first and the navigation waits until it is closed; otherwise navigation is immediate. The
 * spinner shown before navigation is kept in a public static field.
 */
package com.lorsadex.arabic.conversation;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class list_titr extends ListActivity {

    private String[] titles;
    private String[] shomare_dars;
    private database db;
    private InterstitialAd mInterstitialAd;
    private TextView mytitle, name;
    private SharedPreferences id;
    private String sea;
    private RelativeLayout mAdRelativeLayout;
    private int actionBarHeight;
    private boolean isopen = false;

    public static ProgressDialog loading;
    private String[] shkoli;
    private String[] sht1;
    private String[] fav_list_koli;
    private String tname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.list_fehone);

        db = new database(this);


        mytitle = findViewById(R.id.page_fav);
        // Saves the toolbar height from its layout params so onResume can use it later as the
        // list's top margin.
        actionBarHeight = findViewById(R.id.toolbar_fav).getLayoutParams().height;
        change_statusbar_color();

        // setLayoutDirection needs API 17 or higher. Older devices keep the left-to-right layout,
        // with the title pinned right and padded from the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            RelativeLayout.LayoutParams params4 =
                    (RelativeLayout.LayoutParams) mytitle.getLayoutParams();
            // Moves the title to the parent's left edge, so the left padding set by
            // center_title_rtl pushes its centre to mid-screen.
            params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
           center_title_rtl();
        } else
            center_title_ltr();


        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The launching intent must carry a "tname" extra. The value "t1" selects the first table
        // pair in refresh, and any other value selects the second. The same name is passed on to
        // matn and to get_serach_type.
        tname = b.getString("tname");


        refresh(tname);

        // The ad request starts here so that isLoaded can already be true by the first tap.
        admob_ad_load();
        checkPermissions();


    }

    @Override
    protected void onListItemClick(ListView listView, View view, final int position, long id) {

        // A loaded ad turns the tap into two steps: the ad is shown now, and the navigation code
        // runs from onAdClosed.
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
            // This listener replaces the empty one set in admob_ad_load. Position is final so the
            // callback can still index titles after the ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Asks for a new ad as soon as this one closes, so a later tap can show one
                    // again.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    // A search type other than 1 leaves the user on this list once the ad closes.
                    if (get_serach_type(tname, titles[position]) == 1) {
                        loading = new ProgressDialog(list_titr.this);
                        loading.setMessage("Loading...");
                        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        loading.setCancelable(false);
                        loading.show();

                        Intent titrIntent = new Intent(list_titr.this, matn.class);
                        titrIntent.putExtra("type", titles[position]);
                        titrIntent.putExtra("tname", tname);
                        startActivity(titrIntent);

                    }
                }
            });

        } else {

            // Same check and navigation as the ad path, run at once because no ad is ready.
            if (get_serach_type(tname, titles[position]) == 1) {
                loading = new ProgressDialog(this);
                loading.setMessage("Loading...");
                loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loading.setCancelable(false);
                loading.show();

                Intent intent = new Intent(this, matn.class);
                intent.putExtra("type", titles[position]);
                intent.putExtra("tname", tname);
                startActivity(intent);
            }


        }


    }

    /**
     * Opens the database, replaces titles and shomare_dars with the results for the table,
     * installs a fresh adapter and closes the database. The arrays allocated first are overwritten
     * by the query results, so the list length comes from the database.
     */
    private void refresh(String table) {

        if (table.equals("t1")) {

            this.db.open();
            titles = new String[100];
            shomare_dars = new String[100];

            // titles and shomare_dars must have matching lengths and order; getView reads
            // both by the same position.
            titles = db.titr_t1(table);
            shomare_dars = db.get_shomare_dars1(table);

            setListAdapter(new TitrRowAdapter(this, titles, shomare_dars));
            this.db.close();

        } else {

            this.db.open();
            titles = new String[15];
            shomare_dars = new String[15];


            // The second table uses its own query pair, get_shomare_dars2 and titr_t2, in place of
            // the t1 pair.
            shomare_dars = db.get_shomare_dars2(table);

            titles = db.titr_t2(table);

            setListAdapter(new TitrRowAdapter(this, titles, shomare_dars));
            this.db.close();
        }


    }


    /**
     * The adapter's item count comes from titles, not from item1; item1, item2 and context
     * are stored but never read.
     */
    class TitrRowAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] item1;
        private final String[] item2;

        public TitrRowAdapter(Context context, String[] item1, String[] item2) {
            super(list_titr.this, R.layout.row_titr, titles);
            this.context = context;
            this.item1 = item1;
            this.item2 = item2;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.row_titr, parent, false);
            TextView shomare = row.findViewById(R.id.shomaredars);
            TextView title = row.findViewById(R.id.title);
            ImageView img = row.findViewById(R.id.main_img_feh);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int deviceHeightStatusBar = displaymetrics.heightPixels;
            int deviceHeight = displaymetrics.heightPixels;
            int deviceWidth = displaymetrics.widthPixels;


            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)
                    img.getLayoutParams();

            // Resets the image's top margin to zero on each new row.
            param.topMargin = 0;


            // The image is 16% of the display height, for example 1920 * 16 / 100 = 307 px.
            img.getLayoutParams().height = deviceHeight * 16 / 100;

            // measure(0, 0) measures with UNSPECIFIED specs, giving the views' natural sizes. The
            // row title's top offset uses half the height of the toolbar title mytitle, not of the
            // row's own title.
            mytitle.measure(0, 0);
            int textW = mytitle.getMeasuredWidth() / 2;
            int textH = mytitle.getMeasuredHeight() / 2;

            shomare.measure(0, 0);
            int shomareW = shomare.getMeasuredWidth() / 2;
            int shomareH = shomare.getMeasuredHeight() / 2;

            img.measure(0, 0);
            int imgW = img.getMeasuredWidth() / 2;
            int imgH = img.getMeasuredHeight() / 2;

            ViewGroup.MarginLayoutParams para1 = (ViewGroup.MarginLayoutParams)
                    shomare.getLayoutParams();

            para1.leftMargin = deviceWidth * 13 / 100 - shomareW;
            para1.topMargin = deviceHeightStatusBar * 8 / 100 - shomareH;

            ViewGroup.MarginLayoutParams para2 = (ViewGroup.MarginLayoutParams)
                    title.getLayoutParams();

            para2.leftMargin = deviceWidth * 14 / 100;
            para2.topMargin = deviceHeightStatusBar * 8 / 100 - textH;
            para2.rightMargin = deviceWidth * 5 / 100;


            // Reads both arrays at the same position; an index outside shomare_dars throws here.
            title.setText(titles[position]);
            shomare.setText(shomare_dars[position]);

            // Title size follows the device's screen size class. Any class not listed keeps the
            // size set in the row layout.
            int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    break;
            }


            return row;
        }
    }

    /**
     * Opens and closes the database around a single serach_type query. A result of 1 is what lets
     * a tap open matn.
     */
    private Integer get_serach_type(String table, String type) {
        db.open();
        int f = db.serach_type(table, type);
        db.close();
        return f;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Dismisses the loading dialog held in Main's static field each time this screen starts.
        Main.loadinglist.dismiss();

    }


    /**
     * Collects every permission in the array that is not yet granted and requests them together
     * with request code 100. Returns true only when nothing needed requesting.
     */
    private boolean checkPermissions() {
        int result;
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);

            return false;
        }
        return true;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 100) {
            // Only the first result is checked, since a single permission is requested. An empty
            // array, as with a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // On denial, shows an explanatory alert. Its Yes button calls checkPermissions
                // again, which re-requests the permission; No simply closes the alert.
                new AlertDialog.Builder(this)
                        .setMessage("\u06a9\u0627\u0631\u0628\u0631\u0645\u062d\u062a\u0631\u0645\u060c\u0627\u06af\u0631 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u062f\u0631\u0632\u0645\u0627\u0646 \u062a\u0645\u0627\u0633 \u0648\u0631\u0648\u062f\u06cc \u06af\u0648\u0634\u06cc\u060c\u0635\u0648\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0642\u0637\u0639 \u06af\u0631\u062f\u062f\u060c\u062f\u0633\u062a\u0631\u0633\u06cc \u062a\u0644\u0641\u0646 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissions();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        }
    }


    /**
     * Converts a fixed 24 dp into pixels, for example 24 * 3.0 density = 72 px.
     */
    private static int statusBarHeight(Resources res) {
        return (int) (24 * res.getDisplayMetrics().density);

    }


    /**
     * Pins the title to the right edge and sets its right padding to half the screen width minus
     * half the text width, so the text's centre lands at mid-screen. Example: width 1080 and text
     * 200 px give 540 - 100 = 440 px of right padding.
     */
    private void center_title_ltr() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceHeightStatusBar = displaymetrics.heightPixels;
        int deviceHeight = displaymetrics.heightPixels;
        int deviceWidth = displaymetrics.widthPixels;

        mytitle.measure(0, 0);
        int textW = mytitle.getMeasuredWidth() / 2;

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mytitle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        mytitle.setPadding(0, 0, 50 * deviceWidth / 100 - textW, 0);
    }

    /**
     * Called only on API 17+, after onCreate has moved the title to the parent's left edge.
     */
    private void center_title_rtl() {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceHeightStatusBar = displaymetrics.heightPixels;
        int deviceHeight = displaymetrics.heightPixels;
        int deviceWidth = displaymetrics.widthPixels;

        mytitle.measure(0, 0);
        int textW = mytitle.getMeasuredWidth() / 2;
        // Mirror of center_title_ltr for RTL layout: the same amount goes to the left padding.
        mytitle.setPadding(50 * deviceWidth / 100 - textW, 0, 0, 0);
    }


    private void change_statusbar_color() {
        // setStatusBarColor exists from API 21. The system-bar-backgrounds flag is needed for the
        // colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When isopen is set, the list is re-laid out between the toolbar and the bottom 108 px,
        // with width and height both wrapping their content.
        if (isopen) {
            ListView listView = findViewById(android.R.id.list);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            relativeParams.setMargins(0, actionBarHeight, 0, 108);  // left, top, right, bottom
            listView.setLayoutParams(relativeParams);
        }

    }


    /**
     * Reads the interstitial ad unit id from the private "id" preferences and starts the first ad
     * load. Any exception during setup is swallowed so that the screen still opens.
     */
    private void admob_ad_load() {
        try {
            // When no "interstitial" key is stored, the literal fallback becomes the ad unit id.
            id = getApplicationContext().getSharedPreferences("id", Context.MODE_PRIVATE);
            String inter = id.getString("interstitial", "defoalt");
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(inter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Every callback is empty. onListItemClick later replaces this listener with one that
            // navigates after the ad is closed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }
            });

        } catch (Exception ignored) {

        }
    }
}
