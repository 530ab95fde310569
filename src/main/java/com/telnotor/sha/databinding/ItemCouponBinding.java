/*
 * Binds item_coupon, a ConstraintLayout root containing a nested coupon view and a bottom divider.
 * bind finds the coupon view and wraps it with ViewCouponBinding.bind, so the coupon's inner views
 * are reached through viewCoupon rather than from this class.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemCouponBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding object rather than a View; it is built by ViewCouponBinding.bind from the
     * child with id viewCoupon.
     */
    @NonNull
    public final ViewCouponBinding viewCoupon;

    @NonNull
    public final View viewDividerOfBottom;

    private ItemCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewCouponBinding viewCoupon, @NonNull View viewDividerOfBottom) {
        this.rootView = rootView;
        this.viewCoupon = viewCoupon;
        this.viewDividerOfBottom = viewDividerOfBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent: no parent layout params are applied, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies only layout params; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            id = R.id.viewCoupon;
            // Looked up as a plain View because its typed fields come from the nested binding
            // below.
            View viewCoupon = ViewBindings.findChildViewById(rootView, id);
            if (viewCoupon == null) {
                break missingId;
            }
            // The nested bind runs before the divider lookup, so it has already run on the coupon
            // view even if the divider then turns out to be missing.
            ViewCouponBinding binding_viewCoupon = ViewCouponBinding.bind(viewCoupon);

            id = R.id.viewDividerOfBottom;
            View viewDividerOfBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerOfBottom == null) {
                break missingId;
            }

            return new ItemCouponBinding((ConstraintLayout) rootView, binding_viewCoupon, viewDividerOfBottom);
        }
        // id is R.id.viewCoupon or R.id.viewDividerOfBottom, whichever lookup broke out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
