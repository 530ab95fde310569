/*
 * Binds the views of the item_bidding_record layout, a LinearLayout row with six text fields, to
 * typed fields for list item code. Both inflate overloads end in bind, which looks up each
 * TextView in order and builds the instance through the private constructor. llRoot is not looked
 * up: it is the root view itself, so llRoot and getRoot() return the same object.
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

/**
 * 竞拍记录页面item布局
 */
public final class ItemBiddingRecordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * item根布局
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * 竞拍时间文本框
     */
    @NonNull
    public final TextView tvBiddingDate;

    /**
     * 买还是拍
     */
    @NonNull
    public final TextView tvBiddingType;

    /**
     * 商品id
     */
    @NonNull
    public final TextView tvItemId;

    /**
     * 商品名称
     */
    @NonNull
    public final TextView tvItemName;

    /**
     * 我的竞拍价
     */
    @NonNull
    public final TextView tvMyBidding;

    /**
     * 平台信息
     */
    @NonNull
    public final TextView tvPlatform;

    /**
     * Called only from bind, which passes the same view as both rootView and llRoot.
     */
    private ItemBiddingRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull TextView tvBiddingDate, @NonNull TextView tvBiddingType,
            @NonNull TextView tvItemId, @NonNull TextView tvItemName,
            @NonNull TextView tvMyBidding, @NonNull TextView tvPlatform) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvBiddingDate = tvBiddingDate;
        this.tvBiddingType = tvBiddingType;
        this.tvItemId = tvItemId;
        this.tvItemName = tvItemName;
        this.tvMyBidding = tvMyBidding;
        this.tvPlatform = tvPlatform;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBiddingRecordBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Overload with no parent: no parent layout params are applied, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBiddingRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params here; attaching happens below, so a null parent
        // combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_bidding_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBiddingRecordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            // The root itself serves as llRoot, because findChildViewById searches only below the
            // root and could not return it. A root that is not a LinearLayout throws
            // ClassCastException here, before any lookup runs.
            LinearLayout llRoot = (LinearLayout) rootView;
            id = R.id.tvBiddingDate;
            TextView tvBiddingDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBiddingDate == null) {
                break missingId;
            }

            id = R.id.tvBiddingType;
            TextView tvBiddingType = ViewBindings.findChildViewById(rootView, id);
            if (tvBiddingType == null) {
                break missingId;
            }

            id = R.id.tvItemId;
            TextView tvItemId = ViewBindings.findChildViewById(rootView, id);
            if (tvItemId == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tvMyBidding;
            TextView tvMyBidding = ViewBindings.findChildViewById(rootView, id);
            if (tvMyBidding == null) {
                break missingId;
            }

            id = R.id.tvPlatform;
            TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; rootView is cast a second time, so the
            // first two arguments are one view.
            return new ItemBiddingRecordBinding((LinearLayout) rootView, llRoot, tvBiddingDate,
                    tvBiddingType, tvItemId, tvItemName, tvMyBidding, tvPlatform);
        }
        // Reached only by a break, with id naming the lookup that failed; if tvItemId is absent,
        // for example, the message carries the full resource name of R.id.tvItemId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
