// Stand-in for the mapper of Google's native-ad templates module (not served): it binds the ad
// template layouts (gnt_big_item_view, gnt_tiny_item_view, gnt_large_item_view) to their binding
// classes.
package com.google.android.ads.nativetemplates;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads.databinding.GntBigItemViewBinding;
import app.ads.databinding.GntTinyItemViewBinding;
import norvetec.notepad.R;
import templates.GntLargeItemViewBinding;

/**
 * Binds three ad layouts when the view's tag matches, else gives null, where data binding's
 * generated mapper throws on a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.gnt_big_item_view && "layout/gnt_big_item_view_0".equals(tag)) {
            return new GntBigItemViewBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.gnt_tiny_item_view && "layout/gnt_tiny_item_view_0".equals(tag)) {
            return new GntTinyItemViewBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.gnt_large_item_view && "layout/gnt_large_item_view_0".equals(tag)) {
            return new GntLargeItemViewBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
}
