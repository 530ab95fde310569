/*
 * Maps the activity_user_setting layout to typed references for a switch, the toolbar and an
 * included loading area. Both inflate overloads delegate to bind. bind resolves the children by id
 * in a fixed order and throws on the first one missing.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_user_setting layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the given root to LinearLayout, so any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchRecommendedContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The loading area is held as its own binding, so its inner views are reached through this field
   * rather than looked up again.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchRecommendedContent,
      @NonNull Toolbar toolbar,
      @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.switchRecommendedContent = switchRecommendedContent;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. A given parent only supplies layout params until addView
    // below runs.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because this line runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id set to the id that was not found.
    // The order is switchRecommendedContent, then toolbar, then viewLoading.
    missingId: {
      id = R.id.switchRecommendedContent;
      SwitchCompat switchRecommendedContent = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommendedContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested bind can throw for a missing child inside the loading layout.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      return new ActivityUserSettingBinding((LinearLayout) rootView,
          switchRecommendedContent,
          toolbar,
          binding_viewLoading);
    }
    // Looks up the resource name of the failing id so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
