/*
 * Binds R.layout.view_input_quantity, a quantity control whose value sits in an editable
 * AppCompatEditText between add and subtract text views. inflate builds the layout and passes its
 * root to bind. bind resolves the three children in a fixed order and only then calls the private
 * constructor, so every field of a returned binding is non-null. Because bind casts the root to
 * ConstraintLayout, it must be given that layout's top view and not one of its children.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ViewInputQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Being an edit field, the user can type a quantity here directly, so its text may need parsing
   * and validating by whoever reads it.
   */
  @NonNull
  public final AppCompatEditText editTextQuantity;

  @NonNull
  public final AppCompatTextView textViewAddQuantity;

  @NonNull
  public final AppCompatTextView textViewSubQuantity;

  private ViewInputQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextQuantity, @NonNull AppCompatTextView textViewAddQuantity,
      @NonNull AppCompatTextView textViewSubQuantity) {
    this.rootView = rootView;
    this.editTextQuantity = editTextQuantity;
    this.textViewAddQuantity = textViewAddQuantity;
    this.textViewSubQuantity = textViewSubQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received; adding it to a hierarchy shows the bound quantity controls.
    return rootView;
  }

  @NonNull
  public static ViewInputQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false so that inflation returns the layout's own root. A given
    // parent only supplies layout parameters, and the attach happens through addView afterwards.
    View root = inflater.inflate(R.layout.view_input_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id survives the labeled block, so after a break it still holds the first id whose lookup
    // returned null. For example, if editTextQuantity is missing, the very first check breaks out
    // with id equal to R.id.editTextQuantity.
    missingId: {
      id = R.id.editTextQuantity;
      AppCompatEditText editTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuantity == null) {
        break missingId;
      }

      id = R.id.textViewAddQuantity;
      AppCompatTextView textViewAddQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddQuantity == null) {
        break missingId;
      }

      id = R.id.textViewSubQuantity;
      AppCompatTextView textViewSubQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ViewInputQuantityBinding((ConstraintLayout) rootView, editTextQuantity,
          textViewAddQuantity, textViewSubQuantity);
    }
    // The exception text uses the full resource name of the failed id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
