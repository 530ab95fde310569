/*
 * Binds the view_search_keyword_content layout to typed references, either by inflating that
 * layout or by taking a root that is already inflated. It looks up twenty required child views by
 * ID and stores them in public final fields of one object. Both inflate overloads funnel into
 * bind, which is the single place where children are found. The object holds no other state and
 * does not change after construction. If any listed child is absent, bind throws before any object
 * exists, so a returned binding always has every field set and a ConstraintLayout root.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Implements ViewBinding so callers can reach the layout generically through getRoot; instances
 * come only from the static factories because the constructor is private.
 */
public final class ViewSearchKeywordContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; it is the same object
   * that was passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonRemoveAllSearchKeywordRecord;

  @NonNull
  public final AppCompatEditText editTextSearchText;

  @NonNull
  public final AppCompatImageView imageViewChangePlatform;

  @NonNull
  public final AppCompatImageView imageViewOnBack;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final RecyclerView recyclerViewPopularKeyword;

  /**
   * Each public field is filled once in bind and never looked up again, so it keeps pointing at
   * the same child for the life of the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewSearKeywordRecord;

  @NonNull
  public final AppCompatTextView textViewPlatform;

  @NonNull
  public final AppCompatTextView textViewSearch;

  @NonNull
  public final AppCompatTextView textViewSearchKeywordState;

  @NonNull
  public final AppCompatTextView textViewSearchType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewHotKeyword;

  @NonNull
  public final ConstraintLayout viewInput;

  @NonNull
  public final ConstraintLayout viewKeywordDelete;

  @NonNull
  public final ConstraintLayout viewSearch;

  @NonNull
  public final NestedScrollView viewSearchKeyword;

  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Private so that a binding can exist only after bind has confirmed that every child is present;
   * it stores the references and does no lookup of its own.
   */
  private ViewSearchKeywordContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonRemoveAllSearchKeywordRecord,
      @NonNull AppCompatEditText editTextSearchText,
      @NonNull AppCompatImageView imageViewChangePlatform,
      @NonNull AppCompatImageView imageViewOnBack, @NonNull AppCompatImageView imageViewSearch,
      @NonNull RecyclerView recyclerViewPopularKeyword,
      @NonNull RecyclerView recyclerViewSearKeywordRecord,
      @NonNull AppCompatTextView textViewPlatform, @NonNull AppCompatTextView textViewSearch,
      @NonNull AppCompatTextView textViewSearchKeywordState,
      @NonNull AppCompatTextView textViewSearchType, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewContent, @NonNull LinearLayout viewHotKeyword,
      @NonNull ConstraintLayout viewInput, @NonNull ConstraintLayout viewKeywordDelete,
      @NonNull ConstraintLayout viewSearch, @NonNull NestedScrollView viewSearchKeyword,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonRemoveAllSearchKeywordRecord = buttonRemoveAllSearchKeywordRecord;
    this.editTextSearchText = editTextSearchText;
    this.imageViewChangePlatform = imageViewChangePlatform;
    this.imageViewOnBack = imageViewOnBack;
    this.imageViewSearch = imageViewSearch;
    this.recyclerViewPopularKeyword = recyclerViewPopularKeyword;
    this.recyclerViewSearKeywordRecord = recyclerViewSearKeywordRecord;
    this.textViewPlatform = textViewPlatform;
    this.textViewSearch = textViewSearch;
    this.textViewSearchKeywordState = textViewSearchKeywordState;
    this.textViewSearchType = textViewSearchType;
    this.toolbar = toolbar;
    this.viewContent = viewContent;
    this.viewHotKeyword = viewHotKeyword;
    this.viewInput = viewInput;
    this.viewKeywordDelete = viewKeywordDelete;
    this.viewSearch = viewSearch;
    this.viewSearchKeyword = viewSearchKeyword;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML get no container to apply to and
   * the root is left unattached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewSearchKeywordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, even when a parent is given, lets the parent supply
    // layout params while the call still returns the layout's own root, which bind needs;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.view_search_keyword_content, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, or addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every child below is found; otherwise it throws NullPointerException
   * naming the first missing ID, and it throws ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ViewSearchKeywordContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, `id` holds its ID.
    int id;
    // Each successful lookup falls through to the next; the block's only normal exit is the return
    // at its end, so the code after the block runs only after a break.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAllSearchKeywordRecord;
      Button buttonRemoveAllSearchKeywordRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAllSearchKeywordRecord == null) {
        break missingId;
      }

      id = R.id.editTextSearchText;
      AppCompatEditText editTextSearchText = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchText == null) {
        break missingId;
      }

      id = R.id.imageViewChangePlatform;
      AppCompatImageView imageViewChangePlatform = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangePlatform == null) {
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

      id = R.id.recyclerViewPopularKeyword;
      RecyclerView recyclerViewPopularKeyword = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopularKeyword == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearKeywordRecord;
      RecyclerView recyclerViewSearKeywordRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearKeywordRecord == null) {
        break missingId;
      }

      id = R.id.textViewPlatform;
      AppCompatTextView textViewPlatform = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlatform == null) {
        break missingId;
      }

      id = R.id.textViewSearch;
      AppCompatTextView textViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearch == null) {
        break missingId;
      }

      id = R.id.textViewSearchKeywordState;
      AppCompatTextView textViewSearchKeywordState = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchKeywordState == null) {
        break missingId;
      }

      id = R.id.textViewSearchType;
      AppCompatTextView textViewSearchType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewHotKeyword;
      LinearLayout viewHotKeyword = ViewBindings.findChildViewById(rootView, id);
      if (viewHotKeyword == null) {
        break missingId;
      }

      id = R.id.viewInput;
      ConstraintLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.viewKeywordDelete;
      ConstraintLayout viewKeywordDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewKeywordDelete == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      ConstraintLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.viewSearchKeyword;
      NestedScrollView viewSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeyword == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new ViewSearchKeywordContentBinding((ConstraintLayout) rootView, appBarLayout,
          buttonRemoveAllSearchKeywordRecord, editTextSearchText, imageViewChangePlatform,
          imageViewOnBack, imageViewSearch, recyclerViewPopularKeyword,
          recyclerViewSearKeywordRecord, textViewPlatform, textViewSearch,
          textViewSearchKeywordState, textViewSearchType, toolbar, viewContent, viewHotKeyword,
          viewInput, viewKeywordDelete, viewSearch, viewSearchKeyword, viewTitle);
    }
    // Turns the integer ID into its full resource name; for example, with both toolbar and
    // viewTitle absent, the toolbar's name is reported, because toolbar is checked first and the
    // block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
