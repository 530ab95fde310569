/*
 * Binds the fragment_manual_add_product_step2 layout, a ConstraintLayout root, to typed fields.
 * These are four AppCompatEditText inputs, six AppCompatTextView labels, a button, an image view,
 * a SimpleDraweeView, a NestedScrollView, three ConstraintLayouts and a nested binding for an
 * included quantity layout. Both inflate overloads end in bind, which looks up the ids below the
 * root in field order and builds the nested binding as soon as its include is found. bind either
 * returns an object with every field set or throws an exception naming the first absent id.
 * viewRoot and getRoot share one object, and every other field comes from an id lookup.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class FragmentManualAddProductStep2Binding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; the same reference is also stored in viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatEditText editTextProductMemo;

  @NonNull
  public final AppCompatEditText editTextProductName;

  @NonNull
  public final AppCompatEditText editTextProductPrice;

  @NonNull
  public final AppCompatEditText editTextProductSpec;

  @NonNull
  public final AppCompatImageView imageViewNotImage;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * SimpleDraweeView comes from an imported image library; this class only holds the reference and
   * starts no image load.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewProductMemo;

  @NonNull
  public final AppCompatTextView textViewProductName;

  @NonNull
  public final AppCompatTextView textViewProductPrice;

  @NonNull
  public final AppCompatTextView textViewProductPriceUnit;

  @NonNull
  public final AppCompatTextView textViewProductQuantity;

  @NonNull
  public final AppCompatTextView textViewProductSpec;

  /**
   * Nested binding built by ViewInputQuantityBinding.bind from the view under
   * R.id.viewInputQuantity; that bind checked the included layout's own fields.
   */
  @NonNull
  public final ViewInputQuantityBinding viewInputQuantity;

  @NonNull
  public final ConstraintLayout viewNotImage;

  /**
   * Not looked up by id: it is the root cast to ConstraintLayout, identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Private; bind is the only caller and passes the arguments in field order, so adjacent
   * parameters of the same type, such as the four edit texts, must not be swapped.
   */
  private FragmentManualAddProductStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull AppCompatEditText editTextProductMemo,
      @NonNull AppCompatEditText editTextProductName,
      @NonNull AppCompatEditText editTextProductPrice,
      @NonNull AppCompatEditText editTextProductSpec,
      @NonNull AppCompatImageView imageViewNotImage, @NonNull NestedScrollView nestedScrollView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull AppCompatTextView textViewProductMemo,
      @NonNull AppCompatTextView textViewProductName,
      @NonNull AppCompatTextView textViewProductPrice,
      @NonNull AppCompatTextView textViewProductPriceUnit,
      @NonNull AppCompatTextView textViewProductQuantity,
      @NonNull AppCompatTextView textViewProductSpec,
      @NonNull ViewInputQuantityBinding viewInputQuantity, @NonNull ConstraintLayout viewNotImage,
      @NonNull ConstraintLayout viewRoot, @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextProductMemo = editTextProductMemo;
    this.editTextProductName = editTextProductName;
    this.editTextProductPrice = editTextProductPrice;
    this.editTextProductSpec = editTextProductSpec;
    this.imageViewNotImage = imageViewNotImage;
    this.nestedScrollView = nestedScrollView;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewProductMemo = textViewProductMemo;
    this.textViewProductName = textViewProductName;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductPriceUnit = textViewProductPriceUnit;
    this.textViewProductQuantity = textViewProductQuantity;
    this.textViewProductSpec = textViewProductSpec;
    this.viewInputQuantity = viewInputQuantity;
    this.viewNotImage = viewNotImage;
    this.viewRoot = viewRoot;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAddProductStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAddProductStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only supplies layout params; the root is added below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_add_product_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAddProductStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The four edit texts are checked in a row: if editTextProductMemo is present but
      // editTextProductName is not, id holds R.id.editTextProductName at the break and that name
      // appears in the message.
      id = R.id.editTextProductMemo;
      AppCompatEditText editTextProductMemo = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductMemo == null) {
        break missingId;
      }

      id = R.id.editTextProductName;
      AppCompatEditText editTextProductName = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductName == null) {
        break missingId;
      }

      id = R.id.editTextProductPrice;
      AppCompatEditText editTextProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductPrice == null) {
        break missingId;
      }

      id = R.id.editTextProductSpec;
      AppCompatEditText editTextProductSpec = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductSpec == null) {
        break missingId;
      }

      // imageViewNotImage and viewNotImage are looked up separately, so if either one is absent
      // the whole bind fails.
      id = R.id.imageViewNotImage;
      AppCompatImageView imageViewNotImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotImage == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewProductMemo;
      AppCompatTextView textViewProductMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductMemo == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      AppCompatTextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice;
      AppCompatTextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceUnit;
      AppCompatTextView textViewProductPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductQuantity;
      AppCompatTextView textViewProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductQuantity == null) {
        break missingId;
      }

      id = R.id.textViewProductSpec;
      AppCompatTextView textViewProductSpec = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductSpec == null) {
        break missingId;
      }

      // Looked up as a plain View because only the include's root is needed; the nested bind that
      // follows throws from inside if that layout lacks a child, before viewNotImage is checked.
      id = R.id.viewInputQuantity;
      View viewInputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewInputQuantity == null) {
        break missingId;
      }
      ViewInputQuantityBinding binding_viewInputQuantity = ViewInputQuantityBinding.bind(viewInputQuantity);

      id = R.id.viewNotImage;
      ConstraintLayout viewNotImage = ViewBindings.findChildViewById(rootView, id);
      if (viewNotImage == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is taken by cast; it sits between
      // two lookups but can never be the reported missing view.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      // viewTop is the last lookup, so it is reported only when everything before it resolved.
      id = R.id.viewTop;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All references are non-null here; a root that is not a ConstraintLayout would already have
      // thrown ClassCastException at the viewRoot cast above.
      return new FragmentManualAddProductStep2Binding((ConstraintLayout) rootView, buttonConfirm,
          editTextProductMemo, editTextProductName, editTextProductPrice, editTextProductSpec,
          imageViewNotImage, nestedScrollView, simpleDraweeView, textViewProductMemo,
          textViewProductName, textViewProductPrice, textViewProductPriceUnit,
          textViewProductQuantity, textViewProductSpec, binding_viewInputQuantity, viewNotImage,
          viewRoot, viewTop);
    }
    // Reached only through a break; getResourceName gives a package:id/name string for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
