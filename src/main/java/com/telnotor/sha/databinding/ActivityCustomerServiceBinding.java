/*
 * Maps the activity_customer_service layout to four typed fields: a card, a list, a description
 * text and a toolbar. bind looks up each view under the supplied root once, in field order. It
 * builds the object only when every lookup succeeds; otherwise it reports the first missing id. No
 * included sub-layouts are wrapped here, so every field is a plain view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_customer_service layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind's assignment to this type fails with ClassCastException if the id resolves to a view that
   * is not a CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDescription,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens on the next step, so
    // bind receives the root view rather than the parent.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id left at the lookup that failed.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups have returned non-null.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView,
          cardView,
          recyclerView,
          textViewDescription,
          toolbar);
    }
    // getResourceName turns the numeric id back into a readable name for the message. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
