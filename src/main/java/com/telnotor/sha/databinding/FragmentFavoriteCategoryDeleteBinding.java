/*
 * Wraps the fragment_favorite_category_delete layout, whose RelativeLayout root holds a delete
 * button, a bottom block, a select-all radio button, a data area and a list. It also holds
 * included error, loading and empty-state sub-layouts. The inflate overloads create the tree and
 * pass its root to bind. bind resolves all eight ids and converts the three included views into
 * nested bindings before the private constructor runs. Callers then read views through public
 * final fields, which are set once in the constructor and never reassigned.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteCategoryDeleteBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts its argument to RelativeLayout, so any other root class
     * throws ClassCastException.
     */
    @NonNull

    private final RelativeLayout rootView;


    @NonNull

    public final Button btnDelete;


    /**
     * Typed as RelativeLayout, so the view carrying this id must be a RelativeLayout or a
     * subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull

    public final RelativeLayout llBottomBlock;


    @NonNull

    public final RadioButton rbSelectAll;


    @NonNull

    public final RelativeLayout rlDataArea;


    @NonNull

    public final RecyclerView rvFavoriteCategoryList;


    /**
     * Each of these three wraps an included sub-layout in its own binding rather than a single
     * view.
     */
    @NonNull

    public final CommonErrorPageBinding viewError;


    @NonNull

    public final CommonLoadingBinding viewLoading;


    @NonNull

    public final CommonNoItemDataBinding viewNoData;


    private FragmentFavoriteCategoryDeleteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete, @NonNull RelativeLayout llBottomBlock, @NonNull RadioButton rbSelectAll, @NonNull RelativeLayout rlDataArea, @NonNull RecyclerView rvFavoriteCategoryList, @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {


        this.rootView = rootView;


        this.btnDelete = btnDelete;


        this.llBottomBlock = llBottomBlock;


        this.rbSelectAll = rbSelectAll;


        this.rlDataArea = rlDataArea;


        this.rvFavoriteCategoryList = rvFavoriteCategoryList;


        this.viewError = viewError;


        this.viewLoading = viewLoading;


        this.viewNoData = viewNoData;

    }

    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return this.rootView;

    }


    @NonNull

    public static FragmentFavoriteCategoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {

        // Shorthand for inflating with no parent; the caller attaches the returned root itself.
        return inflate(inflater, null, false);

    }


    @NonNull

    public static FragmentFavoriteCategoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates without attaching so the returned view is always the layout's own root; a
        // non-null parent only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_favorite_category_delete, parent, false);

        if (attachToParent) {

            // Attaching here requires a non-null parent; a null parent with attachToParent true
            // throws.
            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static FragmentFavoriteCategoryDeleteBinding bind(@NonNull View rootView) {

        // Each lookup records its id first so a missing view can be named in the exception.

        int id;

        // Every lookup that finds nothing breaks out of this block; id then holds that id, e.g.
        // R.id.rbSelectAll if only the select-all button is missing.
        missingId:

        {

            id = R.id.btnDelete;

            Button btnDelete = ViewBindings.findChildViewById(rootView, id);

            if (btnDelete == null) {

                break missingId;

            }


            id = R.id.llBottomBlock;

            RelativeLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);

            if (llBottomBlock == null) {

                break missingId;

            }


            id = R.id.rbSelectAll;

            RadioButton rbSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (rbSelectAll == null) {

                break missingId;

            }


            id = R.id.rlDataArea;

            RelativeLayout rlDataArea = ViewBindings.findChildViewById(rootView, id);

            if (rlDataArea == null) {

                break missingId;

            }


            id = R.id.rvFavoriteCategoryList;

            RecyclerView rvFavoriteCategoryList = ViewBindings.findChildViewById(rootView, id);

            if (rvFavoriteCategoryList == null) {

                break missingId;

            }


            id = R.id.viewError;

            View viewError = ViewBindings.findChildViewById(rootView, id);

            if (viewError == null) {

                break missingId;

            }

            // Built only after the null check, so CommonErrorPageBinding.bind is never handed
            // null.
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


            // Reached only when all eight lookups succeeded.
            return new FragmentFavoriteCategoryDeleteBinding((RelativeLayout) rootView, btnDelete, llBottomBlock, rbSelectAll, rlDataArea, rvFavoriteCategoryList, binding_viewError, binding_viewLoading, binding_viewNoData);

        }

        // getResourceName gives the package:type/name of the first missing id in lookup order,
        // which the exception message carries.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
