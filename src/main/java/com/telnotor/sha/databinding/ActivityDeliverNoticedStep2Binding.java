/*
 * Holds typed references to the views of the layout activity_deliver_noticed_step2, whose root is
 * a RelativeLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * looks up thirty-five required children one at a time, in the same alphabetical order as the
 * fields, and passes them to the private constructor. The first lookup that finds nothing stops
 * the sequence and causes a NullPointerException naming that view's id. A binding therefore exists
 * only when every field refers to a real view of the expected class.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * All thirty-five public fields are final and are set only by the constructor that bind calls, so
 * a binding keeps pointing at the views of the tree it was built from.
 */
public final class ActivityDeliverNoticedStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnConfirmInformShip;

  @NonNull
  public final AppCompatCheckBox checkBoxPostalInsurance;

  @NonNull
  public final AppCompatCheckBox checkBoxThirdPartyInsurance;

  /**
   * The two third-party edit texts are typed as AppCompatEditText, which makes bind demand that
   * exact class or a subclass for these ids, unlike etDeliverMemo.
   */
  @NonNull
  public final AppCompatEditText editTextThirdPartyInsuranceEstimateTotal;

  @NonNull
  public final AppCompatEditText editTextThirdPartyInsuranceTotal;

  @NonNull
  public final EditText etDeliverMemo;

  @NonNull
  public final LinearLayout llBottomBlock;

  @NonNull
  public final LinearLayout llFirstItemRoot;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final LinearLayout llShowMore;

  @NonNull
  public final LinearLayout llTransportWayRoot;

  @NonNull
  public final LinearLayout llTransportWays;

  /**
   * SimpleDraweeView comes from the Fresco library, so the layout must declare this class for this
   * id or the cast in bind fails.
   */
  @NonNull
  public final SimpleDraweeView sdvItemPic;

  @NonNull
  public final TextView textViewInsuranceTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceEstimateTotalTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceTotalTitle;

  @NonNull
  public final TextView textViewThirdPartyInsuranceTotalUnitTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnhanceNo;

  @NonNull
  public final TextView tvEnhanceYes;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvModifyDestination;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvTransportWayDesc;

  @NonNull
  public final TextView tvWonPrice;

  @NonNull
  public final ConstraintLayout viewInsurance;

  @NonNull
  public final ConstraintLayout viewThirdPartyInsurance;

  /**
   * Typed only as View, so any widget class with this id satisfies bind; callers get no
   * widget-specific methods without casting.
   */
  @NonNull
  public final View viewThirdPartyInsuranceUseOnClickInDisableState;

  /**
   * Arguments are positional, and many share the TextView or LinearLayout type, so swapping two of
   * them in the call from bind still compiles but binds fields to the wrong views. The parameter
   * order and the argument order in bind's return statement must stay aligned.
   */
  private ActivityDeliverNoticedStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnConfirmInformShip,
      @NonNull AppCompatCheckBox checkBoxPostalInsurance,
      @NonNull AppCompatCheckBox checkBoxThirdPartyInsurance,
      @NonNull AppCompatEditText editTextThirdPartyInsuranceEstimateTotal,
      @NonNull AppCompatEditText editTextThirdPartyInsuranceTotal, @NonNull EditText etDeliverMemo,
      @NonNull LinearLayout llBottomBlock, @NonNull LinearLayout llFirstItemRoot,
      @NonNull LinearLayout llItemContainer, @NonNull LinearLayout llShowMore,
      @NonNull LinearLayout llTransportWayRoot, @NonNull LinearLayout llTransportWays,
      @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView textViewInsuranceTitle,
      @NonNull TextView textViewThirdPartyInsuranceEstimateTotalTitle,
      @NonNull TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle,
      @NonNull TextView textViewThirdPartyInsuranceTotalTitle,
      @NonNull TextView textViewThirdPartyInsuranceTotalUnitTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClose, @NonNull TextView tvCollapse,
      @NonNull TextView tvDate, @NonNull TextView tvEnhanceNo, @NonNull TextView tvEnhanceYes,
      @NonNull TextView tvItemCount, @NonNull TextView tvItemName,
      @NonNull TextView tvModifyDestination, @NonNull TextView tvPlatform,
      @NonNull TextView tvTransportWayDesc, @NonNull TextView tvWonPrice,
      @NonNull ConstraintLayout viewInsurance, @NonNull ConstraintLayout viewThirdPartyInsurance,
      @NonNull View viewThirdPartyInsuranceUseOnClickInDisableState) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConfirmInformShip = btnConfirmInformShip;
    this.checkBoxPostalInsurance = checkBoxPostalInsurance;
    this.checkBoxThirdPartyInsurance = checkBoxThirdPartyInsurance;
    this.editTextThirdPartyInsuranceEstimateTotal = editTextThirdPartyInsuranceEstimateTotal;
    this.editTextThirdPartyInsuranceTotal = editTextThirdPartyInsuranceTotal;
    this.etDeliverMemo = etDeliverMemo;
    this.llBottomBlock = llBottomBlock;
    this.llFirstItemRoot = llFirstItemRoot;
    this.llItemContainer = llItemContainer;
    this.llShowMore = llShowMore;
    this.llTransportWayRoot = llTransportWayRoot;
    this.llTransportWays = llTransportWays;
    this.sdvItemPic = sdvItemPic;
    this.textViewInsuranceTitle = textViewInsuranceTitle;
    this.textViewThirdPartyInsuranceEstimateTotalTitle = textViewThirdPartyInsuranceEstimateTotalTitle;
    this.textViewThirdPartyInsuranceEstimateTotalUnitTitle = textViewThirdPartyInsuranceEstimateTotalUnitTitle;
    this.textViewThirdPartyInsuranceTotalTitle = textViewThirdPartyInsuranceTotalTitle;
    this.textViewThirdPartyInsuranceTotalUnitTitle = textViewThirdPartyInsuranceTotalUnitTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvClose = tvClose;
    this.tvCollapse = tvCollapse;
    this.tvDate = tvDate;
    this.tvEnhanceNo = tvEnhanceNo;
    this.tvEnhanceYes = tvEnhanceYes;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvModifyDestination = tvModifyDestination;
    this.tvPlatform = tvPlatform;
    this.tvTransportWayDesc = tvTransportWayDesc;
    this.tvWonPrice = tvWonPrice;
    this.viewInsurance = viewInsurance;
    this.viewThirdPartyInsurance = viewThirdPartyInsurance;
    this.viewThirdPartyInsuranceUseOnClickInDisableState = viewThirdPartyInsuranceUseOnClickInDisableState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDeliverNoticedStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverNoticedStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root instead of the parent. The
    // parent is still used to build LayoutParams, and it must be non-null when attachToParent is
    // true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_deliver_noticed_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliverNoticedStep2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // A failed lookup leaves id holding the resource id that was not found and jumps past the
    // return to the throw below. Only a run with no break reaches the constructor.
    missingId: {
      id = R.id.appBarLayout;
      // The generic result of findChildViewById is cast at this assignment, so a view that has
      // this id but is of another class throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirmInformShip;
      Button btnConfirmInformShip = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmInformShip == null) {
        break missingId;
      }

      id = R.id.checkBoxPostalInsurance;
      AppCompatCheckBox checkBoxPostalInsurance = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPostalInsurance == null) {
        break missingId;
      }

      id = R.id.checkBoxThirdPartyInsurance;
      AppCompatCheckBox checkBoxThirdPartyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThirdPartyInsurance == null) {
        break missingId;
      }

      id = R.id.editTextThirdPartyInsuranceEstimateTotal;
      AppCompatEditText editTextThirdPartyInsuranceEstimateTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdPartyInsuranceEstimateTotal == null) {
        break missingId;
      }

      id = R.id.editTextThirdPartyInsuranceTotal;
      AppCompatEditText editTextThirdPartyInsuranceTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTextThirdPartyInsuranceTotal == null) {
        break missingId;
      }

      // Declared as EditText, a looser check than the two AppCompatEditText lookups above: any
      // EditText subclass with this id is accepted.
      id = R.id.etDeliverMemo;
      EditText etDeliverMemo = ViewBindings.findChildViewById(rootView, id);
      if (etDeliverMemo == null) {
        break missingId;
      }

      // The five LinearLayout lookups differ only in id. A layout that uses a different ViewGroup
      // class for one of these ids fails at the cast rather than at the null check.
      id = R.id.llBottomBlock;
      LinearLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.llFirstItemRoot;
      LinearLayout llFirstItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llFirstItemRoot == null) {
        break missingId;
      }

      id = R.id.llItemContainer;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.llShowMore;
      LinearLayout llShowMore = ViewBindings.findChildViewById(rootView, id);
      if (llShowMore == null) {
        break missingId;
      }

      id = R.id.llTransportWayRoot;
      LinearLayout llTransportWayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTransportWayRoot == null) {
        break missingId;
      }

      id = R.id.llTransportWays;
      LinearLayout llTransportWays = ViewBindings.findChildViewById(rootView, id);
      if (llTransportWays == null) {
        break missingId;
      }

      id = R.id.sdvItemPic;
      SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemPic == null) {
        break missingId;
      }

      // The TextView lookups from here on follow the fields' alphabetical order, and the one
      // checked first decides which id the exception reports.
      id = R.id.textViewInsuranceTitle;
      TextView textViewInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceEstimateTotalTitle;
      TextView textViewThirdPartyInsuranceEstimateTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceEstimateTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceEstimateTotalUnitTitle;
      TextView textViewThirdPartyInsuranceEstimateTotalUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceEstimateTotalUnitTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceTotalTitle;
      TextView textViewThirdPartyInsuranceTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceTotalTitle == null) {
        break missingId;
      }

      id = R.id.textViewThirdPartyInsuranceTotalUnitTitle;
      TextView textViewThirdPartyInsuranceTotalUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdPartyInsuranceTotalUnitTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id is written toolbar_title while the field is toolbarTitle, so renaming the
      // id in the layout means updating this reference, not the field name.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // When several views are missing, only the first in this sequence is reported. For example,
      // if tvClose and tvDate are both absent, the message names tvClose, and tvDate surfaces only
      // after tvClose is restored.
      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCollapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEnhanceNo;
      TextView tvEnhanceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceNo == null) {
        break missingId;
      }

      id = R.id.tvEnhanceYes;
      TextView tvEnhanceYes = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceYes == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvModifyDestination;
      TextView tvModifyDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyDestination == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvTransportWayDesc;
      TextView tvTransportWayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportWayDesc == null) {
        break missingId;
      }

      id = R.id.tvWonPrice;
      TextView tvWonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWonPrice == null) {
        break missingId;
      }

      // viewInsurance and viewThirdPartyInsurance must be ConstraintLayouts or a subclass,
      // although the root itself is a RelativeLayout.
      id = R.id.viewInsurance;
      ConstraintLayout viewInsurance = ViewBindings.findChildViewById(rootView, id);
      if (viewInsurance == null) {
        break missingId;
      }

      id = R.id.viewThirdPartyInsurance;
      ConstraintLayout viewThirdPartyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyInsurance == null) {
        break missingId;
      }

      // This is the last lookup, and it checks only presence, since any View class passes the
      // assignment.
      id = R.id.viewThirdPartyInsuranceUseOnClickInDisableState;
      View viewThirdPartyInsuranceUseOnClickInDisableState = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyInsuranceUseOnClickInDisableState == null) {
        break missingId;
      }

      // The cast requires the inflated root element to be a RelativeLayout, matching getRoot's
      // return type; another root class throws ClassCastException here after all the child lookups
      // have already succeeded.
      return new ActivityDeliverNoticedStep2Binding((RelativeLayout) rootView, appBarLayout,
          btnConfirmInformShip, checkBoxPostalInsurance, checkBoxThirdPartyInsurance,
          editTextThirdPartyInsuranceEstimateTotal, editTextThirdPartyInsuranceTotal, etDeliverMemo,
          llBottomBlock, llFirstItemRoot, llItemContainer, llShowMore, llTransportWayRoot,
          llTransportWays, sdvItemPic, textViewInsuranceTitle,
          textViewThirdPartyInsuranceEstimateTotalTitle,
          textViewThirdPartyInsuranceEstimateTotalUnitTitle, textViewThirdPartyInsuranceTotalTitle,
          textViewThirdPartyInsuranceTotalUnitTitle, toolbar, toolbarTitle, tvClose, tvCollapse,
          tvDate, tvEnhanceNo, tvEnhanceYes, tvItemCount, tvItemName, tvModifyDestination, tvPlatform,
          tvTransportWayDesc, tvWonPrice, viewInsurance, viewThirdPartyInsurance,
          viewThirdPartyInsuranceUseOnClickInDisableState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads,
    // for example, id/tvClose rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
