/*
 * Wraps the views of the item_question_by_item layout in one object: inflate builds the view tree,
 * bind finds each required child by id and passes them to the private constructor, and callers
 * then read the views through final fields. The root must be a LinearLayout and all seven child
 * ids must be found under it. Otherwise bind throws before any instance exists. Both inflate
 * overloads end in bind, so every instance has passed the same checks.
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

import com.telnotor.sha.R;

public final class ItemQuestionByItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerBlock;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDate;

  @NonNull
  public final TextView tvAskDate;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final TextView tvSellerInfo;

  private ItemQuestionByItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerBlock, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDate, @NonNull TextView tvAskDate, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionIndex, @NonNull TextView tvSellerInfo) {
    this.rootView = rootView;
    this.llAnswerBlock = llAnswerBlock;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAskDate = tvAskDate;
    this.tvQuestion = tvQuestion;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvSellerInfo = tvSellerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionByItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into
    // LayoutParams, so use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionByItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams for it
    // without adding the view; the adding is done just below. Passing attachToParent as true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_question_by_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionByItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup assigns to a typed local, so a view found under the right id but of another
    // class fails with ClassCastException at that assignment, not with the missing-view error.
    missingId: {
      id = R.id.llAnswerBlock;
      LinearLayout llAnswerBlock = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerBlock == null) {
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

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionIndex;
      TextView tvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.tvSellerInfo;
      TextView tvSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemQuestionByItemBinding((LinearLayout) rootView, llAnswerBlock, tvAnswer,
          tvAnswerDate, tvAskDate, tvQuestion, tvQuestionIndex, tvSellerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
