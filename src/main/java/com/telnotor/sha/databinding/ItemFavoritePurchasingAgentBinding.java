/*
 * Maps the item_favorite_purchasing_agent layout to typed references for an image and three text
 * views. inflate builds the item's views and passes the root to bind. bind resolves the four
 * children by id in a fixed order and fails on the first one absent.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

/**
 * View binding for the item_favorite_purchasing_agent layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ItemFavoritePurchasingAgentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco SimpleDraweeView, looked up by id like the text views.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPlatformType;

  @NonNull
  public final TextView textViewPrice;

  private ItemFavoritePurchasingAgentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView textViewName,
      @NonNull TextView textViewPlatformType,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewName = textViewName;
    this.textViewPlatformType = textViewPlatformType;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritePurchasingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the item root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritePurchasingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent with false gives the root that parent's layout params without
    // adding it. It is added only by the step below.
    View root = inflater.inflate(R.layout.item_favorite_purchasing_agent, parent, false);
    if (attachToParent) {
      // Runs for attachToParent true, so a non-null parent is required then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritePurchasingAgentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing id. Checks run through
    // simpleDraweeView, textViewName, textViewPlatformType and then textViewPrice.
    missingId: {
      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPlatformType;
      TextView textViewPlatformType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatformType == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ItemFavoritePurchasingAgentBinding((LinearLayout) rootView,
          simpleDraweeView,
          textViewName,
          textViewPlatformType,
          textViewPrice);
    }
    // Reports the first missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
