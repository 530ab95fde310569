/*
 * Binds a product status row: a ConstraintLayout root with title and content AppCompatTextViews
 * and a bottom View. The inflate overloads build the tree and delegate to bind, which resolves the
 * three children by id in order and throws naming the first missing one; only a complete set
 * reaches the private constructor.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemShoppingProductStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewContent;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Typed as View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View viewBottom;

  private ItemShoppingProductStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewContent, @NonNull AppCompatTextView textViewTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes are not turned into layout params, since the
    // inflater has no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingProductStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields layout params from the parent without
    // adding the root; addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_shopping_product_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingProductStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textViewContent;
      AppCompatTextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; textViewContent and textViewTitle
      // share a type, so swapping them would compile but mislabel the views.
      return new ItemShoppingProductStatusBinding((ConstraintLayout) rootView, textViewContent,
          textViewTitle, viewBottom);
    }
    // id holds the first lookup that failed, e.g. "com.telnotor.sha:id/textViewTitle" if content was
    // found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
