/*
 * Binds the 27 required child views of the activity_commodity_filter layout to typed public
 * fields: text inputs, check boxes, two radio groups, six radio buttons, a RangeBar and several
 * LinearLayout sections. Both inflate overloads end in bind, which checks each id in the order the
 * fields are declared and stops at the first one it cannot find. bind reads and sets no values on
 * any view; it only confirms that each view exists and has the expected type. A binding is
 * therefore a fixed set of references that calling code uses to read the filter inputs and attach
 * listeners.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Every public field is final and was non-null when bind built the instance, so callers can use
 * any field without a null check.
 */
public final class ActivityCommodityFilterBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final CheckBox cbBuyNow;

  @NonNull
  public final CheckBox cbNewItem;

  @NonNull
  public final CheckBox cbPriceNegotiate;

  @NonNull
  public final EditText editTextKeyword;

  @NonNull
  public final EditText editTextMaxPrice;

  @NonNull
  public final EditText editTextMinPrice;

  /**
   * The two RadioGroup fields and the six RadioButton fields are bound separately, and the binding
   * records no link between a button and a group.
   */
  @NonNull
  public final RadioGroup radioGroupProductStatus;

  @NonNull
  public final RadioGroup radioGroupPublisherStatus;

  /**
   * RangeBar comes from the com.appyvet.materialrangebar library; like every other field, it is
   * only looked up here and is never configured.
   */
  @NonNull
  public final RangeBar rangeBarPrice;

  @NonNull
  public final RadioButton rbPublisherAll;

  @NonNull
  public final RadioButton rbPublisherPersonal;

  @NonNull
  public final RadioButton rbPublisherStore;

  @NonNull
  public final RadioButton rbStatusAll;

  @NonNull
  public final RadioButton rbStatusNew;

  @NonNull
  public final RadioButton rbStatusUsed;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvChooseCategory;

  /**
   * These LinearLayout fields are containers for sections of the form, and each is a required view
   * just like the controls.
   */
  @NonNull
  public final LinearLayout viewChooseCategory;

  @NonNull
  public final LinearLayout viewCondition;

  @NonNull
  public final LinearLayout viewPriceRange;

  @NonNull
  public final LinearLayout viewSearchKeyword;

  @NonNull
  public final LinearLayout viewSeller;

  @NonNull
  public final LinearLayout viewState;

  /**
   * Twenty-eight parameters, the root followed by the 27 children in field order; it is private,
   * so the argument order only has to agree with the single call in bind.
   */
  private ActivityCommodityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonFilter, @NonNull CheckBox cbBuyNow,
      @NonNull CheckBox cbNewItem, @NonNull CheckBox cbPriceNegotiate,
      @NonNull EditText editTextKeyword, @NonNull EditText editTextMaxPrice,
      @NonNull EditText editTextMinPrice, @NonNull RadioGroup radioGroupProductStatus,
      @NonNull RadioGroup radioGroupPublisherStatus, @NonNull RangeBar rangeBarPrice,
      @NonNull RadioButton rbPublisherAll, @NonNull RadioButton rbPublisherPersonal,
      @NonNull RadioButton rbPublisherStore, @NonNull RadioButton rbStatusAll,
      @NonNull RadioButton rbStatusNew, @NonNull RadioButton rbStatusUsed,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull TextView tvCategoryName,
      @NonNull TextView tvChooseCategory, @NonNull LinearLayout viewChooseCategory,
      @NonNull LinearLayout viewCondition, @NonNull LinearLayout viewPriceRange,
      @NonNull LinearLayout viewSearchKeyword, @NonNull LinearLayout viewSeller,
      @NonNull LinearLayout viewState) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonFilter = buttonFilter;
    this.cbBuyNow = cbBuyNow;
    this.cbNewItem = cbNewItem;
    this.cbPriceNegotiate = cbPriceNegotiate;
    this.editTextKeyword = editTextKeyword;
    this.editTextMaxPrice = editTextMaxPrice;
    this.editTextMinPrice = editTextMinPrice;
    this.radioGroupProductStatus = radioGroupProductStatus;
    this.radioGroupPublisherStatus = radioGroupPublisherStatus;
    this.rangeBarPrice = rangeBarPrice;
    this.rbPublisherAll = rbPublisherAll;
    this.rbPublisherPersonal = rbPublisherPersonal;
    this.rbPublisherStore = rbPublisherStore;
    this.rbStatusAll = rbStatusAll;
    this.rbStatusNew = rbStatusNew;
    this.rbStatusUsed = rbStatusUsed;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvChooseCategory = tvChooseCategory;
    this.viewChooseCategory = viewChooseCategory;
    this.viewCondition = viewCondition;
    this.viewPriceRange = viewPriceRange;
    this.viewSearchKeyword = viewSearchKeyword;
    this.viewSeller = viewSeller;
    this.viewState = viewState;
  }

  /**
   * Returns the same root view that bind received, so adding it to a window or parent happens
   * through this reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot to a hierarchy,
   * for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityCommodityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The second overload must be given a non-null parent whenever attachToParent is true, because
   * the parent is used without a null check.
   */
  @NonNull
  public static ActivityCommodityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToRoot to false makes this call return the inflated root itself and not the
    // parent. That is the view bind expects, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.activity_commodity_filter, parent, false);
    // Attaching happens before bind, so a missing view is reported only after the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, so it can also wrap a view that was inflated
   * elsewhere, as long as that view's root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityCommodityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Each step sets id before the lookup, so when the block is left, id holds the id of the
      // view that failed.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      // findChildViewById is generic, so the assignment casts its result. A view with this id but
      // of another class fails here with ClassCastException and never reaches the null check.
      Button buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.cbBuyNow;
      CheckBox cbBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (cbBuyNow == null) {
        break missingId;
      }

      id = R.id.cbNewItem;
      CheckBox cbNewItem = ViewBindings.findChildViewById(rootView, id);
      if (cbNewItem == null) {
        break missingId;
      }

      id = R.id.cbPriceNegotiate;
      CheckBox cbPriceNegotiate = ViewBindings.findChildViewById(rootView, id);
      if (cbPriceNegotiate == null) {
        break missingId;
      }

      id = R.id.editTextKeyword;
      EditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.editTextMaxPrice;
      EditText editTextMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextMaxPrice == null) {
        break missingId;
      }

      id = R.id.editTextMinPrice;
      EditText editTextMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinPrice == null) {
        break missingId;
      }

      // If a layout lacks only radioGroupPublisherStatus, every earlier lookup succeeds, id ends
      // as R.id.radioGroupPublisherStatus, and the exception names that resource.
      id = R.id.radioGroupProductStatus;
      RadioGroup radioGroupProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupProductStatus == null) {
        break missingId;
      }

      id = R.id.radioGroupPublisherStatus;
      RadioGroup radioGroupPublisherStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPublisherStatus == null) {
        break missingId;
      }

      id = R.id.rangeBarPrice;
      RangeBar rangeBarPrice = ViewBindings.findChildViewById(rootView, id);
      if (rangeBarPrice == null) {
        break missingId;
      }

      // The six radio buttons are checked in the same order as their fields, so the first missing
      // one of these is the one reported.
      id = R.id.rbPublisherAll;
      RadioButton rbPublisherAll = ViewBindings.findChildViewById(rootView, id);
      if (rbPublisherAll == null) {
        break missingId;
      }

      id = R.id.rbPublisherPersonal;
      RadioButton rbPublisherPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPublisherPersonal == null) {
        break missingId;
      }

      id = R.id.rbPublisherStore;
      RadioButton rbPublisherStore = ViewBindings.findChildViewById(rootView, id);
      if (rbPublisherStore == null) {
        break missingId;
      }

      id = R.id.rbStatusAll;
      RadioButton rbStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (rbStatusAll == null) {
        break missingId;
      }

      id = R.id.rbStatusNew;
      RadioButton rbStatusNew = ViewBindings.findChildViewById(rootView, id);
      if (rbStatusNew == null) {
        break missingId;
      }

      id = R.id.rbStatusUsed;
      RadioButton rbStatusUsed = ViewBindings.findChildViewById(rootView, id);
      if (rbStatusUsed == null) {
        break missingId;
      }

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

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvChooseCategory;
      TextView tvChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCategory == null) {
        break missingId;
      }

      // The LinearLayout sections are checked last, so a layout that lacks a section and also
      // lacks an earlier control reports only the control.
      id = R.id.viewChooseCategory;
      LinearLayout viewChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseCategory == null) {
        break missingId;
      }

      id = R.id.viewCondition;
      LinearLayout viewCondition = ViewBindings.findChildViewById(rootView, id);
      if (viewCondition == null) {
        break missingId;
      }

      id = R.id.viewPriceRange;
      LinearLayout viewPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceRange == null) {
        break missingId;
      }

      id = R.id.viewSearchKeyword;
      LinearLayout viewSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchKeyword == null) {
        break missingId;
      }

      id = R.id.viewSeller;
      LinearLayout viewSeller = ViewBindings.findChildViewById(rootView, id);
      if (viewSeller == null) {
        break missingId;
      }

      // The last required id; once it is found, no path leaves the block, and execution goes on to
      // build the binding.
      id = R.id.viewState;
      LinearLayout viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all 27
      // children were found.
      return new ActivityCommodityFilterBinding((ConstraintLayout) rootView, appBarLayout,
          buttonFilter, cbBuyNow, cbNewItem, cbPriceNegotiate, editTextKeyword, editTextMaxPrice,
          editTextMinPrice, radioGroupProductStatus, radioGroupPublisherStatus, rangeBarPrice,
          rbPublisherAll, rbPublisherPersonal, rbPublisherStore, rbStatusAll, rbStatusNew,
          rbStatusUsed, textViewTitle, toolbar, tvCategoryName, tvChooseCategory,
          viewChooseCategory, viewCondition, viewPriceRange, viewSearchKeyword, viewSeller,
          viewState);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the error names the view and does not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
