/*
 * Binds the search keyword result layout: a drawer root holding a navigation view, the shared
 * navigation panel include and a result content include. inflate builds the layout and passes its
 * root to bind. bind casts the root, finds each required child in a fixed order and wraps each
 * include in its own binding. It fails with an exception naming the first child it cannot find.
 * The drawerLayout field is the same object as the private root.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.telnotor.sha.R;

public final class ActivitySearchKeywordResultBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same instance as rootView, stored under a second name by bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ViewSearchKeywordNavigationBinding viewSearchKeywordNavigation;

  @NonNull
  public final ViewSearchKeywordResultContentBinding viewSearchKeywordResultContent;

  private ActivitySearchKeywordResultBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull ViewSearchKeywordNavigationBinding viewSearchKeywordNavigation,
      @NonNull ViewSearchKeywordResultContentBinding viewSearchKeywordResultContent) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.viewSearchKeywordNavigation = viewSearchKeywordNavigation;
    this.viewSearchKeywordResultContent = viewSearchKeywordResultContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchKeywordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchKeywordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating so bind always gets the layout's root and not the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_keyword_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchKeywordResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The navigation panel is checked before the result content, so if both are absent the
      // message names the navigation panel's id.
      id = R.id.viewSearchKeywordNavigation;
      View viewSearchKeywordNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeywordNavigation == null) {
        break missingId;
      }
      ViewSearchKeywordNavigationBinding binding_viewSearchKeywordNavigation = ViewSearchKeywordNavigationBinding.bind(viewSearchKeywordNavigation);

      id = R.id.viewSearchKeywordResultContent;
      View viewSearchKeywordResultContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeywordResultContent == null) {
        break missingId;
      }
      // The nested bind can itself throw if the result content layout lacks one of its own
      // required views.
      ViewSearchKeywordResultContentBinding binding_viewSearchKeywordResultContent = ViewSearchKeywordResultContentBinding.bind(viewSearchKeywordResultContent);

      return new ActivitySearchKeywordResultBinding((DrawerLayout) rootView, drawerLayout,
          navigationView, binding_viewSearchKeywordNavigation,
          binding_viewSearchKeywordResultContent);
    }
    // Only a break reaches this point, with id still holding the lookup that failed; its resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
