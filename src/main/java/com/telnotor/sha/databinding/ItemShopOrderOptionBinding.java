/*
 * Wraps one option row so callers reach its title TextView and RecyclerView through typed fields
 * instead of repeated lookups; the root is a ConstraintLayout. Either inflate overload builds the
 * view tree and hands it to bind, and bind can also be called on a view that already exists. bind
 * resolves each child by id in a fixed order and throws, naming the first absent id, if one is
 * missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemShopOrderOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOptionTitle;

  /**
   * Private, so every instance comes from bind, which fills the fields only after both lookups
   * succeed.
   */
  private ItemShopOrderOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewOptionTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewOptionTitle = textViewOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopOrderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopOrderOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from the parent but
    // leaves adding it to the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_shop_order_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopOrderOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the id that was not found; if
      // recyclerView is missing, textViewOptionTitle is never searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewOptionTitle;
      TextView textViewOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionTitle == null) {
        break missingId;
      }

      return new ItemShopOrderOptionBinding((ConstraintLayout) rootView, recyclerView,
          textViewOptionTitle);
    }
    // Yields e.g. "com.telnotor.sha:id/textViewOptionTitle" when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
