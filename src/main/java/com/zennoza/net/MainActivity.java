package com.zennoza.net;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;
import com.zennoza.net.databinding.ActivityMainBinding;

/**
 * Launcher activity: binds activity_main, loads the interstitial ad and opens the home page in
 * the Web.
 */
public class MainActivity extends Activity implements Web.WebListener {
    public InterstitialAd adInterstitial;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        adInterstitial = new InterstitialAd();
        adInterstitial.loadAd();
        binding.web.initialize(this, binding);
        binding.web.setHomePage("https://chatroom.example/");
        binding.web.loadHomepage();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The back key never goes back in the page history; it offers to leave the app.
     */
    @Override
    public void onBackPressed() {
        binding.web.goCOBack();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
    }
}
