/*
 * Gives an activity typed access to the views of the activity_show_web layout: a title TextView, a
 * toolbar and a WebView. Both inflate overloads delegate to bind. bind looks up the three children
 * in order, passes them to the private constructor, and throws on the first ID it cannot find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * View binding for the activity_show_web layout. Every field is a required view, so bind throws
 * instead of returning a binding with null fields.
 */
public final class ActivityShowWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as the platform WebView, so the view under this ID must be of that class.
   */
  @NonNull
  public final WebView webView;

  private ActivityShowWebBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root comes back and attaching is handled
    // just below.
    View root = inflater.inflate(R.layout.activity_show_web, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order textViewTitle, toolbar, webView, and the first null breaks out. A
   * layout lacking both toolbar and webView is reported as missing toolbar.
   */
  @NonNull
  public static ActivityShowWebBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the failing ID after the break.
    int id;
    missingId: {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the LinearLayout cast throws for a root of
      // another type.
      return new ActivityShowWebBinding((LinearLayout) rootView,
          textViewTitle,
          toolbar,
          webView);
    }
    // Only reached through a break; converts the ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
