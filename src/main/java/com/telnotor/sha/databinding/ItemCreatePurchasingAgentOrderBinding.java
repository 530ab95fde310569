/*
 * Gives typed access to the views of the item_create_purchasing_agent_order layout, whose top view
 * is a ConstraintLayout with twenty child views of image, text, layout and plain View types below
 * it. Callers can use one of the inflate overloads, which inflates the layout and then calls bind.
 * Callers that already hold an inflated root can call bind directly. bind looks up every id below
 * the root in a fixed order, then either builds the holder through the private constructor or
 * throws, naming the first id it could not find. All fields are final, so a holder keeps the views
 * it was built with for its whole life.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemCreatePurchasingAgentOrderBinding implements ViewBinding {
  /**
   * The layout's top view, which is private and reachable only through getRoot. bind casts the
   * view it receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewArrow;

  /**
   * Typed as Fresco's SimpleDraweeView, so the view found under this id in bind must be that class
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final AppCompatTextView textViewAddSpecialService;

  @NonNull
  public final AppCompatTextView textViewAddSpecialServiceTitle;

  @NonNull
  public final AppCompatTextView textViewCustomerService;

  @NonNull
  public final AppCompatTextView textViewItemId;

  @NonNull
  public final AppCompatTextView textViewMemo;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewQuantity;

  @NonNull
  public final AppCompatTextView textViewSpec;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewAddSpecialService;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewDividerOfBottom;

  @NonNull
  public final ConstraintLayout viewImageContent;

  @NonNull
  public final ConstraintLayout viewMemo;

  @NonNull
  public final ConstraintLayout viewProductBottom;

  @NonNull
  public final ConstraintLayout viewProductDetail;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Private, so instances come only from bind, and only after bind has checked that every lookup
   * returned a non-null view.
   */
  private ItemCreatePurchasingAgentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewArrow, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull AppCompatTextView textViewAddSpecialService,
      @NonNull AppCompatTextView textViewAddSpecialServiceTitle,
      @NonNull AppCompatTextView textViewCustomerService,
      @NonNull AppCompatTextView textViewItemId, @NonNull AppCompatTextView textViewMemo,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewQuantity, @NonNull AppCompatTextView textViewSpec,
      @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewAddSpecialService, @NonNull ConstraintLayout viewContent,
      @NonNull View viewDividerOfBottom, @NonNull ConstraintLayout viewImageContent,
      @NonNull ConstraintLayout viewMemo, @NonNull ConstraintLayout viewProductBottom,
      @NonNull ConstraintLayout viewProductDetail, @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.simpleDraweeView = simpleDraweeView;
    this.textViewAddSpecialService = textViewAddSpecialService;
    this.textViewAddSpecialServiceTitle = textViewAddSpecialServiceTitle;
    this.textViewCustomerService = textViewCustomerService;
    this.textViewItemId = textViewItemId;
    this.textViewMemo = textViewMemo;
    this.textViewPlatform = textViewPlatform;
    this.textViewPrice = textViewPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewSpec = textViewSpec;
    this.textViewTitle = textViewTitle;
    this.viewAddSpecialService = viewAddSpecialService;
    this.viewContent = viewContent;
    this.viewDividerOfBottom = viewDividerOfBottom;
    this.viewImageContent = viewImageContent;
    this.viewMemo = viewMemo;
    this.viewProductBottom = viewProductBottom;
    this.viewProductDetail = viewProductDetail;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same object that was passed to bind, not a copy or a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not turn the root element's layout_ attributes
   * into layout params until the root is added to a container.
   */
  @NonNull
  public static ItemCreatePurchasingAgentOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies the root's layout params, and
   * addView then attaches the root when asked. If attachToParent is true, parent must be non-null,
   * or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemCreatePurchasingAgentOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_purchasing_agent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself. If the view found under an id is of the wrong class, the typed assignment
   * throws ClassCastException.
   */
  @NonNull
  public static ItemCreatePurchasingAgentOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Each failed check jumps past the constructor call to the throw below, and id still holds the
    // id that was not found. For example, if only textViewMemo is missing, the first six lookups
    // succeed, id is R.id.textViewMemo at the break, and the message ends with
    // <package>:id/textViewMemo.
    missingId: {
      // Lookups run in the same order as the constructor parameters. When several ids are missing,
      // only the first one in this order is reported.
      id = R.id.imageViewArrow;
      AppCompatImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.textViewAddSpecialService;
      AppCompatTextView textViewAddSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddSpecialService == null) {
        break missingId;
      }

      id = R.id.textViewAddSpecialServiceTitle;
      AppCompatTextView textViewAddSpecialServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddSpecialServiceTitle == null) {
        break missingId;
      }

      id = R.id.textViewCustomerService;
      AppCompatTextView textViewCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerService == null) {
        break missingId;
      }

      id = R.id.textViewItemId;
      AppCompatTextView textViewItemId = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemId == null) {
        break missingId;
      }

      id = R.id.textViewMemo;
      AppCompatTextView textViewMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemo == null) {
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

      id = R.id.textViewQuantity;
      AppCompatTextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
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

      id = R.id.viewAddSpecialService;
      ConstraintLayout viewAddSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (viewAddSpecialService == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDividerOfBottom;
      View viewDividerOfBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOfBottom == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      ConstraintLayout viewImageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewImageContent == null) {
        break missingId;
      }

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

      // This is the last lookup, so reaching the return below means all twenty views were found.
      id = R.id.viewTop;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. A root of any other
      // class throws ClassCastException here, even after every child lookup has succeeded.
      return new ItemCreatePurchasingAgentOrderBinding((ConstraintLayout) rootView, imageViewArrow,
          simpleDraweeView, textViewAddSpecialService, textViewAddSpecialServiceTitle,
          textViewCustomerService, textViewItemId, textViewMemo, textViewPlatform, textViewPrice,
          textViewQuantity, textViewSpec, textViewTitle, viewAddSpecialService, viewContent,
          viewDividerOfBottom, viewImageContent, viewMemo, viewProductBottom, viewProductDetail,
          viewTop);
    }
    // This line runs only after a break. getResourceName turns the numeric id into a
    // package:type/entry string, such as <package>:id/viewTop, so the message names the view by
    // its id in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind returns a non-null holder or nothing at all, which keeps the
    // @NonNull promise of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
