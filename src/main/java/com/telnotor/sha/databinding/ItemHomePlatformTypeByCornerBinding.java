/*
 * Binds item_home_platform_type_by_corner, a ConstraintLayout item holding an AppCompat icon, an
 * AppCompat title and an inner viewContent container. It is created through inflate or by bind on
 * a view that is already inflated. bind checks the three ids in order and throws, naming the first
 * one that is absent.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemHomePlatformTypeByCornerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * An inner ConstraintLayout found by id, distinct from rootView, which is the layout's own top
   * view.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  private ItemHomePlatformTypeByCornerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewIcon, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlatformTypeByCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlatformTypeByCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually below instead of here; passing true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.item_home_platform_type_by_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlatformTypeByCornerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // All three lookups succeeded; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new ItemHomePlatformTypeByCornerBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewTitle, viewContent);
    }
    // If imageViewIcon and textViewTitle exist but viewContent does not, id holds R.id.viewContent
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
