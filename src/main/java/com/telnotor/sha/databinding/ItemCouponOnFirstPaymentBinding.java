/*
 * Binds item_coupon_on_first_payment: a ConstraintLayout root with a selection RadioButton, a
 * content container, a nested coupon view and a bottom divider. bind looks these up in order and
 * wraps the coupon view with ViewCouponBinding.bind. The instance is built only when all four are
 * found. The layout matches item_coupon's binding with the radio button and content container
 * added.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemCouponOnFirstPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton radioButtonSelect;

    @NonNull
    public final ConstraintLayout viewContent;

    /**
     * Nested binding created by ViewCouponBinding.bind for the child with id viewCoupon, not a
     * View itself.
     */
    @NonNull
    public final ViewCouponBinding viewCoupon;

    @NonNull
    public final View viewDividerOfBottom;

    /**
     * Private and called only from bind, so every argument has already passed its null check.
     */
    private ItemCouponOnFirstPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton radioButtonSelect, @NonNull ConstraintLayout viewContent,
            @NonNull ViewCouponBinding viewCoupon, @NonNull View viewDividerOfBottom) {
        this.rootView = rootView;
        this.radioButtonSelect = radioButtonSelect;
        this.viewContent = viewContent;
        this.viewCoupon = viewCoupon;
        this.viewDividerOfBottom = viewDividerOfBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponOnFirstPaymentBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent: no parent layout params are applied, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponOnFirstPaymentBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only provides layout params; attaching is done by hand below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_coupon_on_first_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponOnFirstPaymentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            id = R.id.radioButtonSelect;
            RadioButton radioButtonSelect = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonSelect == null) {
                break missingId;
            }

            id = R.id.viewContent;
            ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.viewCoupon;
            // Found as a plain View and typed through the nested binding on the next step.
            View viewCoupon = ViewBindings.findChildViewById(rootView, id);
            if (viewCoupon == null) {
                break missingId;
            }
            // Runs before the divider lookup, so the nested bind has already run even when the
            // divider is then missing.
            ViewCouponBinding binding_viewCoupon = ViewCouponBinding.bind(viewCoupon);

            id = R.id.viewDividerOfBottom;
            View viewDividerOfBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerOfBottom == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, or a
            // ClassCastException is thrown here.
            return new ItemCouponOnFirstPaymentBinding((ConstraintLayout) rootView, radioButtonSelect,
                    viewContent, binding_viewCoupon, viewDividerOfBottom);
        }
        // If radioButtonSelect is missing, id is R.id.radioButtonSelect and none of the later
        // views is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
