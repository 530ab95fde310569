/*
 * Binds the item_question_by_mem layout to thirteen typed child views plus a LinearLayout root.
 * Either inflate overload creates the tree and then calls bind. bind searches the root for each id
 * in a fixed order and builds the object only when every one is found. The views come in pairs: a
 * LinearLayout container ending in Ori or Translate and a TextView of the same stem, one pair each
 * for the question and the answer. Alongside these sit an answer block container, the two dates,
 * an index and a user name.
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

public final class ItemQuestionByMemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerBlock;

  /**
   * Every public field is final and set once in the constructor, so a binding always points at the
   * views of the one tree it was bound to. Rebinding a recycled row means calling bind again on
   * that row's root.
   */
  @NonNull
  public final LinearLayout llAnswerOri;

  @NonNull
  public final LinearLayout llAnswerTranslate;

  @NonNull
  public final LinearLayout llQuestionOri;

  @NonNull
  public final LinearLayout llQuestionTranslate;

  @NonNull
  public final TextView tvAnswerDate;

  @NonNull
  public final TextView tvAnswerOri;

  @NonNull
  public final TextView tvAnswerTranslate;

  @NonNull
  public final TextView tvAskDate;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final TextView tvQuestionOri;

  @NonNull
  public final TextView tvQuestionTranslate;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null. The
   * argument order must match the call in bind position by position, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ItemQuestionByMemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerBlock, @NonNull LinearLayout llAnswerOri,
      @NonNull LinearLayout llAnswerTranslate, @NonNull LinearLayout llQuestionOri,
      @NonNull LinearLayout llQuestionTranslate, @NonNull TextView tvAnswerDate,
      @NonNull TextView tvAnswerOri, @NonNull TextView tvAnswerTranslate,
      @NonNull TextView tvAskDate, @NonNull TextView tvQuestionIndex,
      @NonNull TextView tvQuestionOri, @NonNull TextView tvQuestionTranslate,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llAnswerBlock = llAnswerBlock;
    this.llAnswerOri = llAnswerOri;
    this.llAnswerTranslate = llAnswerTranslate;
    this.llQuestionOri = llQuestionOri;
    this.llQuestionTranslate = llQuestionTranslate;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAnswerOri = tvAnswerOri;
    this.tvAnswerTranslate = tvAnswerTranslate;
    this.tvAskDate = tvAskDate;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvQuestionOri = tvQuestionOri;
    this.tvQuestionTranslate = tvQuestionTranslate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionByMemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root's layout_
    // attributes then get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionByMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's LayoutParams
    // while letting attachToParent decide. When it is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_question_by_mem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionByMemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Fourteen views are involved, the root plus thirteen children; the lookups below cover only
    // the children. A lookup that finds a view of the wrong class throws ClassCastException at its
    // typed local instead of reaching the missing-view path.
    missingId: {
      id = R.id.llAnswerBlock;
      LinearLayout llAnswerBlock = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerBlock == null) {
        break missingId;
      }

      id = R.id.llAnswerOri;
      LinearLayout llAnswerOri = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerOri == null) {
        break missingId;
      }

      id = R.id.llAnswerTranslate;
      LinearLayout llAnswerTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerTranslate == null) {
        break missingId;
      }

      id = R.id.llQuestionOri;
      LinearLayout llQuestionOri = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOri == null) {
        break missingId;
      }

      id = R.id.llQuestionTranslate;
      LinearLayout llQuestionTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTranslate == null) {
        break missingId;
      }

      id = R.id.tvAnswerDate;
      TextView tvAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDate == null) {
        break missingId;
      }

      id = R.id.tvAnswerOri;
      TextView tvAnswerOri = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerOri == null) {
        break missingId;
      }

      id = R.id.tvAnswerTranslate;
      TextView tvAnswerTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTranslate == null) {
        break missingId;
      }

      id = R.id.tvAskDate;
      TextView tvAskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAskDate == null) {
        break missingId;
      }

      id = R.id.tvQuestionIndex;
      TextView tvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestionOri;
      TextView tvQuestionOri = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOri == null) {
        break missingId;
      }

      id = R.id.tvQuestionTranslate;
      TextView tvQuestionTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTranslate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All thirteen lookups passed to get here; casting the root to LinearLayout throws
      // ClassCastException if the layout's top element is some other view type.
      return new ItemQuestionByMemBinding((LinearLayout) rootView, llAnswerBlock, llAnswerOri,
          llAnswerTranslate, llQuestionOri, llQuestionTranslate, tvAnswerDate, tvAnswerOri,
          tvAnswerTranslate, tvAskDate, tvQuestionIndex, tvQuestionOri, tvQuestionTranslate,
          tvUserName);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.telnotor.sha:id/tvUserName", which is what the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
