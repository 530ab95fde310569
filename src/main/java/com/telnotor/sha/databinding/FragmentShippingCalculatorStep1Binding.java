/*
 * Holds typed references to the input fields, radio buttons, labels and containers of the
 * fragment_shipping_calculator_step1 layout, so calling code can use them without repeated ID
 * lookups. Either inflate method builds the layout and passes its root to bind, or a caller with a
 * root that is already inflated calls bind directly. bind looks up each required view by ID below
 * that root and stops at the first one it cannot find, throwing with that ID's resource name.
 * Otherwise it hands all the views to the private constructor. The resulting object only keeps
 * these references and exposes the root through getRoot.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * All references are final and set once in the constructor, and only bind calls that constructor,
 * so an instance exists only when every required view was found.
 */
public final class FragmentShippingCalculatorStep1Binding implements ViewBinding {
  /**
   * Root of the bound layout; it is kept private and reached through getRoot from the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields let calling code use the views directly; each is non-null because bind
   * refuses to construct the object when any lookup returns null.
   */
  @NonNull
  public final AppCompatButton buttonNextStep;

  /**
   * The six AppCompatEditText fields are the editable inputs; reading and parsing their text is
   * left to the calling code.
   */
  @NonNull
  public final AppCompatEditText editTextLocalShipPrice;

  @NonNull
  public final AppCompatEditText editTextProductPrice;

  @NonNull
  public final AppCompatEditText editTextProductVolumeOfDepth;

  @NonNull
  public final AppCompatEditText editTextProductVolumeOfHeight;

  @NonNull
  public final AppCompatEditText editTextProductVolumeOfWidth;

  @NonNull
  public final AppCompatEditText editTextProductWeight;

  /**
   * The two radio buttons are bound separately from radioGroupSaleTax, so callers can check either
   * button directly or ask the group for its checked ID.
   */
  @NonNull
  public final RadioButton radioButtonSaleTaxOnNo;

  @NonNull
  public final RadioButton radioButtonSaleTaxOnYes;

  @NonNull
  public final RadioGroup radioGroupSaleTax;

  /**
   * The text views are not interactive, but they are required like the inputs, so any of them
   * missing from the layout also makes bind throw.
   */
  @NonNull
  public final AppCompatTextView textViewLocalShipPriceDescription;

  @NonNull
  public final AppCompatTextView textViewLocalShipPriceTitle;

  @NonNull
  public final AppCompatTextView textViewLocalShipPriceUnit;

  @NonNull
  public final AppCompatTextView textViewProductPriceTitle;

  @NonNull
  public final AppCompatTextView textViewProductPriceUnit;

  @NonNull
  public final AppCompatTextView textViewProductVolumeOfDepthUnit;

  @NonNull
  public final AppCompatTextView textViewProductVolumeOfHeightUnit;

  @NonNull
  public final AppCompatTextView textViewProductVolumeOfWidthUnit;

  @NonNull
  public final AppCompatTextView textViewProductVolumeTitle;

  @NonNull
  public final AppCompatTextView textViewProductVolumeUnit1;

  @NonNull
  public final AppCompatTextView textViewProductVolumeUnit2;

  @NonNull
  public final AppCompatTextView textViewProductWeightDescription;

  @NonNull
  public final AppCompatTextView textViewProductWeightTitle;

  @NonNull
  public final AppCompatTextView textViewProductWeightUnit;

  @NonNull
  public final AppCompatTextView textViewSaleTaxTitle;

  /**
   * The ConstraintLayout containers group each input with its labels, so code holding them can
   * show, hide or restyle a whole section through one view.
   */
  @NonNull
  public final ConstraintLayout viewAction;

  @NonNull
  public final ConstraintLayout viewLocalShipPrice;

  @NonNull
  public final ConstraintLayout viewProductPrice;

  @NonNull
  public final ConstraintLayout viewProductVolume;

  @NonNull
  public final ConstraintLayout viewProductVolumeInput;

  @NonNull
  public final ConstraintLayout viewProductVolumeOfDepth;

  @NonNull
  public final ConstraintLayout viewProductVolumeOfHeight;

