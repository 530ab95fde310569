/*
 * Binds the views of the activity_items_by_seller layout to typed, final fields so callers can
 * reach them without doing their own lookups. Either inflate overload inflates that layout and
 * hands the root to bind. bind looks up each required child by ID and wraps three included
 * sub-layouts in their own binding classes. Only after all of that does it call the private
 * constructor. A layout that lacks any required ID fails with a NullPointerException naming that
 * ID, so a constructed instance never holds a null field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Instances come only from bind, called directly or through either inflate overload, because the
 * constructor is private. Every field is final and assigned exactly once.
 */
public final class ActivityItemsBySellerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same View that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Flow flowSort;

  /**
   * Each field name matches the R.id it was found by in bind. This holds for the four State image
   * views here, the four Title text views and the viewBidCount, viewCurrentPrice, viewEndTime and
   * viewLastPrice containers.
   */
  @NonNull
  public final AppCompatImageView imageViewBidCountState;

  @NonNull
  public final AppCompatImageView imageViewCurrentPriceState;

  @NonNull
  public final AppCompatImageView imageViewEndTimeState;

  @NonNull
  public final AppCompatImageView imageViewLastPriceState;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivShowList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textViewBidCountTitle;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView textViewEndTimeTitle;

  @NonNull
  public final AppCompatTextView textViewLastPriceTitle;

  @NonNull
  public final AppCompatTextView textViewSortDefault;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewBidCount;

  @NonNull
  public final ConstraintLayout viewCurrentPrice;

  @NonNull
  public final ConstraintLayout viewData;

  @NonNull
  public final ConstraintLayout viewEndTime;

  /**
   * viewError, viewLoading and viewNoData hold bindings for included layouts rather than Views.
   * Their child views are reached through these nested bindings.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFilterAction;

  @NonNull
  public final ConstraintLayout viewLastPrice;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewSortAction;

  /**
   * Takes one argument per field, in declaration order, and bind passes them in exactly that
   * order. Adding or removing a view means changing the field, this signature, the assignment and
   * the call in bind together.
   */
  private ActivityItemsBySellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Flow flowSort,
      @NonNull AppCompatImageView imageViewBidCountState,
      @NonNull AppCompatImageView imageViewCurrentPriceState,
      @NonNull AppCompatImageView imageViewEndTimeState,
      @NonNull AppCompatImageView imageViewLastPriceState, @NonNull AppCompatImageView ivFilter,
      @NonNull AppCompatImageView ivShowList, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewBidCountTitle,
      @NonNull AppCompatTextView textViewCurrentPriceTitle,
      @NonNull AppCompatTextView textViewEndTimeTitle,
      @NonNull AppCompatTextView textViewLastPriceTitle,
      @NonNull AppCompatTextView textViewSortDefault, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewBidCount,
      @NonNull ConstraintLayout viewCurrentPrice, @NonNull ConstraintLayout viewData,
      @NonNull ConstraintLayout viewEndTime, @NonNull CommonErrorPageBinding viewError,
      @NonNull ConstraintLayout viewFilterAction, @NonNull ConstraintLayout viewLastPrice,
      @NonNull CommonLoadingBinding viewLoading, @NonNull CommonNoItemDataBinding viewNoData,
      @NonNull ConstraintLayout viewSortAction) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flowSort = flowSort;
    this.imageViewBidCountState = imageViewBidCountState;
    this.imageViewCurrentPriceState = imageViewCurrentPriceState;
    this.imageViewEndTimeState = imageViewEndTimeState;
    this.imageViewLastPriceState = imageViewLastPriceState;
    this.ivFilter = ivFilter;
    this.ivShowList = ivShowList;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewBidCountTitle = textViewBidCountTitle;
    this.textViewCurrentPriceTitle = textViewCurrentPriceTitle;
    this.textViewEndTimeTitle = textViewEndTimeTitle;
    this.textViewLastPriceTitle = textViewLastPriceTitle;
    this.textViewSortDefault = textViewSortDefault;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewBidCount = viewBidCount;
    this.viewCurrentPrice = viewCurrentPrice;
    this.viewData = viewData;
    this.viewEndTime = viewEndTime;
    this.viewError = viewError;
    this.viewFilterAction = viewFilterAction;
    this.viewLastPrice = viewLastPrice;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewSortAction = viewSortAction;
  }

  /**
   * Returns the layout root that bind received. Attaching or showing it is left to the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityItemsBySellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemsBySellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind needs, rather than the parent. The parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_items_by_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent, if that was requested, before the lookups run. A
    // failing bind therefore still leaves it attached.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required ID is absent. Throws ClassCastException from the
   * final cast if rootView is not a ConstraintLayout. A view found under an ID but of an
   * incompatible type also fails with ClassCastException at the typed local assignment.
   */
  @NonNull
  public static ActivityItemsBySellerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block acts as a single exit. Every null lookup breaks out to the shared error
    // path below, and only a full pass reaches the return inside.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that failed. For
      // example, with appBarLayout present but flowSort absent, id is R.id.flowSort when the block
      // exits.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flowSort;
      Flow flowSort = ViewBindings.findChildViewById(rootView, id);
      if (flowSort == null) {
        break missingId;
      }

      id = R.id.imageViewBidCountState;
      AppCompatImageView imageViewBidCountState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBidCountState == null) {
        break missingId;
      }

      id = R.id.imageViewCurrentPriceState;
      AppCompatImageView imageViewCurrentPriceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrentPriceState == null) {
        break missingId;
      }

      id = R.id.imageViewEndTimeState;
      AppCompatImageView imageViewEndTimeState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndTimeState == null) {
        break missingId;
      }

      id = R.id.imageViewLastPriceState;
      AppCompatImageView imageViewLastPriceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastPriceState == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivShowList;
      AppCompatImageView ivShowList = ViewBindings.findChildViewById(rootView, id);
      if (ivShowList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewBidCountTitle;
      AppCompatTextView textViewBidCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBidCountTitle == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPriceTitle;
      AppCompatTextView textViewCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewEndTimeTitle;
      AppCompatTextView textViewEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewLastPriceTitle;
      AppCompatTextView textViewLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewSortDefault;
      AppCompatTextView textViewSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortDefault == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewBidCount;
      ConstraintLayout viewBidCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBidCount == null) {
        break missingId;
      }

      id = R.id.viewCurrentPrice;
      ConstraintLayout viewCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPrice == null) {
        break missingId;
      }

      id = R.id.viewData;
      ConstraintLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.viewEndTime;
      ConstraintLayout viewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.viewError;
      // The included error page is located as a plain View and then handed to
      // CommonErrorPageBinding.bind. That call runs before the remaining lookups, so anything it
      // raises comes ahead of any later missing-ID check.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFilterAction;
      ConstraintLayout viewFilterAction = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAction == null) {
        break missingId;
      }

      id = R.id.viewLastPrice;
      ConstraintLayout viewLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewLastPrice == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Follows the same pattern as viewError: the View is found, then wrapped in its own binding,
      // and the field stores the binding object, not the View.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewSortAction;
      ConstraintLayout viewSortAction = ViewBindings.findChildViewById(rootView, id);
      if (viewSortAction == null) {
        break missingId;
      }

      // The root type is checked only here, so a root of any other type throws ClassCastException
      // after all child lookups have passed.
      return new ActivityItemsBySellerBinding((ConstraintLayout) rootView, appBarLayout, flowSort,
          imageViewBidCountState, imageViewCurrentPriceState, imageViewEndTimeState,
          imageViewLastPriceState, ivFilter, ivShowList, recyclerView, swipeRefreshLayout,
          textViewBidCountTitle, textViewCurrentPriceTitle, textViewEndTimeTitle,
          textViewLastPriceTitle, textViewSortDefault, textViewTitle, toolbar, viewBidCount,
          viewCurrentPrice, viewData, viewEndTime, binding_viewError, viewFilterAction,
          viewLastPrice, binding_viewLoading, binding_viewNoData, viewSortAction);
    }
    // getResourceName gives the full package:type/entry form. A missing toolbar therefore yields a
    // message ending in id/toolbar, prefixed by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces to callers as this NullPointerException, and
    // no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
