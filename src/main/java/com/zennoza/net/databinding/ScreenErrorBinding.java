/*
 * Data-binding class for the screen_error layout that exposes its views as typed fields. bind
 * checks the root's layout tag. The constructor then has mapBindings collect the root and six
 * id-tagged views into a seven-slot array and casts each slot to its field. The layout has no
 * binding variables, so the dirty-flag methods only track whether the first pass has run, and
 * executeBindings sets no view values.
 */
package com.zennoza.net.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoza.net.ErrorScreen;
import com.zennoza.net.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ScreenErrorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.Container, 1);
        sViewsWithIds.put(R.id.Loader, 2);
        sViewsWithIds.put(R.id.ErrorMessage, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.homePageButton, 5);
        sViewsWithIds.put(R.id.backOrRetryButton, 6);
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout Container;
    @NonNull
    public final LinearLayout ErrorMessage;
    @NonNull
    public final ErrorScreen ErrorScreen;
    @NonNull
    public final SpinKitView Loader;
    @NonNull
    public final LinearLayout backOrRetryButton;
    @NonNull
    public final LinearLayout homePageButton;
    @NonNull
    public final TextView textView;

    public ScreenErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root in slot 0 plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.Container = (RelativeLayout) bindings[1];
        this.ErrorMessage = (LinearLayout) bindings[3];
        this.ErrorScreen = (ErrorScreen) bindings[0];
        // The root's layout tag has already served bind's check; it is cleared here, and
        // setRootTag then links the root to this binding.
        this.ErrorScreen.setTag(null);
        this.Loader = (SpinKitView) bindings[2];
        this.backOrRetryButton = (LinearLayout) bindings[6];
        this.homePageButton = (LinearLayout) bindings[5];
        this.textView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so any invalidation sets just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since there are no variables to bind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock makes hasPendingBindings report false
            // afterwards; no views are updated.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; DataBindingUtil inflates screen_error and returns this
        // binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenErrorBinding>inflate(inflater, com.zennoza.net.R.layout.screen_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(com.zennoza.net.R.layout.screen_error, null, false), bindingComponent);
    }
    @NonNull
    public static ScreenErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root from any other layout; such a view throws, with its tag in the message.
        if (!"layout/screen_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenErrorBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
