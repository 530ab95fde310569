/*
 * Binds the fragment_choose_country layout, whose root is a LinearLayout, to six typed child
 * views. The inflate methods inflate the layout and pass its root to bind. bind then looks up each
 * child by id in a fixed order. It builds the instance only when all six are found and otherwise
 * throws with the resource name of the first missing id.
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

public final class FragmentChooseCountryBinding implements ViewBinding {
  /**
   * The root view is typed as LinearLayout, matching the cast in bind, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final ProgressBar pbGetCountry;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvSelectedCountry;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after every argument has been checked for null.
   */
  private FragmentChooseCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llDataArea, @NonNull ProgressBar pbGetCountry,
      @NonNull RecyclerView rvCountryList, @NonNull TextView tvSelectedCountry,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llDataArea = llDataArea;
    this.pbGetCountry = pbGetCountry;
    this.rvCountryList = rvCountryList;
    this.tvSelectedCountry = tvSelectedCountry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root and not the
    // parent. A true attach flag then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If pbGetCountry and tvTitle are both missing, the lookup of imgClose and llDataArea
    // succeeds. Then id becomes R.id.pbGetCountry and the block exits, so tvTitle is never checked
    // or reported.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llDataArea;
      LinearLayout llDataArea = ViewBindings.findChildViewById(rootView, id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.pbGetCountry;
      ProgressBar pbGetCountry = ViewBindings.findChildViewById(rootView, id);
      if (pbGetCountry == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.tvSelectedCountry;
      TextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means the view passed to bind must be a LinearLayout. Any other type throws a
      // ClassCastException even when all six children exist.
      return new FragmentChooseCountryBinding((LinearLayout) rootView, imgClose, llDataArea,
          pbGetCountry, rvCountryList, tvSelectedCountry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the id that stopped the checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
