/*
 * Wraps the fragment_favorite_item_delete layout: a delete button, a bottom block, a radio group
 * with two radio buttons, a list, a content container, and included error, loading and empty-state
 * sub-layouts. The inflate overloads create the tree and hand its root to bind. bind checks ten
 * ids in declaration order, builds nested bindings for the three included views, and only then
 * calls the private constructor. getRoot returns the ConstraintLayout that bind was given.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteItemDeleteBinding implements ViewBinding {

    /**
     * bind casts its argument to ConstraintLayout, so a root of another class throws
     * ClassCastException.
     */
    @NonNull

    private final ConstraintLayout rootView;


    @NonNull

    public final Button btnDelete;


    @NonNull

    public final RelativeLayout llBottomBlock;


    /**
     * rbEndBiding, rbSelectAll and rgSelect are looked up separately; this class does not check
     * how the buttons relate to the group.
     */
    @NonNull

    public final RadioButton rbEndBiding;


    @NonNull

    public final RadioButton rbSelectAll;


    @NonNull

    public final RecyclerView recyclerView;


    @NonNull

    public final RadioGroup rgSelect;


    /**
     * Typed as RelativeLayout here, unlike the LinearLayout field of the same name in the item
     * binding.
     */
    @NonNull

    public final RelativeLayout viewContent;


    /**
     * Nested bindings for the three included sub-layouts; their inner views are reached through
     * these objects.
     */
    @NonNull

    public final CommonErrorPageBinding viewError;


    @NonNull

    public final CommonLoadingBinding viewLoading;


    @NonNull

    public final CommonNoItemDataBinding viewNoData;


    private FragmentFavoriteItemDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete, @NonNull RelativeLayout llBottomBlock, @NonNull RadioButton rbEndBiding, @NonNull RadioButton rbSelectAll, @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgSelect, @NonNull RelativeLayout viewContent, @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {


        this.rootView = rootView;


        this.btnDelete = btnDelete;


        this.llBottomBlock = llBottomBlock;


        this.rbEndBiding = rbEndBiding;


        this.rbSelectAll = rbSelectAll;


        this.recyclerView = recyclerView;


        this.rgSelect = rgSelect;


        this.viewContent = viewContent;


        this.viewError = viewError;


        this.viewLoading = viewLoading;


        this.viewNoData = viewNoData;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }


    @NonNull

    public static FragmentFavoriteItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {

        // Shorthand for inflating with no parent; the caller attaches the root.
        return inflate(inflater, null, false);

    }


    @NonNull

    public static FragmentFavoriteItemDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates without attaching, so the result is the layout's root; a given parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_favorite_item_delete, parent, false);

        if (attachToParent) {

            // Needs a non-null parent when attachToParent is true, or this call throws.
            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static FragmentFavoriteItemDeleteBinding bind(@NonNull View rootView) {

        // Each lookup records its id first so a missing view can be named in the exception.

        int id;

        // A missing view breaks out of this block; id keeps the failing id, e.g. R.id.rgSelect
        // when only the radio group is absent.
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


            id = R.id.rbEndBiding;

            RadioButton rbEndBiding = ViewBindings.findChildViewById(rootView, id);

            if (rbEndBiding == null) {

                break missingId;

            }


            id = R.id.rbSelectAll;

            RadioButton rbSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (rbSelectAll == null) {

                break missingId;

            }


            id = R.id.recyclerView;

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

            if (recyclerView == null) {

                break missingId;

            }


            id = R.id.rgSelect;

            // Typed lookup: a view with this id that is not a RadioGroup throws ClassCastException
            // at the assignment instead of yielding null.
            RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);

            if (rgSelect == null) {

                break missingId;

            }


            id = R.id.viewContent;

            RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);

            if (viewContent == null) {

                break missingId;

            }


            id = R.id.viewError;

            View viewError = ViewBindings.findChildViewById(rootView, id);

            if (viewError == null) {

                break missingId;

            }

            // Created only after the null check, so CommonErrorPageBinding.bind never receives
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


            // Reached only when all ten lookups succeeded.
            return new FragmentFavoriteItemDeleteBinding((ConstraintLayout) rootView, btnDelete, llBottomBlock, rbEndBiding, rbSelectAll, recyclerView, rgSelect, viewContent, binding_viewError, binding_viewLoading, binding_viewNoData);

        }

        // Converts the first missing id, in lookup order, to its package:type/name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
