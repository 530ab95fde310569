/*
 * Holds direct references to the views of the about screen layout, so callers need no id lookups
 * of their own. inflate builds the layout and passes its root to bind. bind finds each required
 * child by id in a fixed order and stores them in a binding whose root is a ConstraintLayout. If
 * any child is missing, binding stops with a NullPointerException that names the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageViewLogo;

  @NonNull
  public final AppCompatTextView textViewAppVersion;

  @NonNull
  public final AppCompatTextView textViewIcp;

  @NonNull
  public final AppCompatTextView textViewPrivacyPolicy;

  @NonNull
  public final AppCompatTextView textViewServiceAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout viewPrivacyPolicy;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imageViewLogo,
      @NonNull AppCompatTextView textViewAppVersion, @NonNull AppCompatTextView textViewIcp,
      @NonNull AppCompatTextView textViewPrivacyPolicy,
      @NonNull AppCompatTextView textViewServiceAgreement, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout viewPrivacyPolicy) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewLogo = imageViewLogo;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewIcp = textViewIcp;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewServiceAgreement = textViewServiceAgreement;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, held as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and attaching is done by hand below; a given parent still supplies
    // the layout params for the root.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw that follows, with id still holding
    // the id that failed. The return at the end is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView and yields null when none has this id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      AppCompatImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      AppCompatTextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = R.id.textViewIcp;
      AppCompatTextView textViewIcp = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcp == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      AppCompatTextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewServiceAgreement;
      AppCompatTextView textViewServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPrivacyPolicy;
      ConstraintLayout viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appBarLayout, imageViewLogo,
          textViewAppVersion, textViewIcp, textViewPrivacyPolicy, textViewServiceAgreement, toolbar,
          toolbarTitle, viewPrivacyPolicy);
    }
    // Lookups stop at the first gap, so if imageViewLogo and toolbar are both absent, the message
    // names only imageViewLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
