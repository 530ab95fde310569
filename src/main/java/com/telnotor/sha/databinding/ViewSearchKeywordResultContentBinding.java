/*
 * Holds typed references to the child views of the view_search_keyword_result_content layout,
 * whose root is a ConstraintLayout, so callers reach them as fields instead of by repeated ID
 * lookups. Both inflate overloads build the view hierarchy and pass its root to bind. bind
 * resolves each required child by ID, wraps the three included sub-layouts in their own binding
 * classes, and hands everything to the private constructor. The result is immutable: every
 * reference is final and set once. If any required child is absent, bind throws a
 * NullPointerException naming the ID instead of returning a partly filled binding.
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
 * Implements ViewBinding so generic code can obtain the root through getRoot; instances can only
 * come from bind, because the constructor is private.
 */
public final class ViewSearchKeywordResultContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, from a lookup in bind
   * that was already null-checked.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText editTextSearchText;

  /**
   * A ConstraintLayout Flow helper, which arranges the views it references rather than drawing
   * content of its own.
   */
  @NonNull
  public final Flow flowSort;

  @NonNull
  public final AppCompatImageView imageViewBidCountState;

  @NonNull
  public final AppCompatImageView imageViewChangePlatform;

  @NonNull
  public final AppCompatImageView imageViewCurrentPriceState;

  @NonNull
  public final AppCompatImageView imageViewEndTimeState;

  @NonNull
  public final AppCompatImageView imageViewFavorite;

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
  public final AppCompatTextView textViewCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView textViewEndTimeTitle;

  @NonNull
  public final AppCompatTextView textViewKeywordResult;

  @NonNull
  public final AppCompatTextView textViewLastPriceTitle;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewSortDefault;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewBidCount;

  @NonNull
  public final ConstraintLayout viewCurrentPrice;

  @NonNull
  public final ConstraintLayout viewEndTime;

  /**
   * Binding for the included error page, built in bind from the child with ID viewError instead of
   * holding that raw View.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final ConstraintLayout viewFilterAction;

  @NonNull
  public final ConstraintLayout viewInput;

  @NonNull
  public final ConstraintLayout viewKeyword;

  @NonNull
  public final ConstraintLayout viewKeywordResult;

  @NonNull
  public final ConstraintLayout viewLastPrice;

  /**
   * Nested binding for the included loading layout, built in bind from the child with ID
   * viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * Nested binding for the included no-data layout, built in bind from the child with ID
   * viewNoData.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewSearch;

  @NonNull
  public final ConstraintLayout viewSortAction;

  @NonNull
  public final ConstraintLayout viewTitle;

  private ViewSearchKeywordResultContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText editTextSearchText,
      @NonNull Flow flowSort, @NonNull AppCompatImageView imageViewBidCountState,
      @NonNull AppCompatImageView imageViewChangePlatform,
      @NonNull AppCompatImageView imageViewCurrentPriceState,
      @NonNull AppCompatImageView imageViewEndTimeState,
      @NonNull AppCompatImageView imageViewFavorite,
      @NonNull AppCompatImageView imageViewLastPriceState,
      @NonNull AppCompatImageView imageViewOnBack, @NonNull AppCompatImageView imageViewSearch,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivShowList,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewBidCountTitle,
      @NonNull AppCompatTextView textViewCurrentPriceTitle,
      @NonNull AppCompatTextView textViewEndTimeTitle,
      @NonNull AppCompatTextView textViewKeywordResult,
      @NonNull AppCompatTextView textViewLastPriceTitle, @NonNull AppCompatTextView textViewPlatform,
      @NonNull AppCompatTextView textViewSortDefault, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewBidCount, @NonNull ConstraintLayout viewCurrentPrice,
      @NonNull ConstraintLayout viewEndTime, @NonNull CommonErrorPageBinding viewError,
      @NonNull ConstraintLayout viewFilterAction, @NonNull ConstraintLayout viewInput,
      @NonNull ConstraintLayout viewKeyword, @NonNull ConstraintLayout viewKeywordResult,
      @NonNull ConstraintLayout viewLastPrice, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewSearch,
      @NonNull ConstraintLayout viewSortAction, @NonNull ConstraintLayout viewTitle) {
    // Plain reference assignments with no copying or validation, so the binding points at the same
    // view objects that live in the hierarchy.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTextSearchText = editTextSearchText;
    this.flowSort = flowSort;
    this.imageViewBidCountState = imageViewBidCountState;
    this.imageViewChangePlatform = imageViewChangePlatform;
    this.imageViewCurrentPriceState = imageViewCurrentPriceState;
    this.imageViewEndTimeState = imageViewEndTimeState;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewLastPriceState = imageViewLastPriceState;
    this.imageViewOnBack = imageViewOnBack;
    this.imageViewSearch = imageViewSearch;
    this.ivFilter = ivFilter;
    this.ivShowList = ivShowList;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewBidCountTitle = textViewBidCountTitle;
    this.textViewCurrentPriceTitle = textViewCurrentPriceTitle;
    this.textViewEndTimeTitle = textViewEndTimeTitle;
    this.textViewKeywordResult = textViewKeywordResult;
    this.textViewLastPriceTitle = textViewLastPriceTitle;
    this.textViewPlatform = textViewPlatform;
    this.textViewSortDefault = textViewSortDefault;
    this.toolbar = toolbar;
    this.viewBidCount = viewBidCount;
    this.viewCurrentPrice = viewCurrentPrice;
    this.viewEndTime = viewEndTime;
    this.viewError = viewError;
    this.viewFilterAction = viewFilterAction;
    this.viewInput = viewInput;
    this.viewKeyword = viewKeyword;
    this.viewKeywordResult = viewKeywordResult;
    this.viewLastPrice = viewLastPrice;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewSearch = viewSearch;
    this.viewSortAction = viewSortAction;
    this.viewTitle = viewTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must place it in a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ViewSearchKeywordResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies LayoutParams for the root even if attachToParent is false.
   * parent must be non-null whenever attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ViewSearchKeywordResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent, which is what bind needs as its argument; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_search_keyword_result_content, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, giving the same hierarchy as inflating with
      // attachToRoot true.
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws for a missing view, a root already
    // added to the parent stays attached.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, such as in an adapter. rootView must be this layout's
   * ConstraintLayout root, because the final step casts it and any other type fails with
   * ClassCastException.
   */
  @NonNull
  public static ViewSearchKeywordResultContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error code after it, and
    // id still holds the ID just tried. Lookup order therefore decides the message: if both
    // toolbar and viewTitle were absent, only toolbar would be reported, because it is checked
    // first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches within rootView and returns null when no view carries the ID.
      // Its generic result is cast on assignment, so a view with this ID but of another class
      // fails with ClassCastException rather than yielding null.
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

      id = R.id.imageViewChangePlatform;
      AppCompatImageView imageViewChangePlatform = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangePlatform == null) {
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

      id = R.id.imageViewFavorite;
      AppCompatImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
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

      id = R.id.textViewKeywordResult;
      AppCompatTextView textViewKeywordResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeywordResult == null) {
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

      id = R.id.viewCurrentPrice;
      ConstraintLayout viewCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPrice == null) {
        break missingId;
      }

      id = R.id.viewEndTime;
      ConstraintLayout viewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Included layouts are fetched as plain View, because only their own binding class knows
      // their inner structure.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Wraps the included view in its binding right after the null check; from here on the nested
      // binding, not the raw view, is what gets stored.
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

      id = R.id.viewKeyword;
      ConstraintLayout viewKeyword = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyword == null) {
        break missingId;
      }

      id = R.id.viewKeywordResult;
      ConstraintLayout viewKeywordResult = ViewBindings.findChildViewById(rootView, id);
      if (viewKeywordResult == null) {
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
      // Same pattern as viewError: the loading include is kept as its binding object.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The no-data include is wrapped the same way; the three nested bindings fill the
      // constructor's viewError, viewLoading and viewNoData positions.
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

      // Reached only when every lookup succeeded; the cast narrows rootView to the layout's root
      // type before it is stored.
      return new ViewSearchKeywordResultContentBinding((ConstraintLayout) rootView, appBarLayout,
          editTextSearchText, flowSort, imageViewBidCountState, imageViewChangePlatform,
          imageViewCurrentPriceState, imageViewEndTimeState, imageViewFavorite,
          imageViewLastPriceState, imageViewOnBack, imageViewSearch, ivFilter, ivShowList,
          recyclerView, swipeRefreshLayout, textViewBidCountTitle, textViewCurrentPriceTitle,
          textViewEndTimeTitle, textViewKeywordResult, textViewLastPriceTitle, textViewPlatform,
          textViewSortDefault, toolbar,
          viewBidCount, viewCurrentPrice, viewEndTime, binding_viewError, viewFilterAction,
          viewInput, viewKeyword, viewKeywordResult, viewLastPrice, binding_viewLoading,
          binding_viewNoData, viewSearch, viewSortAction, viewTitle);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, for example
    // ending in id/recyclerView, so the message identifies the view instead of printing an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
