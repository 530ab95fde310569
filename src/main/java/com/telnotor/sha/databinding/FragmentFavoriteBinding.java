/*
 * Wraps the fragment_favorite layout so callers reach its app bar, tab strip, two text views,
 * toolbar and pager through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves every child by id and only then
 * calls the private constructor, so an instance never holds a missing view. getRoot returns the
 * same ConstraintLayout that bind received.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telnotor.sha.R;

public final class FragmentFavoriteBinding implements ViewBinding {

    /**
     * Root of the tree; bind casts its argument to ConstraintLayout, so a root of another class
     * fails there with a ClassCastException.
     */
    @NonNull

    private final ConstraintLayout rootView;


    @NonNull

    public final AppBarLayout appBarLayout;


    @NonNull

    public final TabLayout tabLayout;


    @NonNull

    public final TextView textViewEdit;


    @NonNull

    public final TextView textViewTitle;


    @NonNull

    public final Toolbar toolbar;


    @NonNull

    public final ViewPager2 viewPager;


    private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull TextView textViewEdit, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {


        this.rootView = rootView;


        this.appBarLayout = appBarLayout;


        this.tabLayout = tabLayout;


        this.textViewEdit = textViewEdit;


        this.textViewTitle = textViewTitle;


        this.toolbar = toolbar;


        this.viewPager = viewPager;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }


    @NonNull

    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {

        // Passes no parent and no attach, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);

    }


    @NonNull

    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is passed only so LayoutInflater can build matching layout params;
        // attachToRoot stays false, so the result is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);

        if (attachToParent) {

            // With attachToParent true the parent must be non-null, or this call throws.
            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static FragmentFavoriteBinding bind(@NonNull View rootView) {

        // Each lookup records its id first so a missing view can be named in the exception.

        int id;

        // Any failed lookup breaks out of this block and skips the constructor; id still holds the
        // failing id, e.g. a layout lacking only the toolbar ends with id equal to R.id.toolbar.
        missingId:

        {

            id = R.id.appBarLayout;

            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

            if (appBarLayout == null) {

                break missingId;

            }


            id = R.id.tabLayout;

            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

            if (tabLayout == null) {

                break missingId;

            }


            id = R.id.textViewEdit;

            TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);

            if (textViewEdit == null) {

                break missingId;

            }


            id = R.id.textViewTitle;

            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);

            if (textViewTitle == null) {

                break missingId;

            }


            id = R.id.toolbar;

            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

            if (toolbar == null) {

                break missingId;

            }


            id = R.id.viewPager;

            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);

            if (viewPager == null) {

                break missingId;

            }


            return new FragmentFavoriteBinding((ConstraintLayout) rootView, appBarLayout, tabLayout, textViewEdit, textViewTitle, toolbar, viewPager);

        }

        // getResourceName turns the int id into its package:type/name form, so the message names
        // the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
