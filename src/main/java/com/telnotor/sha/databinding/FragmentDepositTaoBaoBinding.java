/*
 * Binds the views of the fragment_deposit_tao_bao layout, whose root is a ConstraintLayout, into
 * one object of typed, non-null references. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up twenty-two child views in a fixed order: the step buttons, order
 * inputs and their text views, then viewLoading, then the identity inputs and their labels. It
 * wraps viewLoading in a CommonLoadingBinding and constructs the binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

/**
 * Every field is final and is set once, in the private constructor, so a binding always points at
 * the same views.
 */
public final class FragmentDepositTaoBaoBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommitTaoBaoOrderStep2;

  @NonNull
  public final Button btnCommitTaoBaoOrderStep4;

  @NonNull
  public final Button btnGoTaoBao;

  @NonNull
  public final Button btnGoTaoBaoStep3;

  @NonNull
  public final EditText etTaoBaoOrderStep2;

  @NonNull
  public final EditText etTaoBaoOrderStep4;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCommitTaoBaoOrderStep4;

  @NonNull
  public final TextView tvErrTaoBaoOrderStep2;

  @NonNull
  public final TextView tvErrTaoBaoOrderStep4;

  @NonNull
  public final TextView tvShowPicStep1;

  @NonNull
  public final TextView tvShowPicStep3;

  /**
   * Holds a nested binding created in bind from the view found under the viewLoading id.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * The identity fields from here on are required just like the ones above. A layout lacking any
   * of them fails bind, even if every step view is present.
   */
  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassportNum;

  @NonNull
  public final EditText etTWNum;

  @NonNull
  public final TextView tvErrIdNum;

  @NonNull
  public final TextView tvErrName;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvPassportNum;

  @NonNull
  public final TextView tvTWNum;

  /**
   * The parameter order differs from the lookup order only in where viewLoading sits, and it must
   * match the constructor call in bind. The arguments include four Buttons, six EditTexts and ten
   * TextViews, so a swap among them would compile but would bind the wrong view.
   */
  private FragmentDepositTaoBaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommitTaoBaoOrderStep2, @NonNull Button btnCommitTaoBaoOrderStep4,
      @NonNull Button btnGoTaoBao, @NonNull Button btnGoTaoBaoStep3,
      @NonNull EditText etTaoBaoOrderStep2, @NonNull EditText etTaoBaoOrderStep4,
      @NonNull ScrollView scrollView, @NonNull TextView tvCommitTaoBaoOrderStep4,
      @NonNull TextView tvErrTaoBaoOrderStep2, @NonNull TextView tvErrTaoBaoOrderStep4,
      @NonNull TextView tvShowPicStep1, @NonNull TextView tvShowPicStep3,
      @NonNull CommonLoadingBinding viewLoading, @NonNull EditText etIdNum, @NonNull EditText etName,
      @NonNull EditText etPassportNum, @NonNull EditText etTWNum, @NonNull TextView tvErrIdNum,
      @NonNull TextView tvErrName, @NonNull TextView tvIdNum, @NonNull TextView tvPassportNum,
      @NonNull TextView tvTWNum) {
    this.rootView = rootView;
    this.btnCommitTaoBaoOrderStep2 = btnCommitTaoBaoOrderStep2;
    this.btnCommitTaoBaoOrderStep4 = btnCommitTaoBaoOrderStep4;
    this.btnGoTaoBao = btnGoTaoBao;
    this.btnGoTaoBaoStep3 = btnGoTaoBaoStep3;
    this.etTaoBaoOrderStep2 = etTaoBaoOrderStep2;
    this.etTaoBaoOrderStep4 = etTaoBaoOrderStep4;
    this.scrollView = scrollView;
    this.tvCommitTaoBaoOrderStep4 = tvCommitTaoBaoOrderStep4;
    this.tvErrTaoBaoOrderStep2 = tvErrTaoBaoOrderStep2;
    this.tvErrTaoBaoOrderStep4 = tvErrTaoBaoOrderStep4;
    this.tvShowPicStep1 = tvShowPicStep1;
    this.tvShowPicStep3 = tvShowPicStep3;
    this.viewLoading = viewLoading;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.etPassportNum = etPassportNum;
    this.etTWNum = etTWNum;
    this.tvErrIdNum = tvErrIdNum;
    this.tvErrName = tvErrName;
    this.tvIdNum = tvIdNum;
    this.tvPassportNum = tvPassportNum;
    this.tvTWNum = tvTWNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositTaoBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params; attach is always false there, and
   * the root is added at most once, by addView below.
   */
  @NonNull
  public static FragmentDepositTaoBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_tao_bao, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id and then searches for it. A null result breaks out of the labelled block,
   * leaving id set to that view's id, and the code after the block turns it into the exception
   * message.
   */
  @NonNull
  public static FragmentDepositTaoBaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCommitTaoBaoOrderStep2;
      Button btnCommitTaoBaoOrderStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTaoBaoOrderStep2 == null) {
        break missingId;
      }

      id = R.id.btnCommitTaoBaoOrderStep4;
      Button btnCommitTaoBaoOrderStep4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTaoBaoOrderStep4 == null) {
        break missingId;
      }

      id = R.id.btnGoTaoBao;
      Button btnGoTaoBao = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTaoBao == null) {
        break missingId;
      }

      id = R.id.btnGoTaoBaoStep3;
      Button btnGoTaoBaoStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTaoBaoStep3 == null) {
        break missingId;
      }

      id = R.id.etTaoBaoOrderStep2;
      EditText etTaoBaoOrderStep2 = ViewBindings.findChildViewById(rootView, id);
      if (etTaoBaoOrderStep2 == null) {
        break missingId;
      }

      id = R.id.etTaoBaoOrderStep4;
      EditText etTaoBaoOrderStep4 = ViewBindings.findChildViewById(rootView, id);
      if (etTaoBaoOrderStep4 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCommitTaoBaoOrderStep4;
      TextView tvCommitTaoBaoOrderStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitTaoBaoOrderStep4 == null) {
        break missingId;
      }

      id = R.id.tvErrTaoBaoOrderStep2;
      TextView tvErrTaoBaoOrderStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrTaoBaoOrderStep2 == null) {
        break missingId;
      }

      id = R.id.tvErrTaoBaoOrderStep4;
      TextView tvErrTaoBaoOrderStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrTaoBaoOrderStep4 == null) {
        break missingId;
      }

      id = R.id.tvShowPicStep1;
      TextView tvShowPicStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPicStep1 == null) {
        break missingId;
      }

      id = R.id.tvShowPicStep3;
      TextView tvShowPicStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPicStep3 == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Wrapped as soon as it is found. An exception from CommonLoadingBinding.bind therefore
      // stops binding before any identity input is looked up.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      // the identity inputs of the older form (FragmentDepositTaoBao)
      id = R.id.etIdNum;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassportNum;
      EditText etPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (etPassportNum == null) {
        break missingId;
      }

      id = R.id.etTWNum;
      EditText etTWNum = ViewBindings.findChildViewById(rootView, id);
      if (etTWNum == null) {
        break missingId;
      }

      id = R.id.tvErrIdNum;
      TextView tvErrIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrIdNum == null) {
        break missingId;
      }

      id = R.id.tvErrName;
      TextView tvErrName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrName == null) {
        break missingId;
      }

      id = R.id.tvIdNum;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tvPassportNum;
      TextView tvPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportNum == null) {
        break missingId;
      }

      id = R.id.tvTWNum;
      TextView tvTWNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTWNum == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires a ConstraintLayout
      // root, or it throws ClassCastException here.
      return new FragmentDepositTaoBaoBinding((ConstraintLayout) rootView, btnCommitTaoBaoOrderStep2,
          btnCommitTaoBaoOrderStep4, btnGoTaoBao, btnGoTaoBaoStep3, etTaoBaoOrderStep2,
          etTaoBaoOrderStep4, scrollView, tvCommitTaoBaoOrderStep4, tvErrTaoBaoOrderStep2,
          tvErrTaoBaoOrderStep4, tvShowPicStep1, tvShowPicStep3, binding_viewLoading, etIdNum, etName,
          etPassportNum, etTWNum, tvErrIdNum, tvErrName, tvIdNum, tvPassportNum, tvTWNum);
    }
    // Only the first missing id, in the order above, is named. For example: "Missing required view
    // with ID: com.telnotor.sha:id/btnGoTaoBao".
    String missingId = rootView.getResources().getResourceName(id);
    // The message comes from getResourceName. That call itself throws Resources.NotFoundException
    // if id has no resource name in this view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
