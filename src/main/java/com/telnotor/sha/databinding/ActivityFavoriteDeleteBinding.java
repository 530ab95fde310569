/*
 * Binds the activity_favorite_delete layout, a LinearLayout holding a frame container, a title
 * text and a toolbar. inflate creates the view tree from the resource and hands its root to bind,
 * which looks the three views up in order and builds the binding. The first lookup that finds
 * nothing stops the chain and produces an exception naming that ID.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_favorite_delete layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityFavoriteDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.frame_container; the field name drops the underscore, so searching the code
   * for the ID and the field needs both spellings.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFavoriteDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer,
      @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no layout params come from a container and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated root as the return value; a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_favorite_delete, parent, false);
    // parent must not be null when attachToParent is true, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteDeleteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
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

      // The root is cast to LinearLayout after all three lookups succeed; a different root type
      // fails here with ClassCastException.
      return new ActivityFavoriteDeleteBinding((LinearLayout) rootView,
          frameContainer,
          textViewTitle,
          toolbar);
    }
    // The message is "Missing required view with ID: " followed by the resource name, for example
    // a name ending in id/textViewTitle when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
