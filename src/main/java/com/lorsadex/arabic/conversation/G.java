/*
 * Application subclass that, at process start, reads an ad application ID from the private "id"
 * preferences and initializes the Mobile Ads SDK with it.
 */
package com.lorsadex.arabic.conversation;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.MobileAds;

public  class  G extends Application {

    private SharedPreferences id ;
    private String banner;
    private  String interstitial;
    private  String appid;


    private RequestQueue myrequest;
    public static String s;
    @Override
    public void onCreate()  {
        super.onCreate();
        id = getApplicationContext().getSharedPreferences("id", MODE_PRIVATE);

        // If no "appid" key is stored, the literal fallback string is passed to initialize
        // instead.
        MobileAds.initialize(this, id.getString("appid", "defoult"));
    }

    public String getbanner(){
        return banner;
    }
    public String getinterstitial(){
        return interstitial;
    }
    public String getappid(){
        return appid;
    }

}
