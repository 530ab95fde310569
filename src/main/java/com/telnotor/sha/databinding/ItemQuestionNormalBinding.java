/*
 * Binds the item_question_normal layout: a LinearLayout root holding two LinearLayout containers,
 * a Fresco SimpleDraweeView for an image and seven TextViews. The inflate overloads only create
 * the tree and optionally attach it, and all checking happens in bind. bind resolves the children
 * one id at a time and either returns a fully filled instance or throws naming the first id it
 * could not find.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

public final class ItemQuestionNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerBlock;

  @NonNull
  public final LinearLayout llItemInfo;

  /**
   * Typed as Fresco's SimpleDraweeView, so image loading on this view goes through Fresco's drawee
   * API rather than a plain ImageView setter.
   */
  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDate;

  @NonNull
  public final TextView tvAskDate;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as these
   * parameters, ten children after the root.
   */
  private ItemQuestionNormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerBlock, @NonNull LinearLayout llItemInfo,
      @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDate, @NonNull TextView tvAskDate, @NonNull TextView tvItemName,
      @NonNull TextView tvPlatform, @NonNull TextView tvQuestion, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llAnswerBlock = llAnswerBlock;
    this.llItemInfo = llItemInfo;
    this.sdvImage = sdvImage;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAskDate = tvAskDate;
    this.tvItemName = tvItemName;
    this.tvPlatform = tvPlatform;
    this.tvQuestion = tvQuestion;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that adding is decided by attachToParent alone. With
    // attachToParent true, parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_question_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionNormalBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The typed locals make a wrong view class fail with ClassCastException, for example a plain
    // ImageView under sdvImage, rather than ending at the missing-id message.
    missingId: {
      id = R.id.llAnswerBlock;
      LinearLayout llAnswerBlock = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerBlock == null) {
        break missingId;
      }

      id = R.id.llItemInfo;
      LinearLayout llItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (llItemInfo == null) {
        break missingId;
      }

      id = R.id.sdvImage;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerDate;
      TextView tvAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDate == null) {
        break missingId;
      }

      id = R.id.tvAskDate;
      TextView tvAskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAskDate == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all ten children were found; the root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemQuestionNormalBinding((LinearLayout) rootView, llAnswerBlock, llItemInfo,
          sdvImage, tvAnswer, tvAnswerDate, tvAskDate, tvItemName, tvPlatform, tvQuestion,
          tvUserName);
    }
    // getResourceName turns the numeric id back into its resource name, for example
    // "com.telnotor.sha:id/tvPlatform" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
