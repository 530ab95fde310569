/*
 * Binds the fragment_acc_upgrade_special layout to typed, non-null fields so callers reach its
 * views without doing their own lookups. Control runs from either inflate overload into bind. bind
 * looks up each required view by id under the root, wraps the included error and loading
 * sub-layouts in their own binding objects, and passes everything to the private constructor. If a
 * required id is absent, bind stops at the first one in its lookup order and throws a
 * NullPointerException naming that resource. A returned instance therefore has every field set.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class FragmentAccUpgradeSpecialBinding implements ViewBinding {
  /**
   * Layout root, kept private and handed out only through getRoot(); bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDepositCommit;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewPaymentMethod;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView textViewPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView textViewRefundDeposit;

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
   * Holds the binding of the included error page rather than a raw View; bind builds it with
   * CommonErrorPageBinding.bind on the view found under R.id.viewError.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * Same pattern as viewError, built from the view found under R.id.viewLoading.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  @NonNull
  public final LinearLayout viewPaymentMethod;

  @NonNull
  public final ConstraintLayout viewUpgradeDeposit;

  private FragmentAccUpgradeSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDepositCommit, @NonNull RelativeLayout llRoot,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textViewPaymentMethod,
      @NonNull AppCompatTextView textViewPaymentMethodDescription,
      @NonNull AppCompatTextView textViewPaymentMethodTitle,
      @NonNull AppCompatTextView textViewRefundDeposit,
      @NonNull AppCompatTextView textViewUpgradeDeposit,
      @NonNull AppCompatTextView textViewUpgradeDepositTitle, @NonNull TextView tvBidCount,
      @NonNull TextView tvDepositJPY, @NonNull TextView tvDepositLevel,
      @NonNull TextView tvDepositUSD, @NonNull ConstraintLayout viewAction,
      @NonNull LinearLayout viewDepositInfo, @NonNull CommonErrorPageBinding viewError,
      @NonNull CommonLoadingBinding viewLoading, @NonNull LinearLayout viewPaymentMethod,
      @NonNull ConstraintLayout viewUpgradeDeposit) {
    this.rootView = rootView;
    this.buttonDepositCommit = buttonDepositCommit;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewPaymentMethodTitle = textViewPaymentMethodTitle;
    this.textViewRefundDeposit = textViewRefundDeposit;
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

  /**
   * Returns the exact view that bind received, now typed as ConstraintLayout; this is the view to
   * attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAccUpgradeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static FragmentAccUpgradeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets parent supply layout params for the root, and inflate
    // then returns the new root rather than the parent, so bind below receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_acc_upgrade_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a view from another layout, or one missing any id below, throws instead of
   * yielding a partly filled binding.
   */
  @NonNull
  public static FragmentAccUpgradeSpecialBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so after a break it still names the view that was
    // not found.
    int id;
    // Leaving this block by break skips the constructor call and reaches the error path; the only
    // normal exit is the return at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if
      // buttonDepositCommit is found but llRoot is not, id is R.id.llRoot at the break, and the
      // message reads "Missing required view with ID: " followed by the package:id/llRoot resource
      // name.
      id = R.id.buttonDepositCommit;
      Button buttonDepositCommit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDepositCommit == null) {
        break missingId;
      }

      id = R.id.llRoot;
      RelativeLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Included layouts are first looked up as a plain View and only then wrapped, so a missing
      // include is reported under its include id.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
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

      // The cast assumes the layout root is a ConstraintLayout; a different root type ends here in
      // a ClassCastException rather than the missing-id error below.
      return new FragmentAccUpgradeSpecialBinding((ConstraintLayout) rootView, buttonDepositCommit,
          llRoot, recyclerView, textViewPaymentMethod, textViewPaymentMethodDescription,
          textViewPaymentMethodTitle, textViewRefundDeposit, textViewUpgradeDeposit,
          textViewUpgradeDepositTitle, tvBidCount, tvDepositJPY, tvDepositLevel, tvDepositUSD,
          viewAction, viewDepositInfo, binding_viewError, binding_viewLoading, viewPaymentMethod,
          viewUpgradeDeposit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
