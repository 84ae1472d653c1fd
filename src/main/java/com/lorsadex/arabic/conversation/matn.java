/*
 * Reads the lesson's lines and its favourite flag in one database session, closed before the
 * screen is shown. The check box then reopens the database for each click to write the new flag.
 * The last step of onCreate dismisses list_titr.loading, so that spinner stays up until the lesson
 * is built.
 */
package com.lorsadex.arabic.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * One lesson, named by the "type" (its title) and "tname" (its table) extras: its text in the
 * saved size, and a check box that adds it to or removes it from the favourites.
 */
public class matn extends Activity {

    /**
     * Reread from preferences on every onCreate; 15 when "size" was never saved.
     */
    public static int size;

    private database db;
    private String type;
    private String tname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matn);
        size = getApplicationContext().getSharedPreferences("tanzimat", Context.MODE_PRIVATE)
                .getInt("size", 15);

        // The starting intent must carry extras: getExtras() is null otherwise and the next line
        // throws.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        tname = extras.getString("tname");

        db = new database(this);
        db.open();
        StringBuilder text = new StringBuilder();
        // Null and empty lines are dropped, and "\n" goes only between kept lines, so "a", "", "b"
        // gives "a\nb" with no trailing newline.
        for (String line : db.matn_display(tname, type)) {
            if (!TextUtils.isEmpty(line)) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        final CheckBox fav = findViewById(R.id.matn_fav);
        // Checked only when the stored flag is exactly 1.
        fav.setChecked(db.fav_display(tname, type) == 1);
        db.close();

        TextView matnText = findViewById(R.id.matn_text);
        matnText.setText(text);
        // setTextSize(float) takes sp, so 15 shows as 15 × scaledDensity pixels.
        matnText.setTextSize(size);

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.open();
                // The box has already toggled when onClick runs, so isChecked() is the new state,
                // written as 1 or 0.
                db.update_display(tname, type, fav.isChecked() ? 1 : 0);
                db.close();
            }
        });

        // The field may still be null, and dismissing only a showing dialog avoids acting on one
        // already gone.
        if (list_titr.loading != null && list_titr.loading.isShowing()) {
            list_titr.loading.dismiss();
        }
    }
}
