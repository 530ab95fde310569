/*
 * Wraps the fragment_favorite_item layout: sort and status rows with titles and values, a radio
 * group holding two radio buttons, a list inside a swipe container, a content container, and
 * included error, loading and empty-state sub-layouts. The inflate overloads build the tree and
 * pass its root to bind, which resolves each id in declaration order and stops at the first that
 * is absent. Only when all fifteen lookups succeed does bind wrap the three included views in
 * nested bindings and call the private constructor. getRoot then returns the same ConstraintLayout
 * that bind received.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentFavoriteItemBinding implements ViewBinding {

    /**
     * bind casts its argument to ConstraintLayout; any other root class throws ClassCastException
     * there.
     */
    @NonNull

    private final ConstraintLayout rootView;


    @NonNull

    public final LinearLayout llSort;


    @NonNull

    public final LinearLayout llStatus;


    /**
     * The two radio buttons and rgType are looked up independently, so this binding does not
     * itself check that the buttons sit inside the group.
     */
    @NonNull

    public final RadioButton radioBiding;


    @NonNull

    public final RadioButton radioEnd;


    @NonNull

    public final RecyclerView recyclerView;


    @NonNull

    public final RadioGroup rgType;


    /**
     * Found by id under the root like the other views; the binding does not depend on how the list
     * and swipe views are nested.
     */
    @NonNull

    public final SwipeRefreshLayout swipeRefreshLayout;


    @NonNull

    public final TextView tvSort;


    @NonNull

    public final TextView tvSortTitle;


    @NonNull

    public final TextView tvStatus;


    @NonNull

    public final TextView tvStatusTitle;


    /**
     * A LinearLayout here; the delete layout's field of the same name is a RelativeLayout, so the
     * two are not interchangeable.
     */
    @NonNull

    public final LinearLayout viewContent;


    /**
     * Nested bindings for the included error, loading and empty-state sub-layouts.
     */
    @NonNull

    public final CommonErrorPageBinding viewError;


    @NonNull

    public final CommonLoadingBinding viewLoading;


    @NonNull

    public final CommonNoItemDataBinding viewNoData;


    /**
     * Private so instances come only from bind, which guarantees every argument is non-null.
     */
    private FragmentFavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSort, @NonNull LinearLayout llStatus, @NonNull RadioButton radioBiding, @NonNull RadioButton radioEnd, @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgType, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSort, @NonNull TextView tvSortTitle, @NonNull TextView tvStatus, @NonNull TextView tvStatusTitle, @NonNull LinearLayout viewContent, @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData) {


        this.rootView = rootView;


        this.llSort = llSort;


        this.llStatus = llStatus;


        this.radioBiding = radioBiding;


        this.radioEnd = radioEnd;


        this.recyclerView = recyclerView;


        this.rgType = rgType;


        this.swipeRefreshLayout = swipeRefreshLayout;


        this.tvSort = tvSort;


        this.tvSortTitle = tvSortTitle;


        this.tvStatus = tvStatus;


        this.tvStatusTitle = tvStatusTitle;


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

    public static FragmentFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {

        // Shorthand for inflating with no parent; attaching is left to the caller.
        return inflate(inflater, null, false);

    }


    @NonNull

    public static FragmentFavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is always false here so the returned view is the layout's own root; the
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_favorite_item, parent, false);

        if (attachToParent) {

            // attachToParent true with a null parent throws at this call.
            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static FragmentFavoriteItemBinding bind(@NonNull View rootView) {

        // Each lookup records its id first so a missing view can be named in the exception.

        int id;

        // Each failed lookup breaks out of this labeled block, skipping construction; with fifteen
        // lookups the reported id is the first missing one, e.g. R.id.radioEnd when only radioEnd
        // and tvSort are absent.
        missingId:

        {

            id = R.id.llSort;

            LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);

            if (llSort == null) {

                break missingId;

            }


            id = R.id.llStatus;

            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);

            if (llStatus == null) {

                break missingId;

            }


            id = R.id.radioBiding;

            RadioButton radioBiding = ViewBindings.findChildViewById(rootView, id);

            if (radioBiding == null) {

                break missingId;

            }


            id = R.id.radioEnd;

            RadioButton radioEnd = ViewBindings.findChildViewById(rootView, id);

            if (radioEnd == null) {

                break missingId;

            }


            id = R.id.recyclerView;

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

            if (recyclerView == null) {

                break missingId;

            }


            id = R.id.rgType;

            // Typed as RadioGroup; a view with this id of another class makes the assignment throw
            // ClassCastException rather than return null.
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);

            if (rgType == null) {

                break missingId;

            }


            id = R.id.swipeRefreshLayout;

            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);

            if (swipeRefreshLayout == null) {

                break missingId;

            }


            id = R.id.tvSort;

            TextView tvSort = ViewBindings.findChildViewById(rootView, id);

            if (tvSort == null) {

                break missingId;

            }


            id = R.id.tvSortTitle;

            TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);

            if (tvSortTitle == null) {

                break missingId;

            }


            id = R.id.tvStatus;

            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);

            if (tvStatus == null) {

                break missingId;

            }


            id = R.id.tvStatusTitle;

            TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);

            if (tvStatusTitle == null) {

                break missingId;

            }


            id = R.id.viewContent;

            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);

            if (viewContent == null) {

                break missingId;

            }


            id = R.id.viewError;

            // Found as plain View; the nested binding is created only after the null check below
            // succeeds.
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


            // Reached only when every lookup found its view.
            return new FragmentFavoriteItemBinding((ConstraintLayout) rootView, llSort, llStatus, radioBiding, radioEnd, recyclerView, rgType, swipeRefreshLayout, tvSort, tvSortTitle, tvStatus, tvStatusTitle, viewContent, binding_viewError, binding_viewLoading, binding_viewNoData);

        }

        // Reached only through a break; converts the last tried id to its package:type/name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
