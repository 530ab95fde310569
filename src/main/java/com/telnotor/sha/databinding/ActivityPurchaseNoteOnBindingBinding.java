/*
 * Gives an activity typed, ready-made references to the views of the
 * activity_purchase_note_on_binding layout, so it needs no repeated findViewById calls. Both
 * inflate overloads end in bind, which looks up every required child once and passes them to the
 * private constructor, so a returned instance has every field set. The included loading layout is
 * wrapped in its own CommonLoadingBinding rather than exposed as a bare view. Fields are final,
 * and getRoot hands back the ConstraintLayout to show on screen.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityPurchaseNoteOnBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonAgreement;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Binding for the included loading layout; reach its inner views through this object instead of
   * searching the root again.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  private ActivityPurchaseNoteOnBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonAgreement,
      @NonNull CheckBox checkBoxAgreement, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull CommonLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAgreement = buttonAgreement;
    this.checkBoxAgreement = checkBoxAgreement;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseNoteOnBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters that suit it.
   * Attaching is done separately by addView, so passing true needs a non-null parent.
   */
  @NonNull
  public static ActivityPurchaseNoteOnBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_note_on_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseNoteOnBindingBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    @IdRes
    int id;
    // Any failed lookup breaks out of this labeled block past the return, and id still holds the
    // ID that was being looked for at that moment.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonAgreement;
      AppCompatButton buttonAgreement = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreement == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreement;
      CheckBox checkBoxAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // An included layout is found as a plain View and then wrapped by the nested binding's own
      // bind.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      CommonLoadingBinding viewLoadingBinding = CommonLoadingBinding.bind(viewLoading);

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityPurchaseNoteOnBindingBinding((ConstraintLayout) rootView, appBarLayout,
          buttonAgreement, checkBoxAgreement, recyclerView, toolbar, toolbarTitle, viewLoadingBinding);
    }
    // Example: if the toolbar is absent, the first four lookups succeed, the break fires with id
    // equal to R.id.toolbar, and the message ends with that view's full resource name in
    // package:id/toolbar form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
