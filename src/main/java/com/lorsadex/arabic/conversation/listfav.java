/*
 * Merges the favourites of tables "t1" and "t2" into one list and opens matn for a tapped entry.
 * refresh counts the favourites in each table and fills titles and shomare_dars with the t1 rows
 * first, then the t2 rows. It runs in onCreate and again in every onResume, so changes made on
 * other screens show up on return. On a tap, the table name passed to matn is picked by matching
 * the title against a fixed set of strings.
 */
package com.lorsadex.arabic.conversation;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

public class listfav extends ListActivity {

    private String[] titles;
    private database db;
    private InterstitialAd mInterstitialAd;
    private TextView name;
    private SharedPreferences id;
    private String sea;

    private String[] shkoli;
    private String[] shomare_dars;
    private String[] fav_list_koli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this list is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.list_fehone);

        db = new database(this);


        refresh();

    }


    @Override
    protected void onListItemClick(ListView listView, View view, final int position, long id) {

        Intent intent = new Intent(this, matn.class);
        intent.putExtra("type", titles[position]);

        // A title equal to one of these fixed strings is sent with "t2", and every other title
        // with "t1". A "t2" favourite whose title is not in this set would reach matn with "t1".
        if (titles[position].equals("\u0627\u062d\u0648\u0627\u0644\u067e\u0631\u0633\u06cc")||
                titles[position].equals("\u06af\u0641\u062a\u06af\u0648 \u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u063a\u0630\u0627\u0647\u0627")||
                titles[position].equals("\u0645\u06a9\u0627\u0644\u0645\u0647 \u0631\u0648\u0632\u0645\u0631\u0647(1)")||
                titles[position].equals("\u06af\u0641\u062a\u06af\u0648 \u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u0645\u0648\u0633\u06cc\u0642\u06cc")||
                titles[position].equals("\u0645\u06a9\u0627\u0644\u0645\u0647 \u0631\u0648\u0632\u0645\u0631\u0647(2)")||
                titles[position].equals("\u0622\u0628 \u0648 \u0647\u0648\u0627")||
                titles[position].equals("\u06af\u0641\u062a\u06af\u0648 \u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u0634\u063a\u0644 \u067e\u0644\u06cc\u0633")||
                titles[position].equals("\u062e\u0631\u06cc\u062f \u06a9\u0631\u062f\u0646")||
                titles[position].equals("\u06af\u0641\u062a\u06af\u0648 \u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0647\u0627")||
                titles[position].equals("\u0645\u06a9\u0627\u0644\u0645\u0647 \u0631\u0648\u0632\u0645\u0631\u0647(3)")||
                titles[position].equals("\u062f\u0631\u062e\u0627\u0646\u0647")||
                titles[position].equals("\u062f\u0631\u0645\u0637\u0628 \u067e\u0632\u0634\u06a9")||
                titles[position].equals("\u0627\u062c\u0627\u0631\u0647 \u0622\u067e\u0627\u0631\u062a\u0645\u0627\u0646")||
                titles[position].equals("\u062f\u0631\u0645\u0637\u0628 \u062f\u0646\u062f\u0627\u0646\u067e\u0632\u0634\u06a9")||
                titles[position].equals("\u0645\u0633\u0627\u0641\u0631\u062a")){
            intent.putExtra("tname", "t2");
        }
        else {
            intent.putExtra("tname", "t1");
        }
        startActivity(intent);

    }


    /**
     * Opens the database for the counts and the per-row lookups, and closes it only after the
     * adapter is installed.
     */
    private void refresh() {


        this.db.open();

        int b, q;
        int count1 = this.db.fav_count("t1");
        int count2 = this.db.fav_count("t2");

        q = count1 + count2;

        // With no favourites in either table, the screen finishes and a toast is shown. finish()
        // does not return early, so the empty arrays and the adapter below are still built.
        if (q == 0) {
            finish();
            Toast.makeText(getApplicationContext(), "\u0644\u06cc\u0633\u062a  \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_LONG).show();
        }

        titles = new String[q];
        shomare_dars = new String[q];


        // Positions 0 to count1-1 come from "t1" at the same index. Positions count1 to q-1 come
        // from "t2", with g counting from 0. Example: count1 = 3 and count2 = 2 fill positions 0–2
        // from t1 rows 0–2 and positions 3–4 from t2 rows 0–1.
        for (b = 0; b < count1; b++) {
            titles[b] = this.db.favorate_display("t1", b);
            shomare_dars[b] = this.db.shomare_display("t1", b);
        }
        int g = 0;
        for (b = count1; b < q; b++) {
            titles[b] = this.db.favorate_display("t2", g);
            shomare_dars[b] = this.db.shomare_display("t2", g);
            g++;
        }

        setListAdapter(new FavRowAdapter());
        this.db.close();
    }


    /**
     * Opens and closes the database around one serach_type query and returns its result.
     */
    private Integer get_serach_type(String table, String type) {
        db.open();
        int f = db.serach_type(table, type);
        db.close();
        return f;
    }


    /**
     * The item count comes from titles as it was when the adapter was built. refresh replaces the
     * arrays and builds a new adapter each time.
     */
    class FavRowAdapter extends ArrayAdapter<String> {
        public FavRowAdapter() {
            super(listfav.this, R.layout.row_vajegan, titles);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflates a new row on every call, without reusing convertView, and fills its title
            // and number from the same position.
            View row = inflater.inflate(R.layout.row_vajegan, parent, false);
            ((TextView) row.findViewById(R.id.title)).setText(titles[position]);
            ((TextView) row.findViewById(R.id.shomaredars)).setText(shomare_dars[position]);
            return row;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so refresh runs twice on the first start.
        refresh();

    }
}
