/*
 * Gives typed access to the views of the item_delete_favorite_purchasing_agent layout, whose top
 * view is a ConstraintLayout. Below it sit a CheckBox, a Fresco SimpleDraweeView and three
 * AppCompatTextViews. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the five views in order and either stores them in a new holder or throws on the first
 * missing id. The holder only keeps references: it adds no listeners and sets no text or checked
 * state.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemDeleteFavoritePurchasingAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A platform CheckBox, so bind fails with ClassCastException if the view under this id is some
   * other class.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewPlatformType;

  @NonNull
  public final AppCompatTextView textViewPrice;

  /**
   * Private, so bind is the only way to build an instance, and bind passes the constructor only
   * views it has already checked for null.
   */
  private ItemDeleteFavoritePurchasingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textViewPlatformType,
      @NonNull AppCompatTextView textViewPrice) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewName = textViewName;
    this.textViewPlatformType = textViewPlatformType;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteFavoritePurchasingAgentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteFavoritePurchasingAgentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching the
    // root. The root is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_delete_favorite_purchasing_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself. For example, if
   * textViewPlatformType is missing, checkbox, simpleDraweeView and textViewName are found first,
   * and the exception then names textViewPlatformType even if textViewPrice is missing too.
   */
  @NonNull
  public static ItemDeleteFavoritePurchasingAgentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPlatformType;
      AppCompatTextView textViewPlatformType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatformType == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a ConstraintLayout, and any other
      // class throws ClassCastException here.
      return new ItemDeleteFavoritePurchasingAgentBinding((ConstraintLayout) rootView, checkbox,
          simpleDraweeView, textViewName, textViewPlatformType, textViewPrice);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
