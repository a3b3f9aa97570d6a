/*
 * Overlay view that shows an error message over the web page in one of two modes. handleError sets
 * up the offline mode, where a tap anywhere on the overlay shows the loader for four seconds and
 * then asks a COErrorListener whether a retry was started. handleOtherErrors sets up the mode with
 * back and home buttons. Both methods store the passed binding in a field that the later click
 * callbacks read, and each replaces the overlay's click listener, so the most recent call decides
 * how taps behave.
 */
package com.zennoza.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoza.net.databinding.ActivityMainBinding;

public class ErrorScreen extends RelativeLayout {
    /**
     * Set by each handle method and read by the click callbacks, so it points at the binding of
     * the latest call.
     */
    private ActivityMainBinding binding;

    /**
     * Called when the retry delay ends: true hides the overlay, false shows the message again so
     * the user can tap once more.
     */
    public interface COErrorListener {
        public boolean onRetry();
    }

    public ErrorScreen(Context context) {
        super(context);
    }

    public ErrorScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ErrorScreen(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void handleError(final ActivityMainBinding mBinding, final COErrorListener listener) {
        this.setVisibility(VISIBLE);
        this.binding = mBinding;
        binding.ErrorScreen.textView.setText("İnternet bağlantınızda bir sorun var. Lütfen internete bağlandığınızdan emin olup tekrar deneyin.");
        ((TextView) (binding.ErrorScreen.backOrRetryButton.getChildAt(0))).setText("Tekrar denemek için ekrana dokunun");
        // The home button belongs only to the online-error mode.
        binding.ErrorScreen.homePageButton.setVisibility(View.GONE);
        // Drops the back listener of an earlier online error, so a tap on the label retries too.
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(null);
        // Not clickable, so a tap on the label falls through to the overlay's own listener and
        // starts a retry.
        binding.ErrorScreen.backOrRetryButton.setClickable(false);
        binding.ErrorScreen.ErrorMessage.setVisibility(VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(GONE);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled so more taps during the four-second wait cannot start a second retry;
                // both branches of onAnimationEnd enable it again.
                view.setEnabled(false);
                // Keeps the loader visible for a fixed delay before retrying
                final Animation animation = new AlphaAnimation(1, 1);
                animation.setDuration(4000);
                view.startAnimation(animation);
                binding.ErrorScreen.ErrorMessage.setVisibility(View.GONE);
                binding.ErrorScreen.Loader.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // True hides the whole overlay; false brings back the message and hides
                        // the loader, ready for another tap.
                        if(listener.onRetry()) {
                            ErrorScreen.this.setVisibility(View.GONE);
                            view.setEnabled(true);
                        }else{
                            view.setEnabled(true);
                            binding.ErrorScreen.ErrorMessage.setVisibility(View.VISIBLE);
                            binding.ErrorScreen.Loader.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    public void handleOtherErrors(final ActivityMainBinding mBinding) {
        this.setVisibility(VISIBLE);
        this.binding = mBinding;
        binding.ErrorScreen.homePageButton.setVisibility(View.VISIBLE);
        binding.ErrorScreen.ErrorMessage.setVisibility(VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(GONE);
        // A no-op listener replaces the retry listener from handleError, so a tap on the overlay
        // background does nothing in this mode.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {

            }
        });
        binding.ErrorScreen.textView.setText("Ziyaret etmek istediğiniz sayfa herhangi bir sebepten dolayı açılamamaktadır. Lütfen seçeneklerden birini seçiniz.");
        ((TextView) (binding.ErrorScreen.backOrRetryButton.getChildAt(0))).setText("Geri Dön");
        // Back hides only the overlay; the page already loaded behind it stays as it is.
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorScreen.this.setVisibility(GONE);
            }
        });
        binding.ErrorScreen.homePageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorScreen.this.setVisibility(GONE);
                // Loads the URL that was given to setHomePage on the Web view in the same binding.
                binding.web.loadHomepage();
            }
        });
    }
}
