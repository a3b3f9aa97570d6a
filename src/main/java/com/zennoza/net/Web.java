/*
 * WebView subclass that browses one site, hands links to other hosts to external apps and shows an
 * interstitial ad after a set number of in-site navigations. initialize must be called first: it
 * stores the binding, applies the WebView settings and installs the client. That client reports
 * finished pages to a WebListener and sends load errors to handleError. handleError loads a local
 * error page and opens the binding's ErrorScreen in offline or online mode, based on
 * MainActivity.isNetworkConnected. The context is cast to MainActivity in several places, so this
 * view must live inside that activity.
 */
package com.zennoza.net;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennoza.net.databinding.ActivityMainBinding;

public class Web extends WebView {
    /**
     * Set by initialize and read by handleError to reach the error overlay.
     */
    private ActivityMainBinding binding;

    public interface WebListener {
        public void onPageLoaded(WebView view, String url);
    }
    /**
     * Counts in-site navigations since the last interstitial was shown; adLimit, 5 in every
     * constructor, is the count that triggers one.
     */
    public int adCounter;
    public int adLimit;

    /**
     * Set by setHomePage; loadHomepage loads it as it is, so it must be set before that call.
     */
    public String homePage;

    public Web(Context context) {
        super(context);
        adCounter = 0;
        adLimit = 5;
    }

    public Web(Context context, AttributeSet attrs) {
        super(context, attrs);
        adCounter = 0;
        adLimit = 5;
    }

    public Web(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adCounter = 0;
        adLimit = 5;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Web(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        adCounter = 0;
        adLimit = 5;
    }

    public Web(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        adCounter = 0;
        adLimit = 5;
    }

    public void initialize(final WebListener listener, ActivityMainBinding binding) {
        this.binding = binding;
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSavePassword(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setSaveFormData(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(true);
        }
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        getSettings().setPluginState(WebSettings.PluginState.ON);
        // Hardware layer from KitKat on, software layer on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                System.out.println("RESXXX" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("URLXXX" + url);
                // False lets the WebView load the URL itself; true means the app has handled it.
                boolean override = false;
                Uri deeplink = Uri.parse(url);
                // Links outside the site open in an external app; site links count towards the interstitial ad
                if(!"voice.chatroom.example".equals(deeplink.getHost()) && !"chatroom.example".equals(deeplink.getHost()) && !"www.chatroom.example".equals(deeplink.getHost())) {
                    final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no installed app handles the link, it is not opened and the page stays.
                    try {
                        getContext().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }
                    // True even when no app was found, so the WebView never loads an outside link
                    // itself.
                    override = true;
                } else {
                    // With adLimit 5, the fifth site link shows the ad if one is loaded and resets
                    // the counter. If no ad is loaded, the counter keeps rising and each later
                    // link checks again.
                    adCounter++;
                    if(adCounter >= adLimit) {
                        if(((MainActivity)getContext()).adInterstitial.isLoaded()) {
                            ((MainActivity)getContext()).adInterstitial.show();
                            adCounter = 0;
                        }
                    }
                }
                return override;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageLoaded(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Passes the failing URL on, so an offline retry can load it again.
                handleError(failingUrl);
                System.out.println("COERROR: NORMAL CODE=" + errorCode + " DESC=" + description);
            }
        });
        // Consumes every long click by returning true, so the WebView's default long-press
        // handling does not run.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    public void setHomePage(String url) {
        this.homePage = url;
    }

    public void loadHomepage() {
        this.loadUrl(homePage);
    }

    public void load(String url) {
        this.loadUrl(url);
    }

    public void refresh() {
        // Loads the current URL again through loadUrl.
        this.loadUrl(this.getUrl());
    }

    public void goCOBack() {
        // Opens the exit dialog instead of going back in history; the dialog shows itself when
        // constructed.
        new ExitDialog((MainActivity)getContext());
    }

    public void goCOForward() {
        // CAN GO FORWARD
        if(canGoForward()) {
            goForward();
        }
    }

    public void handleError(final String url) {
        // The local error page replaces the failed content behind the overlay.
        this.load("file:///android_asset/error.html");
        // When connected, the page itself failed, so the overlay offers back and home; when not
        // connected, it uses the offline tap-to-retry mode.
        if(((MainActivity)getContext()).isNetworkConnected()) {
            binding.ErrorScreen.ErrorScreen.handleOtherErrors(binding);
        } else {
            binding.ErrorScreen.ErrorScreen.handleError(binding, new ErrorScreen.COErrorListener() {
                @Override
                public boolean onRetry() {
                    // Loads the page again only once the connection is back; false leaves the
                    // overlay up for another tap.
                    boolean retried = false;
                    if(((MainActivity)getContext()).isNetworkConnected()) {
                        Web.this.load(url);
                        retried = true;
                    }
                    return retried;
                }
            });
        }
    }
}
