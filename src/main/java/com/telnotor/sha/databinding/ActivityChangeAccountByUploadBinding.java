/*
 * Binds the account-change-by-upload screen layout to typed fields. inflate builds the view tree
 * from R.layout.activity_change_account_by_upload and hands its root to bind. bind looks up each
 * required child by id and passes them all to the private constructor. The resulting object only
 * holds references to views in whatever hierarchy the root sits in, and keeps no other state. bind
 * either returns a fully populated instance or throws, so every field is non-null for callers, and
 * the loading area is exposed as a nested CommonLoadingBinding instead of a raw view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Immutable holder of views: all fields are final and set once in the private constructor, so an
 * instance can only be obtained through inflate or bind.
 */
public final class ActivityChangeAccountByUploadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final AppCompatEditText editTextInputNewPhone;

  @NonNull
  public final AppCompatEditText editTextInputNewPhoneAuthCode;

  @NonNull
  public final AppCompatEditText editTextInputVerifiedPhone;

  @NonNull
  public final AppCompatImageView imageViewAddIdCard;

  @NonNull
  public final AppCompatImageView imageViewIdCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewDescription1;

  @NonNull
  public final AppCompatTextView textViewDescription2;

  @NonNull
  public final AppCompatTextView textViewDescription21Description;

  @NonNull
  public final AppCompatTextView textViewDescription21Title;

  @NonNull
  public final AppCompatTextView textViewDescription22Description;

  @NonNull
  public final AppCompatTextView textViewDescription22Title;

  @NonNull
  public final AppCompatTextView textViewDescription23Description;

  @NonNull
  public final AppCompatTextView textViewDescription23Title;

  @NonNull
  public final AppCompatTextView textViewDescription24Description;

  @NonNull
  public final AppCompatTextView textViewDescription24Title;

  @NonNull
  public final AppCompatTextView textViewGetNewPhoneAuthCodeState;

  @NonNull
  public final AppCompatTextView textViewInputNewPhone;

  @NonNull
  public final AppCompatTextView textViewInputNewPhoneAuthCodeTimeout;

  @NonNull
  public final AppCompatTextView textViewInputNewPhoneAuthCodeTitle;

  /**
   * Declared as a plain TextView, unlike its AppCompat neighbours; the lookup in bind assigns to
   * this type, so the layout's view must be assignable to it or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewUploadIdCard;

  @NonNull
  public final AppCompatTextView textViewUploadIdCardDescription;

  @NonNull
  public final AppCompatTextView textViewUploadIdCardTitle;

  @NonNull
  public final AppCompatTextView textViewVerifiedPhoneTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewDescription2;

  @NonNull
  public final ConstraintLayout viewExample;

  @NonNull
  public final ConstraintLayout viewExampleImage;

  /**
   * A nested binding rather than a view: bind finds the loading area's root and wraps it with
   * CommonLoadingBinding.bind, so the loading area's own children are reached through this object.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewNewPhoneAuthCode;

  @NonNull
  public final ConstraintLayout viewUploadIdCard;

  @NonNull
  public final ConstraintLayout viewUploadIdCardDescription;

  @NonNull
  public final ConstraintLayout viewUploadIdCardImage;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the call
   * at the end of bind, because many parameters share the type AppCompatTextView or
   * ConstraintLayout and a swapped pair would still compile.
   */
  private ActivityChangeAccountByUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonSubmit,
      @NonNull AppCompatEditText editTextInputNewPhone,
      @NonNull AppCompatEditText editTextInputNewPhoneAuthCode,
      @NonNull AppCompatEditText editTextInputVerifiedPhone,
      @NonNull AppCompatImageView imageViewAddIdCard, @NonNull AppCompatImageView imageViewIdCard,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textViewDescription1,
      @NonNull AppCompatTextView textViewDescription2,
      @NonNull AppCompatTextView textViewDescription21Description,
      @NonNull AppCompatTextView textViewDescription21Title,
      @NonNull AppCompatTextView textViewDescription22Description,
      @NonNull AppCompatTextView textViewDescription22Title,
      @NonNull AppCompatTextView textViewDescription23Description,
      @NonNull AppCompatTextView textViewDescription23Title,
      @NonNull AppCompatTextView textViewDescription24Description,
      @NonNull AppCompatTextView textViewDescription24Title,
      @NonNull AppCompatTextView textViewGetNewPhoneAuthCodeState,
      @NonNull AppCompatTextView textViewInputNewPhone,
      @NonNull AppCompatTextView textViewInputNewPhoneAuthCodeTimeout,
      @NonNull AppCompatTextView textViewInputNewPhoneAuthCodeTitle,
      @NonNull TextView textViewTitle, @NonNull AppCompatTextView textViewUploadIdCard,
      @NonNull AppCompatTextView textViewUploadIdCardDescription,
      @NonNull AppCompatTextView textViewUploadIdCardTitle,
      @NonNull AppCompatTextView textViewVerifiedPhoneTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewDescription2, @NonNull ConstraintLayout viewExample,
      @NonNull ConstraintLayout viewExampleImage, @NonNull CommonLoadingBinding viewLoading,
      @NonNull ConstraintLayout viewNewPhoneAuthCode,
      @NonNull ConstraintLayout viewUploadIdCard,
      @NonNull ConstraintLayout viewUploadIdCardDescription,
      @NonNull ConstraintLayout viewUploadIdCardImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSubmit = buttonSubmit;
    this.editTextInputNewPhone = editTextInputNewPhone;
    this.editTextInputNewPhoneAuthCode = editTextInputNewPhoneAuthCode;
    this.editTextInputVerifiedPhone = editTextInputVerifiedPhone;
    this.imageViewAddIdCard = imageViewAddIdCard;
    this.imageViewIdCard = imageViewIdCard;
    this.scrollView = scrollView;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewDescription21Description = textViewDescription21Description;
    this.textViewDescription21Title = textViewDescription21Title;
    this.textViewDescription22Description = textViewDescription22Description;
    this.textViewDescription22Title = textViewDescription22Title;
    this.textViewDescription23Description = textViewDescription23Description;
    this.textViewDescription23Title = textViewDescription23Title;
    this.textViewDescription24Description = textViewDescription24Description;
    this.textViewDescription24Title = textViewDescription24Title;
    this.textViewGetNewPhoneAuthCodeState = textViewGetNewPhoneAuthCodeState;
    this.textViewInputNewPhone = textViewInputNewPhone;
    this.textViewInputNewPhoneAuthCodeTimeout = textViewInputNewPhoneAuthCodeTimeout;
    this.textViewInputNewPhoneAuthCodeTitle = textViewInputNewPhoneAuthCodeTitle;
    this.textViewTitle = textViewTitle;
    this.textViewUploadIdCard = textViewUploadIdCard;
    this.textViewUploadIdCardDescription = textViewUploadIdCardDescription;
    this.textViewUploadIdCardTitle = textViewUploadIdCardTitle;
    this.textViewVerifiedPhoneTitle = textViewVerifiedPhoneTitle;
    this.toolbar = toolbar;
    this.viewDescription2 = viewDescription2;
    this.viewExample = viewExample;
    this.viewExampleImage = viewExampleImage;
    this.viewLoading = viewLoading;
    this.viewNewPhoneAuthCode = viewNewPhoneAuthCode;
    this.viewUploadIdCard = viewUploadIdCard;
    this.viewUploadIdCardDescription = viewUploadIdCardDescription;
    this.viewUploadIdCardImage = viewUploadIdCardImage;
  }

  /**
   * Satisfies ViewBinding; the returned root is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityChangeAccountByUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static ActivityChangeAccountByUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout params from
    // parent while still returning the new root itself; with true it would return parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_change_account_by_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing, bind throws here, and when attachToParent was true the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and stops at the first one that is absent. The
   * view passed in must be a ConstraintLayout, since the final constructor call casts it.
   */
  @NonNull
  public static ActivityChangeAccountByUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the exception below reports.
    int id;
    missingId: {
      // Lookups run top to bottom: if appBarLayout is found but buttonSubmit is not, id still
      // holds R.id.buttonSubmit at the break, and no later view is checked.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextInputNewPhone;
      // findChildViewById is generic, so the result type comes from the variable and no explicit
      // cast appears here; it searches the descendants of rootView and yields null when no view
      // there carries the id.
      AppCompatEditText editTextInputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewPhone == null) {
        break missingId;
      }

      id = R.id.editTextInputNewPhoneAuthCode;
      AppCompatEditText editTextInputNewPhoneAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputNewPhoneAuthCode == null) {
        break missingId;
      }

      id = R.id.editTextInputVerifiedPhone;
      AppCompatEditText editTextInputVerifiedPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputVerifiedPhone == null) {
        break missingId;
      }

      id = R.id.imageViewAddIdCard;
      AppCompatImageView imageViewAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddIdCard == null) {
        break missingId;
      }

      id = R.id.imageViewIdCard;
      AppCompatImageView imageViewIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIdCard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewDescription1;
      AppCompatTextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.textViewDescription2;
      AppCompatTextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      // Resource ids with underscores, such as textViewDescription2_1_description, are bound to
      // camel-case fields like textViewDescription21Description.
      id = R.id.textViewDescription2_1_description;
      AppCompatTextView textViewDescription21Description = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription21Description == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_1_title;
      AppCompatTextView textViewDescription21Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription21Title == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_2_description;
      AppCompatTextView textViewDescription22Description = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription22Description == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_2_title;
      AppCompatTextView textViewDescription22Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription22Title == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_3_description;
      AppCompatTextView textViewDescription23Description = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription23Description == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_3_title;
      AppCompatTextView textViewDescription23Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription23Title == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_4_description;
      AppCompatTextView textViewDescription24Description = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription24Description == null) {
        break missingId;
      }

      id = R.id.textViewDescription2_4_title;
      AppCompatTextView textViewDescription24Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription24Title == null) {
        break missingId;
      }

      id = R.id.textViewGetNewPhoneAuthCodeState;
      AppCompatTextView textViewGetNewPhoneAuthCodeState = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetNewPhoneAuthCodeState == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhone;
      AppCompatTextView textViewInputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhone == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhoneAuthCodeTimeout;
      AppCompatTextView textViewInputNewPhoneAuthCodeTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhoneAuthCodeTimeout == null) {
        break missingId;
      }

      id = R.id.textViewInputNewPhoneAuthCodeTitle;
      AppCompatTextView textViewInputNewPhoneAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputNewPhoneAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUploadIdCard;
      AppCompatTextView textViewUploadIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadIdCard == null) {
        break missingId;
      }

      id = R.id.textViewUploadIdCardDescription;
      AppCompatTextView textViewUploadIdCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadIdCardDescription == null) {
        break missingId;
      }

      id = R.id.textViewUploadIdCardTitle;
      AppCompatTextView textViewUploadIdCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadIdCardTitle == null) {
        break missingId;
      }

      id = R.id.textViewVerifiedPhoneTitle;
      AppCompatTextView textViewVerifiedPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerifiedPhoneTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The container views from viewDescription2 onward are bound like any other view. Their
      // inner views were already found above, because each lookup searches the whole subtree
      // beneath rootView rather than only its direct children.
      id = R.id.viewDescription2;
      ConstraintLayout viewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription2 == null) {
        break missingId;
      }

      id = R.id.viewExample;
      ConstraintLayout viewExample = ViewBindings.findChildViewById(rootView, id);
      if (viewExample == null) {
        break missingId;
      }

      id = R.id.viewExampleImage;
      ConstraintLayout viewExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (viewExampleImage == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked at this step; its typed
      // children are resolved by CommonLoadingBinding.bind on the next step.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never receives a null view;
      // any requirements on the loading area's own children are handled inside
      // CommonLoadingBinding.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNewPhoneAuthCode;
      ConstraintLayout viewNewPhoneAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (viewNewPhoneAuthCode == null) {
        break missingId;
      }

      id = R.id.viewUploadIdCard;
      ConstraintLayout viewUploadIdCard = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadIdCard == null) {
        break missingId;
      }

      id = R.id.viewUploadIdCardDescription;
      ConstraintLayout viewUploadIdCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadIdCardDescription == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup succeeded.
      id = R.id.viewUploadIdCardImage;
      ConstraintLayout viewUploadIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadIdCardImage == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast of rootView throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityChangeAccountByUploadBinding((ConstraintLayout) rootView, appBarLayout,
          buttonSubmit, editTextInputNewPhone, editTextInputNewPhoneAuthCode,
          editTextInputVerifiedPhone, imageViewAddIdCard, imageViewIdCard, scrollView,
          textViewDescription1, textViewDescription2, textViewDescription21Description,
          textViewDescription21Title, textViewDescription22Description, textViewDescription22Title,
          textViewDescription23Description, textViewDescription23Title,
          textViewDescription24Description, textViewDescription24Title,
          textViewGetNewPhoneAuthCodeState, textViewInputNewPhone,
          textViewInputNewPhoneAuthCodeTimeout, textViewInputNewPhoneAuthCodeTitle, textViewTitle,
          textViewUploadIdCard, textViewUploadIdCardDescription, textViewUploadIdCardTitle,
          textViewVerifiedPhoneTitle, toolbar, viewDescription2, viewExample, viewExampleImage,
          binding_viewLoading, viewNewPhoneAuthCode, viewUploadIdCard, viewUploadIdCardDescription,
          viewUploadIdCardImage);
    }
    // Reached only through a break: getResourceName turns the numeric id left in id into its full
    // resource name, so the message names the missing view, e.g. buttonSubmit's id, rather than
    // printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
