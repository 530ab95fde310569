/*
 * Wraps the fragment_favorite_category layout: a list inside a swipe container, a border view, and
 * three included sub-layouts for error, loading and empty states, each exposed as its own nested
 * binding. The inflate overloads produce the tree and pass its root to bind. bind checks each id
 * in field order, turns the three included views into nested bindings, and only then builds the
 * instance. The root is a LinearLayout, and getRoot returns that same object.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteCategoryBinding implements ViewBinding {

    /**
     * Cast target in bind; a root that is not a LinearLayout throws ClassCastException there.
     */
    @NonNull

    private final LinearLayout rootView;


    @NonNull

    public final RecyclerView rvFavoriteCategoryList;


    @NonNull
    public final SwipeRefreshLayout swipe;
    @NonNull
    public final View vBorder;


    /**
     * Nested bindings for included layouts; callers reach the inner views through these objects,
     * not through fields of this class.
     */
    @NonNull

    public final CommonErrorPageBinding viewError;


    @NonNull

    public final CommonLoadingBinding viewLoading;


    @NonNull

    public final CommonNoItemDataBinding viewNoData;


    private FragmentFavoriteCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFavoriteCategoryList, @NonNull SwipeRefreshLayout swipe, @NonNull View vBorder, @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {


        this.rootView = rootView;


        this.rvFavoriteCategoryList = rvFavoriteCategoryList;
        this.swipe = swipe;

        this.vBorder = vBorder;


        this.viewError = viewError;


        this.viewLoading = viewLoading;


        this.viewNoData = viewNoData;

    }

    @Override

    @NonNull

    public LinearLayout getRoot() {

        return this.rootView;

    }


    @NonNull

    public static FragmentFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {

        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);

    }


    @NonNull

    public static FragmentFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot stays false so the parent only supplies layout params; the addView below
        // does the attaching when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorite_category, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static FragmentFavoriteCategoryBinding bind(@NonNull View rootView) {

        // Each lookup records its id first so a missing view can be named in the exception.

        int id;

        missingId:

        {

            id = R.id.rvFavoriteCategoryList;

            RecyclerView rvFavoriteCategoryList = ViewBindings.findChildViewById(rootView, id);

            if (rvFavoriteCategoryList == null) {

                break missingId;

            }

            // Lookups run in declaration order and stop at the first missing id, so if both swipe
            // and vBorder were absent only swipe would be named.
            id = R.id.swipe;

            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);

            if (swipe == null) {

                break missingId;

            }


            id = R.id.vBorder;

            View vBorder = ViewBindings.findChildViewById(rootView, id);

            if (vBorder == null) {

                break missingId;

            }


            id = R.id.viewError;

            // Included layouts are found as plain View first; the nested bind runs only after the
            // null check, so it never receives null.
            View viewError = ViewBindings.findChildViewById(rootView, id);

            if (viewError == null) {

                break missingId;

            }

            CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);


            id = R.id.viewLoading;

            View viewLoading = ViewBindings.findChildViewById(rootView, id);

            if (viewLoading == null) {

                break missingId;

            }

            CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);


            id = R.id.viewNoData;

            View viewNoData = ViewBindings.findChildViewById(rootView, id);

            if (viewNoData == null) {

                break missingId;

            }

            CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);


            return new FragmentFavoriteCategoryBinding((LinearLayout) rootView, rvFavoriteCategoryList, swipe, vBorder, binding_viewError, binding_viewLoading, binding_viewNoData);

        }

        // Reached only through a break above; id is the last id tried, converted to its
        // package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
