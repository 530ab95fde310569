/*
 * Binds the item_shop_cart layout: a ConstraintLayout root holding a CheckBox, a Fresco
 * SimpleDraweeView, seven text views, six ConstraintLayout groups and an included quantity-input
 * section. inflate builds the view tree and passes the root to bind, which resolves every child by
 * id in a fixed order. The included section is wrapped in its own ViewInputQuantity2Binding rather
 * than kept as a plain View. Only once all sixteen lookups succeed does the private constructor
 * run, so a returned binding has every field set; a missing id aborts with an exception naming it.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemShopCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewMemo;

  @NonNull
  public final AppCompatTextView textViewMemoTitle;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewReviewQuantity;

  @NonNull
  public final AppCompatTextView textViewSpec;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ConstraintLayout viewImageContent;

  /**
   * Unlike the other fields, this is a nested binding rather than a view, so the included layout's
   * own views are reached through its fields instead of by searching this root.
   */
  @NonNull
  public final ViewInputQuantity2Binding viewInputQuantity;

  @NonNull
  public final ConstraintLayout viewMemo;

  @NonNull
  public final ConstraintLayout viewProductBottom;

  @NonNull
  public final ConstraintLayout viewProductDetail;

  @NonNull
  public final ConstraintLayout viewQuantity;

  /**
   * Private, so instances exist only through bind, after each argument has passed its null check.
   */
  private ItemShopCartBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull AppCompatTextView textViewMemo,
      @NonNull AppCompatTextView textViewMemoTitle, @NonNull AppCompatTextView textViewPlatform,
      @NonNull AppCompatTextView textViewPrice, @NonNull AppCompatTextView textViewReviewQuantity,
      @NonNull AppCompatTextView textViewSpec, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewContent, @NonNull ConstraintLayout viewImageContent,
      @NonNull ViewInputQuantity2Binding viewInputQuantity, @NonNull ConstraintLayout viewMemo,
      @NonNull ConstraintLayout viewProductBottom, @NonNull ConstraintLayout viewProductDetail,
      @NonNull ConstraintLayout viewQuantity) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewMemo = textViewMemo;
    this.textViewMemoTitle = textViewMemoTitle;
    this.textViewPlatform = textViewPlatform;
    this.textViewPrice = textViewPrice;
    this.textViewReviewQuantity = textViewReviewQuantity;
    this.textViewSpec = textViewSpec;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewImageContent = viewImageContent;
    this.viewInputQuantity = viewInputQuantity;
    this.viewMemo = viewMemo;
    this.viewProductBottom = viewProductBottom;
    this.viewProductDetail = viewProductDetail;
    this.viewQuantity = viewQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; this is the view to attach to a container, since
    // every field below points into its tree.
    return rootView;
  }

  @NonNull
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params while
    // keeping it as the return value. The manual addView below runs only when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCartBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // naming the view that was not found. Control cannot fall off the end of the block, because it
    // ends in a return.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewMemo;
      AppCompatTextView textViewMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemo == null) {
        break missingId;
      }

      id = R.id.textViewMemoTitle;
      AppCompatTextView textViewMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemoTitle == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      AppCompatTextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewReviewQuantity;
      AppCompatTextView textViewReviewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewQuantity == null) {
        break missingId;
      }

      id = R.id.textViewSpec;
      AppCompatTextView textViewSpec = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpec == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      ConstraintLayout viewImageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewImageContent == null) {
        break missingId;
      }

      // The include is first found as a plain View; if it is absent, the break reports
      // viewInputQuantity itself.
      id = R.id.viewInputQuantity;
      View viewInputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewInputQuantity == null) {
        break missingId;
      }
      // Wraps the included view in its own binding so that class resolves its children. This call
      // does not update id, so the error path here can only name ids that this method looks up.
      ViewInputQuantity2Binding binding_viewInputQuantity = ViewInputQuantity2Binding.bind(viewInputQuantity);

      id = R.id.viewMemo;
      ConstraintLayout viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }

      id = R.id.viewProductBottom;
      ConstraintLayout viewProductBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBottom == null) {
        break missingId;
      }

      id = R.id.viewProductDetail;
      ConstraintLayout viewProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDetail == null) {
        break missingId;
      }

      id = R.id.viewQuantity;
      ConstraintLayout viewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantity == null) {
        break missingId;
      }

      // Passes binding_viewInputQuantity, not the raw include view, into the viewInputQuantity
      // slot; the other arguments follow the constructor's parameter order.
      return new ItemShopCartBinding((ConstraintLayout) rootView, checkBox, simpleDraweeView,
          textViewMemo, textViewMemoTitle, textViewPlatform, textViewPrice, textViewReviewQuantity,
          textViewSpec, textViewTitle, viewContent, viewImageContent, binding_viewInputQuantity,
          viewMemo, viewProductBottom, viewProductDetail, viewQuantity);
    }
    // With the lookup order above, a layout missing both textViewPrice and viewMemo reports
    // textViewPrice, since that check fails first and ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
