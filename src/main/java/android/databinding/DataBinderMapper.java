/*
 * Translates between layout resource ids, root view tags and binding classes for the two binding
 * layouts, activity_main and screen_error. getLayoutId turns a root tag into a layout id, and
 * getDataBinder turns that id plus the inflated root view into that layout's binding.
 */
package android.databinding;

import android.view.View;

import com.zennoza.net.R;
import com.zennoza.net.databinding.ActivityMainBinding;
import com.zennoza.net.databinding.ScreenErrorBinding;

/**
 * Maps the app's binding layouts to their binding classes; DataBindingUtil and ViewDataBinding
 * call it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.screen_error:
                return ScreenErrorBinding.bind(view, bindingComponent);
        }
        // Any other layout id gets no binding, including the 0 that getLayoutId returns for an
        // unrecognised tag.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No merge layouts.
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/screen_error_0".equals(tag)) {
            return R.layout.screen_error;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == com.zennoza.net.BR._all ? "_all" : null;
    }
}
