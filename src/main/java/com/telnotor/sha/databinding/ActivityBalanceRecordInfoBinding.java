/*
 * Holds typed references to the activity_balance_record_info layout, whose root must be a
 * LinearLayout: the app bar, toolbar, two LinearLayout groups and a set of text views. inflate
 * creates the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first one missing; otherwise it passes them
 * all to the private constructor. Unlike the other screens, none of this layout's parts are
 * wrapped in nested bindings, so every field is a view.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

public final class ActivityBalanceRecordInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * llBank and llFee are container views, kept separately from the text views inside them so
   * callers can act on each group as a whole.
   */
  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceAbstract;

  @NonNull
  public final TextView tvBalanceBank;

  @NonNull
  public final TextView tvBalanceDate;

  @NonNull
  public final TextView tvBalanceFee;

  @NonNull
  public final TextView tvBalanceIn;

  @NonNull
  public final TextView tvBalanceOut;

  /**
   * Only stores views that bind has already found and checked for null; the argument order must
   * match what bind passes.
   */
  private ActivityBalanceRecordInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llBank, @NonNull LinearLayout llFee,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceAbstract, @NonNull TextView tvBalanceBank,
      @NonNull TextView tvBalanceDate, @NonNull TextView tvBalanceFee, @NonNull TextView tvBalanceIn,
      @NonNull TextView tvBalanceOut) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llBank = llBank;
    this.llFee = llFee;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBalance = tvBalance;
    this.tvBalanceAbstract = tvBalanceAbstract;
    this.tvBalanceBank = tvBalanceBank;
    this.tvBalanceDate = tvBalanceDate;
    this.tvBalanceFee = tvBalanceFee;
    this.tvBalanceIn = tvBalanceIn;
    this.tvBalanceOut = tvBalanceOut;
  }

  /**
   * Returns the same LinearLayout that bind received, fulfilling the ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: no container supplies layout params, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityBalanceRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view; attaching is then done
    // by hand, and that step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_balance_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRecordInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view; the block
    // ends normally only through the return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llBank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.llFee;
      LinearLayout llFee = ViewBindings.findChildViewById(rootView, id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is toolbar_title while the field is toolbarTitle; the lookup goes by the id.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      // The declared type decides the cast on the found view. A non-TextView under this id fails
      // with ClassCastException, not with the missing-view exception.
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceAbstract;
      TextView tvBalanceAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAbstract == null) {
        break missingId;
      }

      id = R.id.tvBalanceBank;
      TextView tvBalanceBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceBank == null) {
        break missingId;
      }

      id = R.id.tvBalanceDate;
      TextView tvBalanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDate == null) {
        break missingId;
      }

      id = R.id.tvBalanceFee;
      TextView tvBalanceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceFee == null) {
        break missingId;
      }

      id = R.id.tvBalanceIn;
      TextView tvBalanceIn = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceIn == null) {
        break missingId;
      }

      id = R.id.tvBalanceOut;
      TextView tvBalanceOut = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceOut == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityBalanceRecordInfoBinding((LinearLayout) rootView, appBarLayout, llBank,
          llFee, toolbar, toolbarTitle, tvBalance, tvBalanceAbstract, tvBalanceBank, tvBalanceDate,
          tvBalanceFee, tvBalanceIn, tvBalanceOut);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message. If
    // tvBalance and tvBalanceOut were both absent, the message would name tvBalance, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
