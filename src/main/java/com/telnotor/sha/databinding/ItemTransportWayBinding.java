/*
 * Holds the item_transport_way layout's LinearLayout root and its one TextView, tvTransportWay.
 * The inflate overloads inflate the layout, optionally add it to a parent, and call bind, which
 * finds the text view by id or throws.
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

import com.telnotor.sha.R;

public final class ItemTransportWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransportWay;

  private ItemTransportWayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTransportWay) {
    this.rootView = rootView;
    this.tvTransportWay = tvTransportWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransportWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns this item's root; the parent supplies layout
    // params only.
    View root = inflater.inflate(R.layout.item_transport_way, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransportWayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvTransportWay;
      TextView tvTransportWay = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportWay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new ItemTransportWayBinding((LinearLayout) rootView, tvTransportWay);
    }
    // Resolves the failed id to its resource name, of the form package:id/name, for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
