/*
 * Wraps the item_my_message layout's root and sixteen descendant views in one object: named groups
 * for an admin side, a customer side and a previous-date header, with message and time texts,
 * arrow images and a Fresco SimpleDraweeView. Instances come only from bind, called directly or
 * through inflate. bind checks every id in a fixed order before the private constructor runs, so
 * no field is ever null.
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

public final class ItemMyMessageBinding implements ViewBinding {
  /**
   * rootView stays private and is exposed only through getRoot, typed as ConstraintLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewAdmin;

  @NonNull
  public final AppCompatImageView imageViewAdminArrow;

  @NonNull
  public final AppCompatImageView imageViewCustomerArrow;

  /**
   * Typed as Fresco's SimpleDraweeView, so code using this field gets that class's API directly
   * without casting.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeViewCustomer;

  @NonNull
  public final AppCompatTextView textViewAdminMessage;

  @NonNull
  public final AppCompatTextView textViewAdminTime;

  @NonNull
  public final AppCompatTextView textViewCustomerMessage;

  @NonNull
  public final AppCompatTextView textViewCustomerTime;

  @NonNull
  public final AppCompatTextView textViewPreviousDate;

  @NonNull
  public final ConstraintLayout viewAdmin;

  @NonNull
  public final ConstraintLayout viewAdminMessage;

  @NonNull
  public final ConstraintLayout viewAdminMessageContent;

  @NonNull
  public final ConstraintLayout viewCustomer;

  @NonNull
  public final ConstraintLayout viewCustomerMessage;

  @NonNull
  public final ConstraintLayout viewCustomerMessageContent;

  @NonNull
  public final ConstraintLayout viewPreviousDate;

  /**
   * The constructor only stores the references it is given; many parameters share a type, so a
   * swapped argument in the call at the end of bind would compile without error.
   */
  private ItemMyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewAdmin,
      @NonNull AppCompatImageView imageViewAdminArrow,
      @NonNull AppCompatImageView imageViewCustomerArrow,
      @NonNull SimpleDraweeView simpleDraweeViewCustomer,
      @NonNull AppCompatTextView textViewAdminMessage, @NonNull AppCompatTextView textViewAdminTime,
      @NonNull AppCompatTextView textViewCustomerMessage,
      @NonNull AppCompatTextView textViewCustomerTime,
      @NonNull AppCompatTextView textViewPreviousDate, @NonNull ConstraintLayout viewAdmin,
      @NonNull ConstraintLayout viewAdminMessage,
      @NonNull ConstraintLayout viewAdminMessageContent, @NonNull ConstraintLayout viewCustomer,
      @NonNull ConstraintLayout viewCustomerMessage,
      @NonNull ConstraintLayout viewCustomerMessageContent,
      @NonNull ConstraintLayout viewPreviousDate) {
    this.rootView = rootView;
    this.imageViewAdmin = imageViewAdmin;
    this.imageViewAdminArrow = imageViewAdminArrow;
    this.imageViewCustomerArrow = imageViewCustomerArrow;
    this.simpleDraweeViewCustomer = simpleDraweeViewCustomer;
    this.textViewAdminMessage = textViewAdminMessage;
    this.textViewAdminTime = textViewAdminTime;
    this.textViewCustomerMessage = textViewCustomerMessage;
    this.textViewCustomerTime = textViewCustomerTime;
    this.textViewPreviousDate = textViewPreviousDate;
    this.viewAdmin = viewAdmin;
    this.viewAdminMessage = viewAdminMessage;
    this.viewAdminMessageContent = viewAdminMessageContent;
    this.viewCustomer = viewCustomer;
    this.viewCustomerMessage = viewCustomerMessage;
    this.viewCustomerMessageContent = viewCustomerMessageContent;
    this.viewPreviousDate = viewPreviousDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent, when given, only supplies layout params;
    // attaching happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress; since it is assigned before each search, on a
    // break it names the view that was not found.
    int id;
    // The labeled block replaces nested ifs: any null result breaks out to the shared error path
    // after the block, and only a complete set of sixteen views reaches the return inside it.
    missingId: {
      id = R.id.imageViewAdmin;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view with that id exists there.
      AppCompatImageView imageViewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdmin == null) {
        break missingId;
      }

      id = R.id.imageViewAdminArrow;
      AppCompatImageView imageViewAdminArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdminArrow == null) {
        break missingId;
      }

      id = R.id.imageViewCustomerArrow;
      AppCompatImageView imageViewCustomerArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCustomerArrow == null) {
        break missingId;
      }

      // The found view must be compatible with the declared local type; a view of another class
      // fails with ClassCastException at this assignment.
      id = R.id.simpleDraweeViewCustomer;
      SimpleDraweeView simpleDraweeViewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeViewCustomer == null) {
        break missingId;
      }

      id = R.id.textViewAdminMessage;
      AppCompatTextView textViewAdminMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdminMessage == null) {
        break missingId;
      }

      id = R.id.textViewAdminTime;
      AppCompatTextView textViewAdminTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdminTime == null) {
        break missingId;
      }

      id = R.id.textViewCustomerMessage;
      AppCompatTextView textViewCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerMessage == null) {
        break missingId;
      }

      id = R.id.textViewCustomerTime;
      AppCompatTextView textViewCustomerTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerTime == null) {
        break missingId;
      }

      id = R.id.textViewPreviousDate;
      AppCompatTextView textViewPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviousDate == null) {
        break missingId;
      }

      // The container lookups follow the text and image ones, so when several views are missing
      // the reported name is the earliest in this sequence; for example, a missing
      // textViewAdminTime is reported before a missing viewAdmin.
      id = R.id.viewAdmin;
      ConstraintLayout viewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (viewAdmin == null) {
        break missingId;
      }

      id = R.id.viewAdminMessage;
      ConstraintLayout viewAdminMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewAdminMessage == null) {
        break missingId;
      }

      id = R.id.viewAdminMessageContent;
      ConstraintLayout viewAdminMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewAdminMessageContent == null) {
        break missingId;
      }

      id = R.id.viewCustomer;
      ConstraintLayout viewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomer == null) {
        break missingId;
      }

      id = R.id.viewCustomerMessage;
      ConstraintLayout viewCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerMessage == null) {
        break missingId;
      }

      id = R.id.viewCustomerMessageContent;
      ConstraintLayout viewCustomerMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerMessageContent == null) {
        break missingId;
      }

      id = R.id.viewPreviousDate;
      ConstraintLayout viewPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousDate == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-ConstraintLayout root throws
      // ClassCastException only when every child lookup succeeded.
      return new ItemMyMessageBinding((ConstraintLayout) rootView, imageViewAdmin,
          imageViewAdminArrow, imageViewCustomerArrow, simpleDraweeViewCustomer,
          textViewAdminMessage, textViewAdminTime, textViewCustomerMessage, textViewCustomerTime,
          textViewPreviousDate, viewAdmin, viewAdminMessage, viewAdminMessageContent, viewCustomer,
          viewCustomerMessage, viewCustomerMessageContent, viewPreviousDate);
    }
    // getResourceName expands the numeric id into its full resource name so the message shows
    // which view is absent; the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
