/*
 * Wraps an inflated coupon layout so callers reach its sixteen child views through typed final
 * fields instead of repeated id lookups. Instances come only from the static factories: inflate
 * builds R.layout.view_coupon and passes the result to bind, while bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child id before the private
 * constructor runs, so a returned binding never holds a null field. The root must be a
 * ConstraintLayout, because bind casts it to that type and getRoot returns it as one.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ViewCouponBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; every public field
   * below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final CardView cardViewTop;

  @NonNull
  public final AppCompatImageView imageViewContent;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final AppCompatImageView imageViewStart;

  @NonNull
  public final AppCompatTextView textViewContent;

  @NonNull
  public final AppCompatTextView textViewDiscount;

  @NonNull
  public final AppCompatTextView textViewExpireDate;

  @NonNull
  public final AppCompatTextView textViewLimitPrice;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Typed as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View viewDashLine;

  @NonNull
  public final ConstraintLayout viewDiscountContent;

  @NonNull
  public final ConstraintLayout viewTitle;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Only bind calls this, after every lookup has succeeded; it just stores the references and does
   * no checking of its own.
   */
  private ViewCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewBottom,
      @NonNull CardView cardViewTop, @NonNull AppCompatImageView imageViewContent,
      @NonNull AppCompatImageView imageViewEnd, @NonNull AppCompatImageView imageViewStart,
      @NonNull AppCompatTextView textViewContent, @NonNull AppCompatTextView textViewDiscount,
      @NonNull AppCompatTextView textViewExpireDate, @NonNull AppCompatTextView textViewLimitPrice,
      @NonNull AppCompatTextView textViewTitle, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewContent, @NonNull View viewDashLine,
      @NonNull ConstraintLayout viewDiscountContent, @NonNull ConstraintLayout viewTitle,
      @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.cardViewBottom = cardViewBottom;
    this.cardViewTop = cardViewTop;
    this.imageViewContent = imageViewContent;
    this.imageViewEnd = imageViewEnd;
    this.imageViewStart = imageViewStart;
    this.textViewContent = textViewContent;
    this.textViewDiscount = textViewDiscount;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewLimitPrice = textViewLimitPrice;
    this.textViewTitle = textViewTitle;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
    this.viewDashLine = viewDashLine;
    this.viewDiscountContent = viewDiscountContent;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is always false here, even when attachToParent is true. If a parent is
    // given, it only supplies layout parameters during inflation, and addView below does the
    // attaching. That way inflate always returns the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.view_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any expected child fails at inflation
    // time instead of when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ViewCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this labeled block so that, after a break, it still holds the id that
    // failed. For example, if cardViewBottom is found but cardViewTop is not, the second check
    // breaks out with id equal to R.id.cardViewTop, and that name appears in the exception.
    missingId: {
      id = R.id.cardViewBottom;
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest one in this sequence is reported.
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.cardViewTop;
      CardView cardViewTop = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTop == null) {
        break missingId;
      }

      id = R.id.imageViewContent;
      AppCompatImageView imageViewContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContent == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageViewStart;
      AppCompatImageView imageViewStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStart == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      AppCompatTextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewDiscount;
      AppCompatTextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.textViewExpireDate;
      AppCompatTextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpireDate == null) {
        break missingId;
      }

      id = R.id.textViewLimitPrice;
      AppCompatTextView textViewLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewLimitPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDashLine;
      // Looked up as a plain View, so any view type with this id satisfies the check.
      View viewDashLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLine == null) {
        break missingId;
      }

      id = R.id.viewDiscountContent;
      ConstraintLayout viewDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscountContent == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ViewCouponBinding((ConstraintLayout) rootView, cardViewBottom, cardViewTop,
          imageViewContent, imageViewEnd, imageViewStart, textViewContent, textViewDiscount,
          textViewExpireDate, textViewLimitPrice, textViewTitle, viewBottom, viewContent, viewDashLine,
          viewDiscountContent, viewTitle, viewTop);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
