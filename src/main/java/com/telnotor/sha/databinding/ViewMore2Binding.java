/*
 * Binds R.layout.view_more_2, whose FrameLayout root holds a ConstraintLayout and two image views
 * under the same ids as the fields. inflate builds the layout and passes it to bind. bind looks up
 * each child and calls the private constructor only after all three are found, so no field of a
 * returned binding is null. bind casts the root to FrameLayout, so that must be its actual type.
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

public final class ViewMore2Binding implements ViewBinding {
  /**
   * Not found by id like the children; bind receives this view directly and only casts it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewMore;

  @NonNull
  public final AppCompatImageView imageViewMoreRed;

  @NonNull
  public final ConstraintLayout viewMore;

  private ViewMore2Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageViewMore,
      @NonNull AppCompatImageView imageViewMoreRed, @NonNull ConstraintLayout viewMore) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.imageViewMoreRed = imageViewMoreRed;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout bind received; this is the view to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewMore2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMore2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag stays false so the layout's own root is returned for bind. A parent, if
    // given, only supplies layout parameters before addView attaches the root.
    View root = inflater.inflate(R.layout.view_more_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMore2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id stays set after a break, so the first missing child is the one reported. For example, if
    // viewMore is absent, id is R.id.viewMore at the throw.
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

      // Reached only when all three lookups succeeded; a root of any other type than FrameLayout
      // throws ClassCastException.
      return new ViewMore2Binding((FrameLayout) rootView, imageViewMore, imageViewMoreRed, viewMore);
    }
    // The exception message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
