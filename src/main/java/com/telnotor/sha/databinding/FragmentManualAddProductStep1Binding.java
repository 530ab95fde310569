/*
 * Binds the fragment_manual_add_product_step1 layout: a ConstraintLayout root holding a Button, an
 * AppCompatEditText and an AppCompatTextView. inflate passes its inflated root to bind, which
 * looks up the three ids in order and either returns the binding or throws an exception naming the
 * first absent id. The viewRoot field is the root itself, so viewRoot and getRoot return the same
 * object.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentManualAddProductStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final AppCompatEditText editTextProductUrl;

  @NonNull
  public final AppCompatTextView textViewProductUrlTitle;

  /**
   * Same object as rootView; because it is public, callers can reach the root through either one.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentManualAddProductStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull AppCompatEditText editTextProductUrl,
      @NonNull AppCompatTextView textViewProductUrlTitle, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editTextProductUrl = editTextProductUrl;
    this.textViewProductUrlTitle = textViewProductUrlTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAddProductStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAddProductStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manual_add_product_step1, parent, false);
    // Attaching is done here rather than by the inflater; attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAddProductStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // A root holding buttonNext but lacking editTextProductUrl leaves the block here, and the
      // message names editTextProductUrl.
      id = R.id.editTextProductUrl;
      AppCompatEditText editTextProductUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductUrl == null) {
        break missingId;
      }

      id = R.id.textViewProductUrlTitle;
      AppCompatTextView textViewProductUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductUrlTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the root; this entry can therefore never be the one reported missing.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentManualAddProductStep1Binding((ConstraintLayout) rootView, buttonNext,
          editTextProductUrl, textViewProductUrlTitle, viewRoot);
    }
    // Reached only through a break; getResourceName turns id into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