  @NonNull
  public final ConstraintLayout viewProductVolumeOfWidth;

  @NonNull
  public final ConstraintLayout viewProductWeight;

  @NonNull
  public final ConstraintLayout viewSaleTax;

  /**
   * Only assigns; nothing is validated here because bind has already checked every argument for
   * null before calling.
   */
  private FragmentShippingCalculatorStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNextStep, @NonNull AppCompatEditText editTextLocalShipPrice,
      @NonNull AppCompatEditText editTextProductPrice,
      @NonNull AppCompatEditText editTextProductVolumeOfDepth,
      @NonNull AppCompatEditText editTextProductVolumeOfHeight,
      @NonNull AppCompatEditText editTextProductVolumeOfWidth,
      @NonNull AppCompatEditText editTextProductWeight,
      @NonNull RadioButton radioButtonSaleTaxOnNo, @NonNull RadioButton radioButtonSaleTaxOnYes,
      @NonNull RadioGroup radioGroupSaleTax,
      @NonNull AppCompatTextView textViewLocalShipPriceDescription,
      @NonNull AppCompatTextView textViewLocalShipPriceTitle,
      @NonNull AppCompatTextView textViewLocalShipPriceUnit,
      @NonNull AppCompatTextView textViewProductPriceTitle,
      @NonNull AppCompatTextView textViewProductPriceUnit,
      @NonNull AppCompatTextView textViewProductVolumeOfDepthUnit,
      @NonNull AppCompatTextView textViewProductVolumeOfHeightUnit,
      @NonNull AppCompatTextView textViewProductVolumeOfWidthUnit,
      @NonNull AppCompatTextView textViewProductVolumeTitle,
      @NonNull AppCompatTextView textViewProductVolumeUnit1,
      @NonNull AppCompatTextView textViewProductVolumeUnit2,
      @NonNull AppCompatTextView textViewProductWeightDescription,
      @NonNull AppCompatTextView textViewProductWeightTitle,
      @NonNull AppCompatTextView textViewProductWeightUnit,
      @NonNull AppCompatTextView textViewSaleTaxTitle, @NonNull ConstraintLayout viewAction,
      @NonNull ConstraintLayout viewLocalShipPrice, @NonNull ConstraintLayout viewProductPrice,
      @NonNull ConstraintLayout viewProductVolume,
      @NonNull ConstraintLayout viewProductVolumeInput,
      @NonNull ConstraintLayout viewProductVolumeOfDepth,
      @NonNull ConstraintLayout viewProductVolumeOfHeight,
      @NonNull ConstraintLayout viewProductVolumeOfWidth,
      @NonNull ConstraintLayout viewProductWeight, @NonNull ConstraintLayout viewSaleTax) {
    this.rootView = rootView;
    this.buttonNextStep = buttonNextStep;
    this.editTextLocalShipPrice = editTextLocalShipPrice;
    this.editTextProductPrice = editTextProductPrice;
    this.editTextProductVolumeOfDepth = editTextProductVolumeOfDepth;
    this.editTextProductVolumeOfHeight = editTextProductVolumeOfHeight;
    this.editTextProductVolumeOfWidth = editTextProductVolumeOfWidth;
    this.editTextProductWeight = editTextProductWeight;
    this.radioButtonSaleTaxOnNo = radioButtonSaleTaxOnNo;
    this.radioButtonSaleTaxOnYes = radioButtonSaleTaxOnYes;
    this.radioGroupSaleTax = radioGroupSaleTax;
    this.textViewLocalShipPriceDescription = textViewLocalShipPriceDescription;
    this.textViewLocalShipPriceTitle = textViewLocalShipPriceTitle;
    this.textViewLocalShipPriceUnit = textViewLocalShipPriceUnit;
    this.textViewProductPriceTitle = textViewProductPriceTitle;
    this.textViewProductPriceUnit = textViewProductPriceUnit;
    this.textViewProductVolumeOfDepthUnit = textViewProductVolumeOfDepthUnit;
    this.textViewProductVolumeOfHeightUnit = textViewProductVolumeOfHeightUnit;
    this.textViewProductVolumeOfWidthUnit = textViewProductVolumeOfWidthUnit;
    this.textViewProductVolumeTitle = textViewProductVolumeTitle;
    this.textViewProductVolumeUnit1 = textViewProductVolumeUnit1;
    this.textViewProductVolumeUnit2 = textViewProductVolumeUnit2;
    this.textViewProductWeightDescription = textViewProductWeightDescription;
    this.textViewProductWeightTitle = textViewProductWeightTitle;
    this.textViewProductWeightUnit = textViewProductWeightUnit;
    this.textViewSaleTaxTitle = textViewSaleTaxTitle;
    this.viewAction = viewAction;
    this.viewLocalShipPrice = viewLocalShipPrice;
    this.viewProductPrice = viewProductPrice;
    this.viewProductVolume = viewProductVolume;
    this.viewProductVolumeInput = viewProductVolumeInput;
    this.viewProductVolumeOfDepth = viewProductVolumeOfDepth;
    this.viewProductVolumeOfHeight = viewProductVolumeOfHeight;
    this.viewProductVolumeOfWidth = viewProductVolumeOfWidth;
    this.viewProductWeight = viewProductWeight;
    this.viewSaleTax = viewSaleTax;
  }

  /**
   * Returns the exact view object bind received, cast to ConstraintLayout, so it is the view to
   * place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's own layout parameters are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentShippingCalculatorStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here, because attaching with a null parent would call addView on
    // null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_shipping_calculator_step1 and binds it; attachToParent true needs a non-null
   * parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentShippingCalculatorStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater
    // returns the parent instead of the layout's root; the parent only supplies layout parameters
    // here, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_shipping_calculator_step1, parent, false);
    // With false, the root is returned unattached and the caller decides where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is a ConstraintLayout and all 35 required IDs
   * are found below it.
   */
  @NonNull
  public static FragmentShippingCalculatorStep1Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and reaching the
    // throw after the block, so all views share one error path.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // ever reported; with both editTextProductWeight and viewSaleTax absent, the message names
      // editTextProductWeight because it is checked first.
      id = R.id.buttonNextStep;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the ID; a view with this ID but a different class fails the
      // assignment with ClassCastException rather than the missing-ID error.
      AppCompatButton buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.editTextLocalShipPrice;
      AppCompatEditText editTextLocalShipPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocalShipPrice == null) {
        break missingId;
      }

      id = R.id.editTextProductPrice;
      AppCompatEditText editTextProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductPrice == null) {
        break missingId;
      }

      id = R.id.editTextProductVolumeOfDepth;
      AppCompatEditText editTextProductVolumeOfDepth = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductVolumeOfDepth == null) {
        break missingId;
      }

      id = R.id.editTextProductVolumeOfHeight;
      AppCompatEditText editTextProductVolumeOfHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductVolumeOfHeight == null) {
        break missingId;
      }

      id = R.id.editTextProductVolumeOfWidth;
      AppCompatEditText editTextProductVolumeOfWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductVolumeOfWidth == null) {
        break missingId;
      }

      id = R.id.editTextProductWeight;
      AppCompatEditText editTextProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextProductWeight == null) {
        break missingId;
      }

      // The radio buttons and their group are each looked up by ID; nothing here checks that the
      // buttons sit inside that group.
      id = R.id.radioButtonSaleTaxOnNo;
      RadioButton radioButtonSaleTaxOnNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSaleTaxOnNo == null) {
        break missingId;
      }

      id = R.id.radioButtonSaleTaxOnYes;
      RadioButton radioButtonSaleTaxOnYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSaleTaxOnYes == null) {
        break missingId;
      }

      id = R.id.radioGroupSaleTax;
      RadioGroup radioGroupSaleTax = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSaleTax == null) {
        break missingId;
      }

      id = R.id.textViewLocalShipPriceDescription;
      AppCompatTextView textViewLocalShipPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalShipPriceDescription == null) {
        break missingId;
      }

      id = R.id.textViewLocalShipPriceTitle;
      AppCompatTextView textViewLocalShipPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalShipPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewLocalShipPriceUnit;
      AppCompatTextView textViewLocalShipPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalShipPriceUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceTitle;
      AppCompatTextView textViewProductPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceUnit;
      AppCompatTextView textViewProductPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeOfDepthUnit;
      AppCompatTextView textViewProductVolumeOfDepthUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeOfDepthUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeOfHeightUnit;
      AppCompatTextView textViewProductVolumeOfHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeOfHeightUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeOfWidthUnit;
      AppCompatTextView textViewProductVolumeOfWidthUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeOfWidthUnit == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeTitle;
      AppCompatTextView textViewProductVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeUnit1;
      AppCompatTextView textViewProductVolumeUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeUnit1 == null) {
        break missingId;
      }

      id = R.id.textViewProductVolumeUnit2;
      AppCompatTextView textViewProductVolumeUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductVolumeUnit2 == null) {
        break missingId;
      }

      id = R.id.textViewProductWeightDescription;
      AppCompatTextView textViewProductWeightDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductWeightDescription == null) {
        break missingId;
      }

      id = R.id.textViewProductWeightTitle;
      AppCompatTextView textViewProductWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductWeightTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductWeightUnit;
      AppCompatTextView textViewProductWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductWeightUnit == null) {
        break missingId;
      }

      id = R.id.textViewSaleTaxTitle;
      AppCompatTextView textViewSaleTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleTaxTitle == null) {
        break missingId;
      }

      id = R.id.viewAction;
      ConstraintLayout viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewLocalShipPrice;
      ConstraintLayout viewLocalShipPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalShipPrice == null) {
        break missingId;
      }

      id = R.id.viewProductPrice;
      ConstraintLayout viewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice == null) {
        break missingId;
      }

      id = R.id.viewProductVolume;
      ConstraintLayout viewProductVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewProductVolume == null) {
        break missingId;
      }

      id = R.id.viewProductVolumeInput;
      ConstraintLayout viewProductVolumeInput = ViewBindings.findChildViewById(rootView, id);
      if (viewProductVolumeInput == null) {
        break missingId;
      }

      id = R.id.viewProductVolumeOfDepth;
      ConstraintLayout viewProductVolumeOfDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewProductVolumeOfDepth == null) {
        break missingId;
      }

      id = R.id.viewProductVolumeOfHeight;
      ConstraintLayout viewProductVolumeOfHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewProductVolumeOfHeight == null) {
        break missingId;
      }

      id = R.id.viewProductVolumeOfWidth;
      ConstraintLayout viewProductVolumeOfWidth = ViewBindings.findChildViewById(rootView, id);
      if (viewProductVolumeOfWidth == null) {
        break missingId;
      }

      id = R.id.viewProductWeight;
      ConstraintLayout viewProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewProductWeight == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 35 IDs were found.
      id = R.id.viewSaleTax;
      ConstraintLayout viewSaleTax = ViewBindings.findChildViewById(rootView, id);
      if (viewSaleTax == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new FragmentShippingCalculatorStep1Binding((ConstraintLayout) rootView, buttonNextStep,
          editTextLocalShipPrice, editTextProductPrice, editTextProductVolumeOfDepth,
          editTextProductVolumeOfHeight, editTextProductVolumeOfWidth, editTextProductWeight,
          radioButtonSaleTaxOnNo, radioButtonSaleTaxOnYes, radioGroupSaleTax,
          textViewLocalShipPriceDescription, textViewLocalShipPriceTitle,
          textViewLocalShipPriceUnit, textViewProductPriceTitle, textViewProductPriceUnit,
          textViewProductVolumeOfDepthUnit, textViewProductVolumeOfHeightUnit,
          textViewProductVolumeOfWidthUnit, textViewProductVolumeTitle, textViewProductVolumeUnit1,
          textViewProductVolumeUnit2, textViewProductWeightDescription, textViewProductWeightTitle,
          textViewProductWeightUnit, textViewSaleTaxTitle, viewAction, viewLocalShipPrice,
          viewProductPrice, viewProductVolume, viewProductVolumeInput, viewProductVolumeOfDepth,
          viewProductVolumeOfHeight, viewProductVolumeOfWidth, viewProductWeight, viewSaleTax);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message gives a
    // readable name for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
