/*
 * Sells one in-app product through IabHelper and, once it is bought, records the full version in
 * shared preferences. Each onResume starts an astas task that builds a new helper and runs billing
 * setup, then an inventory query whose callback writes the price and title into priceView and
 * closes the wait dialog. The buy button launches the purchase flow only when priceView holds more
 * than six characters, so it depends on that query having run. onActivityResult must pass results
 * to the helper for the purchase listener to be called.
 */
package com.lorsadex.arabic.conversation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;
import com.util.SkuDetails;

import java.util.ArrayList;

public class pay_fv extends Activity
{
    private ImageView buyButton;
    private TextView
            titleView,
            subtitleView,
            priceView;

    /**
     * Replaced by a new helper on every onResume, so it stays null until the first astas task has
     * run doInBackground.
     */
    private IabHelper bhelper;

    private String label;

    private SharedPreferences purchasePrefs;
    private astas astask;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pay_fv);
        titleView=(TextView)findViewById(R.id.textView1);
        subtitleView=(TextView)findViewById(R.id.textView2);
        priceView=(TextView)findViewById(R.id.textView3);

        buyButton =(ImageView) findViewById(R.id.imageView1);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the price text is only filled in once the inventory query has succeeded
                if (priceView.length()>6) {
                    // Request code 1001 comes back through onActivityResult, where the helper
                    // matches it to this flow; the SKU is the same one queried in astas.
                    bhelper.launchPurchaseFlow(pay_fv.this, "mokalemeenglih", 1001, new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            if (result.isSuccess()) {
                                Toast.makeText(getApplicationContext(), "خرید شما با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                Toast.makeText(getApplicationContext(), "باتشکرازخرید شما", Toast.LENGTH_LONG).show();
                                // The flag "version"="full" goes into the "app2" file with commit,
                                // which writes synchronously so the value is stored before finish
                                // closes the screen; the field is then cleared because it serves
                                // only this write.
                                purchasePrefs = getApplicationContext().getSharedPreferences("app2", MODE_PRIVATE);
                                SharedPreferences.Editor editor = purchasePrefs.edit();
                                editor.putString("version", "full");
                                editor.commit();
                                purchasePrefs = null;
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "عدم موفقیت درخرید", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                else
                    Toast.makeText(getApplicationContext(), "لطفا تابارگذاری قیمت برنامه درصفحه کمی صبرنمایید", Toast.LENGTH_SHORT).show();

            }
        });


    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // IabHelper reads the purchase data from this result and calls the listener given to
        // launchPurchaseFlow; without this call the purchase callback is not delivered.
        bhelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {

        // Finishes every activity listed in ActivityHandler.appActivities before opening Main, so
        // back leads to a newly started Main instead of the previous screen.
        for (int i = 0, s = ActivityHandler.appActivities.size(); i < s; i++) {
            ActivityHandler.appActivities.get(i).finish();
        }

        Intent intent = new Intent(pay_fv.this, Main.class);
        startActivity(intent);
        finish();
    }
    public void onResume()
    {
        super.onResume();
        new astas().execute();
   }

    /**
     * Shows a blocking progress dialog while billing setup and the inventory query run; the dialog
     * is closed from those callbacks, not from the empty onPostExecute.
     */
    private class astas extends AsyncTask<Void, Void, Integer> {
        ProgressDialog progressDialog;
        private database dbHelper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(pay_fv.this);
            progressDialog.setMessage("لطفا کمی صبر نمایید...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            bhelper = new IabHelper(pay_fv.this,
                    "YOUR_BASE64_PUBLIC_KEY");
            // startSetup returns at once and reports through the listener, so doInBackground
            // returns 1 before the price is known; nothing reads that result.
            bhelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        ArrayList<String> skuList = new ArrayList<String>();
                        skuList.add("mokalemeenglih");

                        // Passing true requests item details along with ownership, which
                        // getSkuDetails needs to supply the price and title.
                        bhelper.queryInventoryAsync(true, skuList, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                if (result.isSuccess()) {
                                    SkuDetails skuDetails = inventory.getSkuDetails("mokalemeenglih");
                                    // Writes a label, the store price and the product title on
                                    // three lines; text this long is what lets the buy button
                                    // start a purchase.
                                    priceView.setText("قیمت : \n" + skuDetails.getPrice() + "\n" + skuDetails.getTitle());
                                    progressDialog.dismiss();
                                } else {
                                    priceView.setText("عدم دریافت اطلاعات");
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // When setup fails, no query runs; only the dialog is closed and priceView
                        // is left unchanged.
                        progressDialog.dismiss();
                    }
                }
            });
            return 1;
        }
        @Override
        protected void onPostExecute(Integer result) {

        }

    }
}
