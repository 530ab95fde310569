/*
 * Holds typed references to the views of the activity_items_by_category layout, so screen code can
 * reach them without repeated id lookups. The inflate overloads build the view tree from that
 * layout resource and pass its root to bind. bind looks up each required child by id, wraps the
 * three included sub-layouts in their own binding classes, and hands everything to the private
 * constructor. It stops at the first id it cannot find and throws an exception naming that id, so
 * a binding exists only when every one of its views was found. All fields are final and set once,
 * so they stay tied to the tree they were bound from.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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
 * Implements ViewBinding so getRoot returns the layout's outer ConstraintLayout. The constructor
 * is private, so the only ways to get an instance are bind and the two inflate overloads.
 */
public final class ActivityItemsByCategoryBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of any other class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText editTextSearchText;

  @NonNull
  public final Flow flowSort;

  /**
   * The fields below are the layout's child views, each stored with the exact class bind asked
   * findChildViewById for. Changing a view's class in the layout means changing the field, the
   * constructor parameter and the local variable in bind together.
   */
  @NonNull
  public final AppCompatImageView imageViewBidCountState;

  @NonNull
  public final AppCompatImageView imageViewCategoryFirst;

  @NonNull
  public final AppCompatImageView imageViewCategorySave;

  @NonNull
  public final AppCompatImageView imageViewCategorySecond;

  @NonNull
  public final AppCompatImageView imageViewCurrentPriceState;

  @NonNull
  public final AppCompatImageView imageViewEndTimeState;

  @NonNull
  public final AppCompatImageView imageViewLastPriceState;

  @NonNull
  public final AppCompatImageView imageViewOnBack;

  @NonNull
  public final AppCompatImageView imageViewSearch;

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
  public final AppCompatTextView textViewCategoryFirst;

  @NonNull
  public final AppCompatTextView textViewCategorySecond;

  @NonNull
  public final AppCompatTextView textViewCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView textViewEndTimeTitle;

  @NonNull
  public final AppCompatTextView textViewLastPriceTitle;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewSortDefault;

  /**
   * Declared as the androidx.appcompat Toolbar, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewBidCount;

  @NonNull
  public final ConstraintLayout viewCategory;

  @NonNull
  public final ConstraintLayout viewCategoryAction;

  @NonNull
  public final ConstraintLayout viewCategoryFirst;

  @NonNull
  public final ConstraintLayout viewCategorySecond;

  @NonNull
  public final ConstraintLayout viewCurrentPrice;

  @NonNull
  public final ConstraintLayout viewData;

  @NonNull
  public final ConstraintLayout viewEndTime;

  /**
   * Holds the binding of the included error page, not the raw view. Reach the page's own children
   * through this object, and its root through the binding's getRoot.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFilterAction;

  @NonNull
  public final ConstraintLayout viewInput;

  @NonNull
  public final ConstraintLayout viewLastPrice;

  /**
   * Binding of the included loading layout, built in bind from the view found under
   * R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Binding of the included no-data layout, built in bind from the view found under
   * R.id.viewNoData.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewSearch;

  @NonNull
  public final ConstraintLayout viewSortAction;

  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Typed as plain View because bind looks it up as View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View viewToKeywordSearch;

  /**
   * Stores each argument unchanged. Only bind calls it. Many parameters share a type, so two
   * swapped arguments would still compile but bind the wrong views. When adding a view, keep the
   * field, the parameter and the argument in bind at matching positions.
   */
  private ActivityItemsByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText editTextSearchText,
      @NonNull Flow flowSort, @NonNull AppCompatImageView imageViewBidCountState,
      @NonNull AppCompatImageView imageViewCategoryFirst,
      @NonNull AppCompatImageView imageViewCategorySave,
      @NonNull AppCompatImageView imageViewCategorySecond,
      @NonNull AppCompatImageView imageViewCurrentPriceState,
      @NonNull AppCompatImageView imageViewEndTimeState,
      @NonNull AppCompatImageView imageViewLastPriceState,
      @NonNull AppCompatImageView imageViewOnBack, @NonNull AppCompatImageView imageViewSearch,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivShowList,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewBidCountTitle,
      @NonNull AppCompatTextView textViewCategoryFirst,
      @NonNull AppCompatTextView textViewCategorySecond,
      @NonNull AppCompatTextView textViewCurrentPriceTitle,
      @NonNull AppCompatTextView textViewEndTimeTitle,
      @NonNull AppCompatTextView textViewLastPriceTitle,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewSortDefault,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewBidCount,
      @NonNull ConstraintLayout viewCategory, @NonNull ConstraintLayout viewCategoryAction,
      @NonNull ConstraintLayout viewCategoryFirst, @NonNull ConstraintLayout viewCategorySecond,
      @NonNull ConstraintLayout viewCurrentPrice, @NonNull ConstraintLayout viewData,
      @NonNull ConstraintLayout viewEndTime, @NonNull CommonErrorPageBinding viewError,
      @NonNull ConstraintLayout viewFilterAction, @NonNull ConstraintLayout viewInput,
      @NonNull ConstraintLayout viewLastPrice, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewSearch,
      @NonNull ConstraintLayout viewSortAction, @NonNull ConstraintLayout viewTitle,
      @NonNull View viewToKeywordSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTextSearchText = editTextSearchText;
    this.flowSort = flowSort;
    this.imageViewBidCountState = imageViewBidCountState;
    this.imageViewCategoryFirst = imageViewCategoryFirst;
    this.imageViewCategorySave = imageViewCategorySave;
    this.imageViewCategorySecond = imageViewCategorySecond;
    this.imageViewCurrentPriceState = imageViewCurrentPriceState;
    this.imageViewEndTimeState = imageViewEndTimeState;
    this.imageViewLastPriceState = imageViewLastPriceState;
    this.imageViewOnBack = imageViewOnBack;
    this.imageViewSearch = imageViewSearch;
    this.ivFilter = ivFilter;
    this.ivShowList = ivShowList;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewBidCountTitle = textViewBidCountTitle;
    this.textViewCategoryFirst = textViewCategoryFirst;
    this.textViewCategorySecond = textViewCategorySecond;
    this.textViewCurrentPriceTitle = textViewCurrentPriceTitle;
    this.textViewEndTimeTitle = textViewEndTimeTitle;
    this.textViewLastPriceTitle = textViewLastPriceTitle;
    this.textViewPlatform = textViewPlatform;
    this.textViewSortDefault = textViewSortDefault;
    this.toolbar = toolbar;
    this.viewBidCount = viewBidCount;
    this.viewCategory = viewCategory;
    this.viewCategoryAction = viewCategoryAction;
    this.viewCategoryFirst = viewCategoryFirst;
    this.viewCategorySecond = viewCategorySecond;
    this.viewCurrentPrice = viewCurrentPrice;
    this.viewData = viewData;
    this.viewEndTime = viewEndTime;
    // The three include fields receive sub-bindings that bind has already created, so they are
    // never raw views.
    this.viewError = viewError;
    this.viewFilterAction = viewFilterAction;
    this.viewInput = viewInput;
    this.viewLastPrice = viewLastPrice;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewSearch = viewSearch;
    this.viewSortAction = viewSortAction;
    this.viewTitle = viewTitle;
    this.viewToKeywordSearch = viewToKeywordSearch;
  }

  /**
   * Returns the same object bind was given, already known to be a ConstraintLayout because of the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot resolve
   * the root's layout attributes against a container, so they are dropped.
   */
  @NonNull
  public static ActivityItemsByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the layout parameters for the inflated root. attachToParent decides whether
   * the root is also added to it. If attachToParent is true while parent is null, parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityItemsByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater.inflate, so it returns the inflated root itself rather
    // than the parent. That root is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_items_by_category, parent, false);
    // Adds the root only after inflation is complete. The binding's root stays the inflated layout
    // whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends in bind, so the missing-view check applies to inflated layouts
    // too.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one set as content elsewhere. The lookups run
   * in the order written, so when several views are absent, only the first one in that order is
   * reported.
   */
  @NonNull
  public static ActivityItemsByCategoryBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // The only way to finish this block normally is the return at its end. Every failed null check
    // breaks out, so the code after the block runs only when a view was missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed. For example, if only flowSort is missing, the first two lookups pass, id holds
      // R.id.flowSort when control leaves, and the message names flowSort.
      id = R.id.appBarLayout;
      // findChildViewById searches under rootView and returns null when no view has the id. The
      // result's type comes from the variable it is assigned to, so a view found under this id but
      // of another class fails with a ClassCastException at the assignment, not with the
      // missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editTextSearchText;
      AppCompatEditText editTextSearchText = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchText == null) {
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

      id = R.id.imageViewCategoryFirst;
      AppCompatImageView imageViewCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategoryFirst == null) {
        break missingId;
      }

      id = R.id.imageViewCategorySave;
      AppCompatImageView imageViewCategorySave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategorySave == null) {
        break missingId;
      }

      id = R.id.imageViewCategorySecond;
      AppCompatImageView imageViewCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategorySecond == null) {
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

      id = R.id.imageViewOnBack;
      AppCompatImageView imageViewOnBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOnBack == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      AppCompatImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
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

      id = R.id.textViewCategoryFirst;
      AppCompatTextView textViewCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryFirst == null) {
        break missingId;
      }

      id = R.id.textViewCategorySecond;
      AppCompatTextView textViewCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategorySecond == null) {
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

      id = R.id.textViewPlatform;
      AppCompatTextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.textViewSortDefault;
      AppCompatTextView textViewSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortDefault == null) {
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

      id = R.id.viewCategory;
      ConstraintLayout viewCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewCategory == null) {
        break missingId;
      }

      id = R.id.viewCategoryAction;
      ConstraintLayout viewCategoryAction = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryAction == null) {
        break missingId;
      }

      id = R.id.viewCategoryFirst;
      ConstraintLayout viewCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryFirst == null) {
        break missingId;
      }

      id = R.id.viewCategorySecond;
      ConstraintLayout viewCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorySecond == null) {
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

      // Included layouts are fetched as plain View because only their sub-binding, not a concrete
      // view class, is kept in the field.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Builds the error page's own binding from the found view. Any exception raised inside this
      // call surfaces here, before the lookups that follow run.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewFilterAction;
      ConstraintLayout viewFilterAction = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAction == null) {
        break missingId;
      }

      id = R.id.viewInput;
      ConstraintLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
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
      // The loading layout gets its sub-binding right after its null check, in the same way as the
      // error page.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The no-data layout is wrapped the same way. The three sub-bindings are made in the order
      // their ids are checked.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewSearch;
      ConstraintLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.viewSortAction;
      ConstraintLayout viewSortAction = ViewBindings.findChildViewById(rootView, id);
      if (viewSortAction == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Fetched as plain View, so any view class with this id passes the check. Only a missing
      // view fails it.
      id = R.id.viewToKeywordSearch;
      View viewToKeywordSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewToKeywordSearch == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the given root to be a
      // ConstraintLayout, or a ClassCastException is thrown even though all children exist. The
      // arguments must follow the constructor's parameter order.
      return new ActivityItemsByCategoryBinding((ConstraintLayout) rootView, appBarLayout,
          editTextSearchText, flowSort, imageViewBidCountState, imageViewCategoryFirst,
          imageViewCategorySave, imageViewCategorySecond, imageViewCurrentPriceState,
          imageViewEndTimeState, imageViewLastPriceState, imageViewOnBack, imageViewSearch,
          ivFilter, ivShowList, recyclerView, swipeRefreshLayout, textViewBidCountTitle,
          textViewCategoryFirst, textViewCategorySecond, textViewCurrentPriceTitle,
          textViewEndTimeTitle, textViewLastPriceTitle, textViewPlatform, textViewSortDefault,
          toolbar, viewBidCount, viewCategory, viewCategoryAction, viewCategoryFirst,
          viewCategorySecond, viewCurrentPrice, viewData, viewEndTime, binding_viewError,
          viewFilterAction, viewInput, viewLastPrice, binding_viewLoading, binding_viewNoData,
          viewSearch, viewSortAction, viewTitle, viewToKeywordSearch);
    }
    // Runs only after a break, with id holding the first missing view's id. getResourceName turns
    // the number into its full package:type/entry name for the message. An id with no resource
    // name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a binding with a null field, keeps every @NonNull field
    // non-null for callers. The exception type is NullPointerException, with the missing name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
