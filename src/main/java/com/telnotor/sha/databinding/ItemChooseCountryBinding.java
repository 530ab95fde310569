/*
 * Binds item_choose_country, a LinearLayout root holding one country-name TextView. Both inflate
 * overloads end in bind, where the root doubles as llRoot and tvCountryName is the only lookup
 * that can fail.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnotor.sha.R;

public final class ItemChooseCountryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvCountryName;

    /**
     * Private and called only from bind, which passes the root view as both rootView and llRoot.
     */
    private ItemChooseCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseCountryBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseCountryBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only provides layout params; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_choose_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseCountryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;
            id = R.id.tvCountryName;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            return new ItemChooseCountryBinding((LinearLayout) rootView, llRoot, tvCountryName);
        }
        // The only break is on tvCountryName, so the message, when thrown, always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
