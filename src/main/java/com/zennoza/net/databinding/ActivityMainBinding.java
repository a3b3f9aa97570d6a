/*
 * Holds the views of the activity_main layout: the root RelativeLayout, the Web found by its id,
 * and the included screen_error layout's binding, exposed as ErrorScreen. The constructor collects
 * all three in one walk of the view tree, guided by the static include and id tables, then tags
 * the root and marks everything dirty. Dirty state lives in mDirtyFlags and is read and written
 * under the instance lock. invalidateAll, hasPendingBindings and executeBindings each also forward
 * to the included binding.
 */
package com.zennoza.net.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennoza.net.R;
import com.zennoza.net.Web;

/**
 * Binding for the activity_main layout: the Web and the included screen_error's binding. It
 * declares no variables, so executeBindings only passes on to the included binding.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is a direct child of the root (index 0) and lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"screen_error"},
            new int[] {2},
            new int[] {R.layout.screen_error});
        sViewsWithIds = new SparseIntArray();
        // The Web is found by its view id and stored in slot 1, between the root in slot 0 and the
        // include in slot 2.
        sViewsWithIds.put(R.id.web, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScreenErrorBinding ErrorScreen;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Web web;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 3-slot array from the tables above: slot 0 is the root, slot 1 the
        // Web and slot 2 the included layout's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ErrorScreen = (ScreenErrorBinding) bindings[2];
        // Registers the included binding as contained in this one.
        setContainedBinding(this.ErrorScreen);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // This clears the root's layout tag string, so calling bind on the same view afterwards
        // fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.web = (Web) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the included binding as well means hasPendingBindings reports true until
        // both bindings have executed.
        ErrorScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are already 0.
        if (ErrorScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Reading and clearing the flags in one locked step lets an invalidation that arrives
            // while binding runs set fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(ErrorScreen);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly the string DataBinderMapper.getLayoutId maps to activity_main.
        // Any other tag, or null, throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
