/*
 * Binds the view_search_keyword_navigation layout by inflating it or accepting an existing root,
 * then finds seven required children by ID and keeps them in public final fields. Both inflate
 * overloads end in bind, the only place where lookups happen. A returned binding therefore always
 * holds all seven references and a ConstraintLayout root; a missing child or a root of another
 * type makes bind throw instead.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ViewSearchKeywordNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout viewAction;

  /**
   * viewBottomGap and viewTopGap are held as plain View, so only base View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View viewBottomGap;

  @NonNull
  public final View viewTopGap;

  private ViewSearchKeywordNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonClose, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout viewAction, @NonNull View viewBottomGap,
      @NonNull View viewTopGap) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textViewTitle = textViewTitle;
    this.viewAction = viewAction;
    this.viewBottomGap = viewBottomGap;
    this.viewTopGap = viewTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the layout's own root while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_search_keyword_navigation, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in declaration order; the first absent one ends the search and is
   * the one named in the exception.
   */
  @NonNull
  public static ViewSearchKeywordNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, `id` holds its ID.
    int id;
    missingId: {
      id = R.id.buttonClose;
      AppCompatButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGap == null) {
        break missingId;
      }

      id = R.id.viewTopGap;
      View viewTopGap = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGap == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the layout root is of another type.
      return new ViewSearchKeywordNavigationBinding((ConstraintLayout) rootView, buttonClose,
          recyclerView, scrollView, textViewTitle, viewAction, viewBottomGap, viewTopGap);
    }
    // Resolves the numeric ID left in id to its resource name; for example, if scrollView is
    // missing, the message names scrollView even when later children such as viewTopGap are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
