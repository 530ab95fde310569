/*
 * Binds the views of the item_bidding_order layout to typed public fields, so list item code can
 * set the picture, the text fields and the button without repeated lookups. Both inflate overloads
 * end in bind, which also accepts a view that is already inflated. bind resolves each child id in
 * a fixed order and passes the results to the private constructor. The root must be a LinearLayout
 * and every listed id must be present below it, or bind throws.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telnotor.sha.R;

/**
 * 竞拍订单页面item布局
 */
public final class ItemBiddingOrderBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which is what the ViewBinding contract
     * exposes.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBiddingFunction;

    /**
     * item根布局
     */
    @NonNull
    public final LinearLayout llItemRoot;

    /**
     * 商品图片
     */
    @NonNull
    public final SimpleDraweeView sdvItemPic;

    /**
     * Bid或者Buy
     */
    @NonNull
    public final TextView tvBidOrBuy;

    /**
     * 商品当前价格
     */
    @NonNull
    public final TextView tvCurrentPrice;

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
     * 订单状态描述文本框
     */
    @NonNull
    public final TextView tvStatus;

    /**
     * 拍卖时间
     */
    @NonNull
    public final TextView tvTime;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already checked for null.
     */
    private ItemBiddingOrderBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnBiddingFunction, @NonNull LinearLayout llItemRoot,
            @NonNull SimpleDraweeView sdvItemPic, @NonNull TextView tvBidOrBuy,
            @NonNull TextView tvCurrentPrice, @NonNull TextView tvItemName,
            @NonNull TextView tvMyBidding, @NonNull TextView tvPlatform,
            @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnBiddingFunction = btnBiddingFunction;
        this.llItemRoot = llItemRoot;
        this.sdvItemPic = sdvItemPic;
        this.tvBidOrBuy = tvBidOrBuy;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvItemName = tvItemName;
        this.tvMyBidding = tvMyBidding;
        this.tvPlatform = tvPlatform;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent: the inflated view gets no layout params from a parent and stays
     * detached.
     */
    @NonNull
    public static ItemBiddingOrderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBiddingOrderBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here; parent is passed only so the inflater can build layout
        // params for the root. Attaching is done by hand below, so when attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.item_bidding_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so when attaching was requested the returned binding
        // wraps a view that is already in the parent.
        return bind(root);
    }

    @NonNull
    public static ItemBiddingOrderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the exception message.
        int id;
        missingId: {
            id = R.id.btnBiddingFunction;
            Button btnBiddingFunction = ViewBindings.findChildViewById(rootView, id);
            if (btnBiddingFunction == null) {
                break missingId;
            }

            // findChildViewById searches below rootView, not rootView itself, so llItemRoot is a
            // descendant and not the same view that getRoot returns.
            id = R.id.llItemRoot;
            LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (llItemRoot == null) {
                break missingId;
            }

            id = R.id.sdvItemPic;
            SimpleDraweeView sdvItemPic = ViewBindings.findChildViewById(rootView, id);
            if (sdvItemPic == null) {
                break missingId;
            }

            id = R.id.tvBidOrBuy;
            TextView tvBidOrBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBidOrBuy == null) {
                break missingId;
            }

            id = R.id.tvCurrentPrice;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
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

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException instead of the missing-view error.
            return new ItemBiddingOrderBinding((LinearLayout) rootView, btnBiddingFunction,
                    llItemRoot, sdvItemPic, tvBidOrBuy, tvCurrentPrice, tvItemName, tvMyBidding,
                    tvPlatform, tvStatus, tvTime);
        }
        // Reached only through a break, while id still holds the lookup that failed. For example,
        // if tvStatus is absent, id is R.id.tvStatus and the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
