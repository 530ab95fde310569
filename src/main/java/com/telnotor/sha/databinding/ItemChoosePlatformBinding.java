/*
 * Binds item_choose_platform to typed fields. Its ConstraintLayout root holds an icon, title and
 * description text views, a bottom gap view and two nested ConstraintLayouts. Callers either
 * inflate through an overload or call bind on an existing view; bind resolves six ids in a fixed
 * order and constructs the binding only once all are found. No field aliases the root here:
 * viewContent and viewTitle are looked up as descendants, separate from getRoot().
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemChoosePlatformBinding implements ViewBinding {

    /**
     * Returned by getRoot; the cast in bind requires the inflated root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewIcon;

    @NonNull
    public final AppCompatTextView textViewDescription;

    @NonNull
    public final AppCompatTextView textViewTitle;

    @NonNull
    public final View viewBottomGap;

    @NonNull
    public final ConstraintLayout viewContent;

    @NonNull
    public final ConstraintLayout viewTitle;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private ItemChoosePlatformBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewIcon,
            @NonNull AppCompatTextView textViewDescription,
            @NonNull AppCompatTextView textViewTitle, @NonNull View viewBottomGap,
            @NonNull ConstraintLayout viewContent, @NonNull ConstraintLayout viewTitle) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
        this.viewBottomGap = viewBottomGap;
        this.viewContent = viewContent;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoosePlatformBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent: no parent layout params are applied, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoosePlatformBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches; parent only shapes the root's layout params, and attaching
        // is done below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_choose_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoosePlatformBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing:
            // imageViewIcon is checked first and viewTitle last.
            id = R.id.imageViewIcon;
            AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewBottomGap;
            // Typed as a plain View, so any widget with this id satisfies the check.
            View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomGap == null) {
                break missingId;
            }

            id = R.id.viewContent;
            ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // All six lookups succeeded; a root that is not a ConstraintLayout still fails here
            // with ClassCastException.
            return new ItemChoosePlatformBinding((ConstraintLayout) rootView, imageViewIcon,
                    textViewDescription, textViewTitle, viewBottomGap, viewContent, viewTitle);
        }
        // Reached only through a break; if, say, only viewContent is missing, id is
        // R.id.viewContent and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
