/*
 * Wraps the views of R.layout.bottom_fragment_choose_area in 21 typed final fields: four
 * ImageViews, six LinearLayouts, a ProgressBar, two RecyclerViews, four TextViews and four fields
 * typed only as View. Either inflate method inflates the layout and passes its root to bind, which
 * also works on a root inflated elsewhere. bind looks up each child by id in a fixed order, stops
 * at the first one absent and throws with that id's resource name. The private constructor is
 * reached only after every lookup succeeds, so a returned instance has no null field.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class BottomFragmentChooseAreaBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it was given to LinearLayout for this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMiddlePoint2;

  @NonNull
  public final ImageView imgMiddlePoint3;

  @NonNull
  public final ImageView imgPointLevel1;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final LinearLayout llLevel1;

  @NonNull
  public final LinearLayout llLevel2;

  @NonNull
  public final LinearLayout llLevel3;

  @NonNull
  public final LinearLayout llLevel4;

  @NonNull
  public final LinearLayout llSelectedArea;

  @NonNull
  public final ProgressBar pbGetCountry;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvSelectedAreaLevel2;

  @NonNull
  public final TextView tvSelectedAreaLevel3;

  @NonNull
  public final TextView tvSelectedCountry;

  /**
   * Declared as plain View, so any view class under R.id.vBottomLineLevel1 is accepted; the same
   * holds for the other three View fields.
   */
  @NonNull
  public final View vBottomLineLevel1;

  @NonNull
  public final View vBottomLineLevel2;

  @NonNull
  public final View vBottomLineLevel3;

  @NonNull
  public final View vTopLineLevel3;

  /**
   * Takes the children in the order bind finds them. Neighbouring parameters often share a type,
   * such as the four LinearLayouts llLevel1 to llLevel4, so passing two of them swapped still
   * compiles and silently crosses the fields.
   */
  private BottomFragmentChooseAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgMiddlePoint2, @NonNull ImageView imgMiddlePoint3,
      @NonNull ImageView imgPointLevel1, @NonNull LinearLayout llDataArea,
      @NonNull LinearLayout llLevel1, @NonNull LinearLayout llLevel2, @NonNull LinearLayout llLevel3,
      @NonNull LinearLayout llLevel4, @NonNull LinearLayout llSelectedArea,
      @NonNull ProgressBar pbGetCountry, @NonNull RecyclerView rvChildList,
      @NonNull RecyclerView rvCountryList, @NonNull TextView tvChooseType,
      @NonNull TextView tvSelectedAreaLevel2, @NonNull TextView tvSelectedAreaLevel3,
      @NonNull TextView tvSelectedCountry, @NonNull View vBottomLineLevel1,
      @NonNull View vBottomLineLevel2, @NonNull View vBottomLineLevel3, @NonNull View vTopLineLevel3) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgMiddlePoint2 = imgMiddlePoint2;
    this.imgMiddlePoint3 = imgMiddlePoint3;
    this.imgPointLevel1 = imgPointLevel1;
    this.llDataArea = llDataArea;
    this.llLevel1 = llLevel1;
    this.llLevel2 = llLevel2;
    this.llLevel3 = llLevel3;
    this.llLevel4 = llLevel4;
    this.llSelectedArea = llSelectedArea;
    this.pbGetCountry = pbGetCountry;
    this.rvChildList = rvChildList;
    this.rvCountryList = rvCountryList;
    this.tvChooseType = tvChooseType;
    this.tvSelectedAreaLevel2 = tvSelectedAreaLevel2;
    this.tvSelectedAreaLevel3 = tvSelectedAreaLevel3;
    this.tvSelectedCountry = tvSelectedCountry;
    this.vBottomLineLevel1 = vBottomLineLevel1;
    this.vBottomLineLevel2 = vBottomLineLevel2;
    this.vBottomLineLevel3 = vBottomLineLevel3;
    this.vTopLineLevel3 = vTopLineLevel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout parameters from a
    // container and is not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards only
    // when it is true, which needs parent to be non-null, and bind then runs the same way in both
    // cases.
    View root = inflater.inflate(R.layout.bottom_fragment_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFragmentChooseAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the id names alphabetically, imgClose first and vTopLineLevel3 last, and the
    // first failure ends them. If the first eleven are found but rvChildList is not, id holds
    // R.id.rvChildList when the block is left, so that name is reported and the lookups after it
    // never run.
    missingId: {
      id = R.id.imgClose;
      // The variable's type decides the check, so a view under this id that is not an ImageView
      // throws ClassCastException here instead of the missing-view exception.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMiddlePoint2;
      ImageView imgMiddlePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddlePoint2 == null) {
        break missingId;
      }

      id = R.id.imgMiddlePoint3;
      ImageView imgMiddlePoint3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddlePoint3 == null) {
        break missingId;
      }

      id = R.id.imgPointLevel1;
      ImageView imgPointLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPointLevel1 == null) {
        break missingId;
      }

      id = R.id.llDataArea;
      LinearLayout llDataArea = ViewBindings.findChildViewById(rootView, id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.llLevel1;
      LinearLayout llLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (llLevel1 == null) {
        break missingId;
      }

      id = R.id.llLevel2;
      LinearLayout llLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (llLevel2 == null) {
        break missingId;
      }

      id = R.id.llLevel3;
      LinearLayout llLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (llLevel3 == null) {
        break missingId;
      }

      id = R.id.llLevel4;
      LinearLayout llLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (llLevel4 == null) {
        break missingId;
      }

      id = R.id.llSelectedArea;
      LinearLayout llSelectedArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedArea == null) {
        break missingId;
      }

      id = R.id.pbGetCountry;
      // A view under this id must be a ProgressBar, for the same reason the ImageView lookups must
      // match their type.
      ProgressBar pbGetCountry = ViewBindings.findChildViewById(rootView, id);
      if (pbGetCountry == null) {
        break missingId;
      }

      id = R.id.rvChildList;
      RecyclerView rvChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvChildList == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.tvChooseType;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tvSelectedAreaLevel2;
      TextView tvSelectedAreaLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAreaLevel2 == null) {
        break missingId;
      }

      id = R.id.tvSelectedAreaLevel3;
      TextView tvSelectedAreaLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAreaLevel3 == null) {
        break missingId;
      }

      id = R.id.tvSelectedCountry;
      TextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      id = R.id.vBottomLineLevel1;
      // A View variable accepts whatever view is found, so this and the other three View lookups
      // can fail only by being absent.
      View vBottomLineLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLineLevel1 == null) {
        break missingId;
      }

      id = R.id.vBottomLineLevel2;
      View vBottomLineLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLineLevel2 == null) {
        break missingId;
      }

      id = R.id.vBottomLineLevel3;
      View vBottomLineLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLineLevel3 == null) {
        break missingId;
      }

      id = R.id.vTopLineLevel3;
      View vTopLineLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (vTopLineLevel3 == null) {
        break missingId;
      }

      // Reached only with all 21 views found; the cast requires the root to be a LinearLayout.
      return new BottomFragmentChooseAreaBinding((LinearLayout) rootView, imgClose,
          imgMiddlePoint2, imgMiddlePoint3, imgPointLevel1, llDataArea, llLevel1, llLevel2, llLevel3,
          llLevel4, llSelectedArea, pbGetCountry, rvChildList, rvCountryList, tvChooseType,
          tvSelectedAreaLevel2, tvSelectedAreaLevel3, tvSelectedCountry, vBottomLineLevel1,
          vBottomLineLevel2, vBottomLineLevel3, vTopLineLevel3);
    }
    // id still holds the failed lookup's id here; getResourceName turns it into a
    // package:type/name string for the message, and the label and this String share the name
    // missingId without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
