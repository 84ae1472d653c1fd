package com.lorsadex.arabic.conversation;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: copies the bundled database, then lists the screens. loadinglist shows while a
 * lesson or word list opens; that list dismisses it.
 */
public class Main extends ListActivity {

    public static ProgressDialog loadinglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the list is filled, so the copied database exists before any row can open a
        // screen that reads it.
        new database(this).useable();
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu)));
    }

    /**
     * Rows: lessons t1 and t2, the alphabet, the numbers, word lists 1 to 42, then favourites,
     * settings and the purchase.
     */
    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The last three rows map to the screens below, counted back from the adapter's size. With
        // 49 rows, others is 46, so row 47 opens setting.
        int others = getListAdapter().getCount() - 3;
        if (position >= others) {
            Class<?>[] screens = {listfav.class, setting.class, pay_fv.class};
            startActivity(new Intent(this, screens[position - others]));
            return;
        }
        Intent intent;
        if (position < 2) {
            intent = new Intent(this, list_titr.class);
            intent.putExtra("tname", "t" + (position + 1));
        } else {
            intent = new Intent(this, listasli.class);
            if (position == 2) {
                intent.putExtra("snd", "alefba");
            } else if (position == 3) {
                intent.putExtra("snd", "adad");
            } else {
                intent.putExtra("snd", "vaje");
                // Word lists start at row 4, so row 4 gives aks1 and row 45 gives aks42.
                intent.putExtra("type", "aks" + (position - 3));
            }
        }
        // Not cancelable, so it stays up until the opened list dismisses it.
        loadinglist = new ProgressDialog(this);
        loadinglist.setMessage("Loading...");
        loadinglist.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadinglist.setCancelable(false);
        loadinglist.show();
        startActivity(intent);
    }
}
