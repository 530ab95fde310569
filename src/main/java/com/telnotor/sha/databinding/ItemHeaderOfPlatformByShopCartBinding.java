/*
 * Binds the item_header_of_platform_by_shop_cart layout: a CheckBox, a plain View and an inner
 * ConstraintLayout, all found by ID below a ConstraintLayout root. inflate creates the tree and
 * calls bind, which builds the object through the private constructor only when all three children
 * are present.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemHeaderOfPlatformByShopCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxPlatform;

  /**
   * Declared as plain View, so this lookup only checks that a view with R.id.viewGapOnTop exists,
   * whatever its class.
   */
  @NonNull
  public final View viewGapOnTop;

  @NonNull
  public final ConstraintLayout viewPlatform;

  /**
   * Private, so instances come only from bind, with all three references non-null and fixed for
   * the object's life.
   */
  private ItemHeaderOfPlatformByShopCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxPlatform, @NonNull View viewGapOnTop,
      @NonNull ConstraintLayout viewPlatform) {
    this.rootView = rootView;
    this.checkBoxPlatform = checkBoxPlatform;
    this.viewGapOnTop = viewGapOnTop;
    this.viewPlatform = viewPlatform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOfPlatformByShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOfPlatformByShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_of_platform_by_shop_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOfPlatformByShopCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run checkBoxPlatform, viewGapOnTop, then viewPlatform. The first missing view ends
    // the block and its ID is reported, e.g. "com.telnotor.sha:id/checkBoxPlatform".
    missingId: {
      id = R.id.checkBoxPlatform;
      // A view under R.id.checkBoxPlatform must be a CheckBox or subclass; otherwise the
      // assignment throws ClassCastException rather than reaching the break.
      CheckBox checkBoxPlatform = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPlatform == null) {
        break missingId;
      }

      id = R.id.viewGapOnTop;
      View viewGapOnTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGapOnTop == null) {
        break missingId;
      }

      id = R.id.viewPlatform;
      ConstraintLayout viewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatform == null) {
        break missingId;
      }

      // All three were found, so rootView is cast to ConstraintLayout here and stored as the
      // object getRoot returns.
      return new ItemHeaderOfPlatformByShopCartBinding((ConstraintLayout) rootView, checkBoxPlatform,
          viewGapOnTop, viewPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
