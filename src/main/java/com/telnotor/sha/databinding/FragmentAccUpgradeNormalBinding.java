/*
 * Binds the fragment_acc_upgrade_normal layout, rooted at a ConstraintLayout, to twenty public
 * fields plus the private root: plain views and two nested bindings for the error and loading
 * sections. inflate creates the tree and passes it to bind. bind resolves every id one after
 * another and constructs the object only once all lookups succeed, so every field is non-null from
 * the start. The two sections are found as plain Views and handed to the bind method of their own
 * binding classes, and those wrappers, not the raw Views, are what the fields hold.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentAccUpgradeNormalBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDepositCommit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDeputyQuestionLimitDaily;

  @NonNull
  public final AppCompatTextView textViewPaymentMethod;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView textViewRefundDeposit;

  @NonNull
  public final TextView textViewTitleByDeputyQuestionLimitDaily;

  @NonNull
  public final AppCompatTextView textViewUpgradeDeposit;

  @NonNull
  public final AppCompatTextView textViewUpgradeDepositTitle;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvDepositJPY;

  @NonNull
  public final TextView tvDepositLevel;

  @NonNull
  public final TextView tvDepositUSD;

  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final LinearLayout viewDepositInfo;

  /**
   * Holds a binding object built from the error section's view, not the view itself; viewLoading
   * below follows the same pattern.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final LinearLayout viewPaymentMethod;

  @NonNull
  public final ConstraintLayout viewUpgradeDeposit;

  /**
   * Parameters follow the same order as the lookups in bind, and only bind calls this, after every
   * lookup has returned non-null.
   */
  private FragmentAccUpgradeNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDepositCommit, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDeputyQuestionLimitDaily,
      @NonNull AppCompatTextView textViewPaymentMethod,
      @NonNull AppCompatTextView textViewPaymentMethodDescription,
      @NonNull AppCompatTextView textViewPaymentMethodTitle,
      @NonNull AppCompatTextView textViewRefundDeposit,
      @NonNull TextView textViewTitleByDeputyQuestionLimitDaily,
      @NonNull AppCompatTextView textViewUpgradeDeposit,
      @NonNull AppCompatTextView textViewUpgradeDepositTitle, @NonNull TextView tvBidCount,
      @NonNull TextView tvDepositJPY, @NonNull TextView tvDepositLevel,
      @NonNull TextView tvDepositUSD, @NonNull ConstraintLayout viewAction,
      @NonNull LinearLayout viewDepositInfo, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull LinearLayout viewPaymentMethod,
      @NonNull ConstraintLayout viewUpgradeDeposit) {
    this.rootView = rootView;
    this.buttonDepositCommit = buttonDepositCommit;
    this.recyclerView = recyclerView;
    this.textViewDeputyQuestionLimitDaily = textViewDeputyQuestionLimitDaily;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewPaymentMethodTitle = textViewPaymentMethodTitle;
    this.textViewRefundDeposit = textViewRefundDeposit;
    this.textViewTitleByDeputyQuestionLimitDaily = textViewTitleByDeputyQuestionLimitDaily;
    this.textViewUpgradeDeposit = textViewUpgradeDeposit;
    this.textViewUpgradeDepositTitle = textViewUpgradeDepositTitle;
    this.tvBidCount = tvBidCount;
    this.tvDepositJPY = tvDepositJPY;
    this.tvDepositLevel = tvDepositLevel;
    this.tvDepositUSD = tvDepositUSD;
    this.viewAction = viewAction;
    this.viewDepositInfo = viewDepositInfo;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewPaymentMethod = viewPaymentMethod;
    this.viewUpgradeDeposit = viewUpgradeDeposit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccUpgradeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout parameters from
    // a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccUpgradeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, and the root is appended with
    // addView below instead. So attachToParent true needs a non-null parent, while parent alone
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_acc_upgrade_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccUpgradeNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every step follows one pattern: set id, look it up, break on null. The first miss ends the
    // search, so later ids are never checked and only one missing view is reported per call.
    missingId: {
      id = R.id.buttonDepositCommit;
      Button buttonDepositCommit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDepositCommit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is typed as the declared local. A view whose id matches but whose class differs
      // fails here with ClassCastException rather than at a null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewDeputyQuestionLimitDaily;
      TextView textViewDeputyQuestionLimitDaily = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeputyQuestionLimitDaily == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      AppCompatTextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodDescription;
      AppCompatTextView textViewPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodTitle;
      AppCompatTextView textViewPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.textViewRefundDeposit;
      AppCompatTextView textViewRefundDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundDeposit == null) {
        break missingId;
      }

      id = R.id.textViewTitleByDeputyQuestionLimitDaily;
      TextView textViewTitleByDeputyQuestionLimitDaily = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleByDeputyQuestionLimitDaily == null) {
        break missingId;
      }

      id = R.id.textViewUpgradeDeposit;
      AppCompatTextView textViewUpgradeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpgradeDeposit == null) {
        break missingId;
      }

      id = R.id.textViewUpgradeDepositTitle;
      AppCompatTextView textViewUpgradeDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpgradeDepositTitle == null) {
        break missingId;
      }

      id = R.id.tvBidCount;
      TextView tvBidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tvDepositJPY;
      TextView tvDepositJPY = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositJPY == null) {
        break missingId;
      }

      id = R.id.tvDepositLevel;
      TextView tvDepositLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositLevel == null) {
        break missingId;
      }

      id = R.id.tvDepositUSD;
      TextView tvDepositUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositUSD == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewDepositInfo;
      LinearLayout viewDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDepositInfo == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Fetched as a plain View since only its presence is checked here; the typed wrapper is
      // built from it on the next line.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // If CommonErrorPageBinding.bind throws, the exception leaves this method directly,
      // bypassing the missing-id message below.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Reached only after the error wrapper was built, so the error binding is always created
      // before the loading one. The same pass-through of exceptions applies.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewPaymentMethod;
      LinearLayout viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.viewUpgradeDeposit;
      ConstraintLayout viewUpgradeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgradeDeposit == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other root type
      // throws ClassCastException here even though all children were found.
      return new FragmentAccUpgradeNormalBinding((ConstraintLayout) rootView, buttonDepositCommit,
          recyclerView, textViewDeputyQuestionLimitDaily, textViewPaymentMethod,
          textViewPaymentMethodDescription, textViewPaymentMethodTitle, textViewRefundDeposit,
          textViewTitleByDeputyQuestionLimitDaily, textViewUpgradeDeposit,
          textViewUpgradeDepositTitle, tvBidCount, tvDepositJPY, tvDepositLevel, tvDepositUSD,
          viewAction, viewDepositInfo, binding_viewError, binding_viewLoading, viewPaymentMethod,
          viewUpgradeDeposit);
    }
    // Reached only through a break. getResourceName yields the id's package:type/name string, for
    // example one ending in id/viewLoading, and it can itself throw Resources.NotFoundException if
    // id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the absent view, so callers that inflate this layout see the
    // failure at bind time, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
