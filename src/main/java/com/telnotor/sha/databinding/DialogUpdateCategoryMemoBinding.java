/*
 * Binds the dialog_update_category_memo layout: a LinearLayout root holding one required EditText,
 * etMemo. inflate builds the tree and delegates to bind, which returns an instance only when
 * etMemo is found and otherwise throws NullPointerException naming the missing id.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class DialogUpdateCategoryMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMemo;

  private DialogUpdateCategoryMemoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMemo) {
    this.rootView = rootView;
    this.etMemo = etMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateCategoryMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateCategoryMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, happens through
    // parent.addView, so a null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.dialog_update_category_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateCategoryMemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.etMemo;
      EditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new DialogUpdateCategoryMemoBinding((LinearLayout) rootView, etMemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
