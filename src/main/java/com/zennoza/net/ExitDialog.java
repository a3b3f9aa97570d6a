/*
 * Dialog that asks whether to leave the app, and is built and shown entirely inside its
 * MainActivity constructor. The OK button dismisses the dialog and finishes the activity, while
 * the cancel button only dismisses it. The other two constructors only pass through to Dialog and
 * set up no layout or buttons.
 */
package com.zennoza.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ExitDialog extends Dialog {

    public ExitDialog(@NonNull final MainActivity activity) {
        super(activity);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_app_exit);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.9 darkens the screen behind the dialog almost fully; 0 would leave it undimmed and 1
        // would make it black.
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);

        final Button bDialogExitOK = findViewById(R.id.BDialogAppExitOK);
        bDialogExitOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bDialogExitOK.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
                activity.finish();
            }
        });

        final Button bDialogExitCANCEL = findViewById(R.id.BDialogAppExitCANCEL);
        bDialogExitCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bDialogExitCANCEL.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
            }
        });

        // Callers only construct the dialog; the constructor shows it.
        show();
    }

    public ExitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
