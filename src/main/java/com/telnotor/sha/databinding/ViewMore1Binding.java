/*
 * Binds R.layout.view_more_1, whose root is a FrameLayout holding a ConstraintLayout and two image
 * views. inflate builds the layout and passes it to bind. bind finds the three children by id and
 * only then calls the private constructor, so a returned binding has no null field. The root
 * passed to bind must be a FrameLayout, because bind casts it and getRoot returns it as one.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ViewMore1Binding implements ViewBinding {
  /**
   * Unlike the children, the root is not looked up by id; bind takes it as given and only casts
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewMore;

  @NonNull
  public final AppCompatImageView imageViewMoreRed;

  @NonNull
  public final ConstraintLayout viewMore;

  private ViewMore1Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageViewMore,
      @NonNull AppCompatImageView imageViewMoreRed, @NonNull ConstraintLayout viewMore) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.imageViewMoreRed = imageViewMoreRed;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout bind received; adding it to a hierarchy shows the bound views.
    return rootView;
  }

  @NonNull
  public static ViewMore1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMore1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the attach flag false returns the layout's own root, which bind needs. Any
    // parent only lends layout parameters, and the attach is done by addView.
    View root = inflater.inflate(R.layout.view_more_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMore1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps its value after a break, so the exception names the first missing child. For
    // example, with imageViewMoreRed absent, id is R.id.imageViewMoreRed at the throw.
    missingId: {
      id = R.id.imageViewMore;
      AppCompatImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewMoreRed;
      AppCompatImageView imageViewMoreRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreRed == null) {
        break missingId;
      }

      id = R.id.viewMore;
      ConstraintLayout viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // Runs only after all three lookups found a view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewMore1Binding((FrameLayout) rootView, imageViewMore, imageViewMoreRed, viewMore);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
