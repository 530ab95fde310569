/*
 * Wraps the view_shopping_order_flow layout, whose binding holds only its root. Both inflate
 * overloads end in bind. bind does no id lookups here, so the only way it can fail is a root that
 * is not a LinearLayout.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnotor.sha.R;

/**
 * View binding for the view_shopping_order_flow layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ViewShoppingOrderFlowBinding implements ViewBinding {
  /**
   * The sole field, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private ViewShoppingOrderFlowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingOrderFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShoppingOrderFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. Attaching happens below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_shopping_order_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingOrderFlowBinding bind(@NonNull View rootView) {
    // No child ids are checked. The cast throws ClassCastException for a root that is not a
    // LinearLayout.
    return new ViewShoppingOrderFlowBinding((LinearLayout) rootView);
  }
}
