/*
 * Robolectric tests that start MainActivity and drive its Web through the WebViewClient installed
 * on it. They check which page loads, which activities start, when the interstitial ad shows, and
 * how the error overlay reacts to taps and the back key. start builds and sets up an activity,
 * then caches the Web, its shadow and client, the included screen_error binding, the shadow
 * connectivity manager and the network info active at startup. Tests can then switch the network
 * off and back on. A test that needs another activity type calls start again, which replaces every
 * cached field.
 */
package com.zennoza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zennoza.net.databinding.ActivityMainBinding;
import com.zennoza.net.databinding.ScreenErrorBinding;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same URL MainActivity sets as its home page, so last-loaded-URL checks compare against it.
     */
    private static final String HOME = "https://chatroom.example/";
    /**
     * This and RETRY_TEXT are compared character for character with what the overlay shows
     * offline, so any change to the app's wording breaks those checks.
     */
    private static final String OFFLINE_TEXT = "İnternet bağlantınızda bir sorun var. Lütfen internete bağlandığınızdan emin olup tekrar deneyin.";
    private static final String RETRY_TEXT = "Tekrar denemek için ekrana dokunun";

    /** Records what reaches the activity's WebListener. */
    public static class RecordingActivity extends MainActivity {
        String loadedUrl;

        /**
         * Replaces MainActivity's empty callback so pageFinishedReachesActivity can see the URL
         * the Web passed on.
         */
        @Override
        public void onPageLoaded(WebView view, String url) {
            loadedUrl = url;
        }
    }

    private MainActivity activity;
    private Web web;
    private ShadowWebView shadowWeb;
    private WebViewClient client;
    private ScreenErrorBinding overlay;
    private ShadowConnectivityManager network;
    private NetworkInfo online;

    @Before
    public void setUp() {
        start(MainActivity.class);
    }

    private void start(Class<? extends MainActivity> type) {
        // setup runs create, start and resume, so by the time the fields below are read, onCreate
        // has already bound the layout, loaded the ad and loaded the home page.
        activity = Robolectric.buildActivity(type).setup().get();
        web = activity.findViewById(R.id.web);
        shadowWeb = shadowOf(web);
        client = shadowWeb.getWebViewClient();
        // findBinding from the Web reaches the activity_main binding, whose ErrorScreen field is
        // the included overlay binding.
        overlay = DataBindingUtil.<ActivityMainBinding>findBinding(web).ErrorScreen;
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        network = shadowOf(manager);
        // Kept so a test can restore connectivity after setting the active network info to null,
        // which isNetworkConnected treats as offline.
        online = manager.getActiveNetworkInfo();
    }

    private String retryText() {
        // The button is a container whose first child is its label, and the label's text tells
        // which mode the overlay is in.
        return ((TextView) overlay.backOrRetryButton.getChildAt(0)).getText().toString();
    }

    private void pressBack() {
        // Activity calls onBackPressed on the key-up only after it has tracked the matching
        // key-down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void tapOfflineOverlayAndWait() {
        overlay.ErrorScreen.performClick();
        assertEquals(View.VISIBLE, overlay.Loader.getVisibility());
        // The overlay is disabled while the retry is in progress, so repeated taps do nothing
        // until it finishes.
        assertFalse(overlay.ErrorScreen.isEnabled());
        // Lets work posted to the main looper within the next five seconds run, including the
        // retry itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void opensHomePageFullScreen() {
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
        assertEquals(View.GONE, overlay.ErrorScreen.getVisibility());
        assertEquals(HOME, shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void siteLinksStayInWeb() {
        // Links on the home host and its subdomains stay in the Web (false means not overridden)
        // and start no activity. Each one counts toward the ad, so three links leave adCounter at
        // 3.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://chatroom.example/a"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.chatroom.example/b"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://voice.chatroom.example/c"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, web.adCounter);
    }

    @Test
    public void outsideLinkOpensAnotherApp() {
        // An outside host makes the client return true and hand the URL to another app as an
        // ACTION_VIEW intent, without counting the link toward the ad.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/x"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://other.example/x"), started.getData());
        assertEquals(0, web.adCounter);

        // checkActivities(true) makes starting an activity that has no handler throw. For the
        // unknown scheme the test expects no exception to escape and the last loaded URL to stay
        // HOME.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unknown-scheme:x"));
        assertEquals(HOME, shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void fifthSiteLinkShowsAdAndRestartsCounter() {
        // Links HOME+"0" to HOME+"4" raise the counter from 1 to 5. The fifth reaches the
        // threshold, shows the ad once and resets the counter to 0.
        for (int i = 0; i < 5; i++) {
            client.shouldOverrideUrlLoading(web, HOME + i);
        }
        assertEquals(1, activity.adInterstitial.getShowCount());
        assertEquals(0, web.adCounter);
    }

    @Test
    public void adNotLoadedIsTriedAgainAtNextLink() {
        // A fresh ad that was never loaded cannot be shown, so five links leave the counter at 5
        // with no showing. The counter keeps its value until an ad is ready, and the sixth link
        // after loading shows it and resets the counter.
        activity.adInterstitial = new InterstitialAd();
        for (int i = 0; i < 5; i++) {
            client.shouldOverrideUrlLoading(web, HOME + i);
        }
        assertEquals(0, activity.adInterstitial.getShowCount());
        assertEquals(5, web.adCounter);
        activity.adInterstitial.loadAd();
        client.shouldOverrideUrlLoading(web, HOME + 5);
        assertEquals(1, activity.adInterstitial.getShowCount());
        assertEquals(0, web.adCounter);
    }

    @Test
    public void pageFinishedReachesActivity() {
        // Restarts with RecordingActivity so the URL the Web forwards from onPageFinished to its
        // listener can be observed.
        start(RecordingActivity.class);
        client.onPageFinished(web, HOME + "room");
        assertEquals(HOME + "room", ((RecordingActivity) activity).loadedUrl);
    }

    @Test
    public void offlineErrorRetriesOnceNetworkIsBack() {
        // With no active network, a host-lookup error loads the local error page and puts the
        // overlay in offline mode: message, retry label and no home page button.
        network.setActiveNetworkInfo(null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", HOME + "room");
        assertEquals("file:///android_asset/error.html", shadowWeb.getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.ErrorScreen.getVisibility());
        assertEquals(OFFLINE_TEXT, overlay.textView.getText().toString());
        assertEquals(RETRY_TEXT, retryText());
        assertEquals(View.GONE, overlay.homePageButton.getVisibility());

        // The network is back before the tap, so the retry reloads the URL that failed, not the
        // home page, and hides the overlay.
        network.setActiveNetworkInfo(online);
        tapOfflineOverlayAndWait();
        assertEquals(HOME + "room", shadowWeb.getLastLoadedUrl());
        assertEquals(View.GONE, overlay.ErrorScreen.getVisibility());
    }

    @Test
    public void retryWhileStillOfflineShowsMessageAgain() {
        network.setActiveNetworkInfo(null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", HOME + "room");
        // A retry while still offline returns the overlay to its offline state with the loader
        // hidden. It also enables the overlay again so the user can tap once more.
        tapOfflineOverlayAndWait();
        assertEquals("file:///android_asset/error.html", shadowWeb.getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.ErrorScreen.getVisibility());
        assertEquals(View.VISIBLE, overlay.ErrorMessage.getVisibility());
        assertEquals(View.GONE, overlay.Loader.getVisibility());
        assertEquals(RETRY_TEXT, retryText());
        assertTrue(overlay.ErrorScreen.isEnabled());
    }

    @Test
    public void onlineErrorOffersBackAndHomePage() {
        // With the network left as at startup, an error shows the back label and the home page
        // button. Pressing back hides the overlay.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", HOME + "room");
        assertEquals(View.VISIBLE, overlay.ErrorScreen.getVisibility());
        assertEquals(View.VISIBLE, overlay.homePageButton.getVisibility());
        assertEquals("Geri Dön", retryText());
        overlay.backOrRetryButton.performClick();
        assertEquals(View.GONE, overlay.ErrorScreen.getVisibility());

        // A second error is raised so the home page button can be tested: it hides the overlay and
        // loads HOME.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", HOME + "room");
        overlay.homePageButton.performClick();
        assertEquals(View.GONE, overlay.ErrorScreen.getVisibility());
        assertEquals(HOME, shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void backKeyOffersExit() {
        // The back key opens the exit dialog. Cancel closes it and leaves the activity running on
        // HOME. The second press ends with OK, which finishes the activity.
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.BDialogAppExitCANCEL).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(HOME, web.getUrl());

        pressBack();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.BDialogAppExitOK).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webLoadsRefreshesAndGoesForward() {
        web.load(HOME + "a");
        assertEquals(HOME + "a", shadowWeb.getLastLoadedUrl());
        // Pushing an entry makes it the current page, so refresh reloads that entry rather than
        // the URL passed to load.
        shadowWeb.pushEntryToHistory(HOME + "b");
        web.refresh();
        assertEquals(HOME + "b", shadowWeb.getLastLoadedUrl());

        // With no forward entry, goCOForward makes no goForward call. After pushing HOME+"c" and
        // going back, it moves forward to that entry.
        web.goCOForward();
        assertEquals(0, shadowWeb.getGoForwardInvocations());
        shadowWeb.pushEntryToHistory(HOME + "c");
        web.goBack();
        web.goCOForward();
        assertEquals(HOME + "c", web.getUrl());
    }

    @Test
    public void screenErrorBindingBindsOnlyItsLayout() {
        // The inflated binding's root is the ErrorScreen view itself, and its other fields are
        // that view's children looked up by id.
        ScreenErrorBinding binding = ScreenErrorBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot(), binding.ErrorScreen);
        assertSame(binding.textView, binding.ErrorScreen.findViewById(R.id.textView));
        assertSame(binding.backOrRetryButton, binding.ErrorScreen.findViewById(R.id.backOrRetryButton));

        View other = new View(activity);
        other.setTag("layout/activity_main_0");
        // The tag belongs to activity_main, so the screen_error tag check throws.
        assertThrows(RuntimeException.class, () -> ScreenErrorBinding.bind(other));
    }
}
