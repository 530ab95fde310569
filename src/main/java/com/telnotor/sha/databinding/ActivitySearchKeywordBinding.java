/*
 * Binds the search keyword layout, whose root is a drawer holding a navigation view and two
 * included sub-layouts for the content and the navigation panel. inflate builds the layout and
 * passes its root to bind. bind casts the root, checks the three children in order and wraps each
 * include in its own binding. It throws with the name of the first child it cannot find. The
 * drawerLayout field and the private root refer to the same object.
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

public final class ActivitySearchKeywordBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same instance as rootView; bind casts the root and stores it under both names.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ViewSearchKeywordContentBinding viewSearchKeywordContent;

  @NonNull
  public final ViewSearchKeywordNavigationBinding viewSearchKeywordNavigation;

  private ActivitySearchKeywordBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull ViewSearchKeywordContentBinding viewSearchKeywordContent,
      @NonNull ViewSearchKeywordNavigationBinding viewSearchKeywordNavigation) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.viewSearchKeywordContent = viewSearchKeywordContent;
    this.viewSearchKeywordNavigation = viewSearchKeywordNavigation;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with no parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that inflate returns the layout's own root
    // rather than the parent; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchKeywordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a DrawerLayout fails with
      // ClassCastException before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Each id is stored before its lookup so the failure path below can report which view was
      // missing; for example, a missing content include leaves id set to
      // R.id.viewSearchKeywordContent.
      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.viewSearchKeywordContent;
      View viewSearchKeywordContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeywordContent == null) {
        break missingId;
      }
      ViewSearchKeywordContentBinding binding_viewSearchKeywordContent = ViewSearchKeywordContentBinding.bind(viewSearchKeywordContent);

      id = R.id.viewSearchKeywordNavigation;
      View viewSearchKeywordNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeywordNavigation == null) {
        break missingId;
      }
      ViewSearchKeywordNavigationBinding binding_viewSearchKeywordNavigation = ViewSearchKeywordNavigationBinding.bind(viewSearchKeywordNavigation);

      return new ActivitySearchKeywordBinding((DrawerLayout) rootView, drawerLayout, navigationView,
          binding_viewSearchKeywordContent, binding_viewSearchKeywordNavigation);
    }
    // Reached only by a break; the resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
