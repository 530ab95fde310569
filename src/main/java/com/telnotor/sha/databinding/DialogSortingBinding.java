/*
 * Wraps the dialog_sorting layout, whose root is a LinearLayoutCompat, and exposes its close
 * image, sort-condition container, scroll view and title text as final fields. Callers get an
 * instance from inflate, which creates the view tree and hands it to bind, or they call bind
 * directly on an existing tree. bind checks every child before the private constructor runs.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class DialogSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final LinearLayout llSortConditions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so the only way to build an instance is bind, which has already shown that each
   * argument is non-null.
   */
  private DialogSortingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageViewClose, @NonNull LinearLayout llSortConditions,
      @NonNull ScrollView scrollView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.llSortConditions = llSortConditions;
    this.scrollView = scrollView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up parent's layout parameters
    // without being added to it. The addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the constructor's argument order and stop at the first missing id. For
    // example, if imageViewClose and llSortConditions are found but scrollView is not, id is left
    // as R.id.scrollView and the message names that view.
    missingId: {
      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.llSortConditions;
      LinearLayout llSortConditions = ViewBindings.findChildViewById(rootView, id);
      if (llSortConditions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogSortingBinding((LinearLayoutCompat) rootView, imageViewClose,
          llSortConditions, scrollView, textViewTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
