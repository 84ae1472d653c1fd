/*
 * Edits one setting, the text size, which is kept as "size" in the "tanzimat" preferences with 15
 * as the default. onCreate finds the views and loads the stored size into both the seek bar and
 * the sample text, then sets up the toolbar, the layout direction and a centred title. Moving the
 * bar resizes the sample at once. Only Save writes the value and also copies it to matn.size,
 * while Cancel closes without saving.
 */
package com.lorsadex.arabic.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class setting extends AppCompatActivity {
    private TextView test;
    private TextView previewText;
    private TextView s3;
    private SeekBar sbsize;
    private ImageView save;
    private ImageView cancel;
    private TextView mytitle;
    private LinearLayout image_layout;
    private TextView hintText;
    private String sfont;
    private SharedPreferences settingsPrefs;

    private Typeface nazanin;
    private Typeface titr;
    private Typeface homa;
    private Typeface font;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.setting);
        change_statusbar_color();
        set();
        // Must run after set(), which finds test and sbsize and sets the bar's maximum to 60, so
        // setProgress clamps any stored size above 60.
        load();

        Toolbar toolbar = findViewById(R.id.toolbar_tanzim);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // From API 17 the window is mirrored right to left, but the image row and the seek bar
        // stay left to right so the bar still grows toward the right. The title's parent alignment
        // is switched to the left before its padding is computed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            image_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            sbsize.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mytitle.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            center_title_rtl();
        } else
            center_title_ltr();

        sbsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires when load calls setProgress, so the preview follows both stored and
                // dragged values; the progress is used directly as a size in sp, from 0 to 60.
                test.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPrefs = getApplicationContext().getSharedPreferences("tanzimat", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settingsPrefs.edit();

                // The raw progress is saved: a bar at 22 stores 22 and sets matn.size to 22.
                // commit writes synchronously before finish closes the screen.
                editor.putInt("size", sbsize.getProgress());
                matn.size=sbsize.getProgress();
                editor.commit();
                Toast.makeText(getApplicationContext(), "تنظیمات با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void load() {
        settingsPrefs = getApplicationContext().getSharedPreferences("tanzimat", Context.MODE_PRIVATE);
        int size = settingsPrefs.getInt("size", 15);
        test.setTextSize(size);
        sbsize.setProgress(size);
    }

    private void set() {
        test = findViewById(R.id.seeting_testtext);
        hintText = findViewById(R.id.seeting_t2);
        sbsize = findViewById(R.id.seeting_sb_size);
        save = findViewById(R.id.seeting_save);
        cancel = findViewById(R.id.seeting_cancel);
        sbsize.setMax(60);
        mytitle = findViewById(R.id.pageTitle_tanzim);
        image_layout = findViewById(R.id.image_layout);

    }

    /**
     * Centres the title in LTR layouts by aligning it to the parent's right edge and padding its
     * right side by half the screen width minus half the title width. With a width of 1080 and a
     * measured title of 300, the padding is 540 − 150 = 390, so the text spans 390 to 690 px from
     * the right edge and is centred on 540.
     */
    private void center_title_ltr() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int density = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the measured width is the title's natural
        // width, available before the first layout pass.
        mytitle.measure(0, 0);
        int half = mytitle.getMeasuredWidth() / 2;
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mytitle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        mytitle.setPadding(0, 0, (width * 50 / 100) - (half), 0);
    }

    /**
     * Mirror of center_title_ltr for RTL windows: the same half-width offset becomes left padding,
     * and onCreate has already set the left alignment.
     */
    private void center_title_rtl() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        int density = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        mytitle.measure(0, 0);
        int half = mytitle.getMeasuredWidth() / 2;
        mytitle.setPadding((width * 50 / 100) - (half), 0, 0, 0);
    }

    private void change_statusbar_color() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor takes effect only with this flag set, and both calls exist only
            // from Lollipop on, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }
}
