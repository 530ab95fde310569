/*
 * Binds the category row of item_category, a title TextView and a divider view under a
 * LinearLayout root. Both inflate overloads end in bind. bind reuses the root as llRoot, looks up
 * the two children in order and throws if either is missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * 分类item布局
 */
public final class ItemCategoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * 分类标题文本框
     */
    @NonNull
    public final TextView textViewCategoryTitle;

    /**
     * 分割线
     */
    @NonNull
    public final View viewDivider;

    /**
     * Only bind calls this; rootView and llRoot are always the same LinearLayout.
     */
    private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull TextView textViewCategoryTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.textViewCategoryTitle = textViewCategoryTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only for layout params; if attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            // llRoot comes from a cast, not a lookup, so it can never be missing, but a root of
            // another type throws ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;
            id = R.id.textViewCategoryTitle;
            TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCategoryTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // Typed as a plain View, so any widget carrying this id passes.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ItemCategoryBinding((LinearLayout) rootView, llRoot, textViewCategoryTitle,
                    viewDivider);
        }
        // id holds the last id assigned before the break: R.id.textViewCategoryTitle if the title
        // is missing, or R.id.viewDivider if only the divider is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
