/*
 * Gives typed, non-null references to the views of the fragment_purchasing_agent layout, so
 * callers need no findViewById calls of their own. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and either
 * builds the binding or throws naming the first id it could not find. The constructor is private,
 * so bind is the only path to an instance, and every field is assigned once there and never
 * changes. getRoot returns the very view that bind was given.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot. Each instance
 * refers to the views under exactly one root, and calling bind twice on the same root yields two
 * instances pointing at the same views.
 */
public final class FragmentPurchasingAgentBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed ConstraintLayout because bind casts the
   * root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and never null after construction, since bind reaches the
   * constructor only once each lookup has returned a view; callers can use them without null
   * checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonManuallyJoinShopCart;

  @NonNull
  public final AppCompatImageView imageViewChat;

  @NonNull
  public final AppCompatImageView imageViewChatRed;

  @NonNull
  public final AppCompatImageView imageViewUnablePurchaseProduct;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textViewCompletedQuotationCount;

  @NonNull
  public final AppCompatTextView textViewCompletedQuotationTitle;

  @NonNull
  public final AppCompatTextView textViewContactSellerCount;

  @NonNull
  public final AppCompatTextView textViewContactSellerTitle;

  @NonNull
  public final AppCompatTextView textViewOverSeaPayCount;

  @NonNull
  public final AppCompatTextView textViewOverSeaPayTitle;

  @NonNull
  public final AppCompatTextView textViewOverSellerDeliveredCount;

  @NonNull
  public final AppCompatTextView textViewOverSellerDeliveredTitle;

  @NonNull
  public final AppCompatTextView textViewPurchasingAgentOrderTracking;

  @NonNull
  public final AppCompatTextView textViewPurchasingAgentState;

  @NonNull
  public final AppCompatTextView textViewShopCartCount;

  @NonNull
  public final AppCompatTextView textViewShopCartTitle;

  /**
   * Declared as plain TextView, unlike the other text fields, so only TextView methods are
   * available through it without a cast.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewUnablePurchaseProduct;

  @NonNull
  public final AppCompatTextView textViewWaitingForQuotationCount;

  @NonNull
  public final AppCompatTextView textViewWaitingForQuotationTitle;

  /**
   * This is the AppCompat Toolbar from the import, not android.widget.Toolbar, so it fits APIs
   * that take the AppCompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final ConstraintLayout viewPurchasingAgentOrderTracking;

  @NonNull
  public final ConstraintLayout viewPurchasingAgentState;

  @NonNull
  public final ConstraintLayout viewUnablePurchaseProduct;

  /**
   * Only bind calls this constructor, and it must receive arguments in field order. Many
   * parameters share the type AppCompatTextView, so swapping two of them would still compile while
   * wiring each field to the wrong view.
   */
  private FragmentPurchasingAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonManuallyJoinShopCart,
      @NonNull AppCompatImageView imageViewChat, @NonNull AppCompatImageView imageViewChatRed,
      @NonNull AppCompatImageView imageViewUnablePurchaseProduct,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewCompletedQuotationCount,
      @NonNull AppCompatTextView textViewCompletedQuotationTitle,
      @NonNull AppCompatTextView textViewContactSellerCount,
      @NonNull AppCompatTextView textViewContactSellerTitle,
      @NonNull AppCompatTextView textViewOverSeaPayCount,
      @NonNull AppCompatTextView textViewOverSeaPayTitle,
      @NonNull AppCompatTextView textViewOverSellerDeliveredCount,
      @NonNull AppCompatTextView textViewOverSellerDeliveredTitle,
      @NonNull AppCompatTextView textViewPurchasingAgentOrderTracking,
      @NonNull AppCompatTextView textViewPurchasingAgentState,
      @NonNull AppCompatTextView textViewShopCartCount,
      @NonNull AppCompatTextView textViewShopCartTitle, @NonNull TextView textViewTitle,
      @NonNull AppCompatTextView textViewUnablePurchaseProduct,
      @NonNull AppCompatTextView textViewWaitingForQuotationCount,
      @NonNull AppCompatTextView textViewWaitingForQuotationTitle, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewChat,
      @NonNull ConstraintLayout viewPurchasingAgentOrderTracking,
      @NonNull ConstraintLayout viewPurchasingAgentState,
      @NonNull ConstraintLayout viewUnablePurchaseProduct) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonManuallyJoinShopCart = buttonManuallyJoinShopCart;
    this.imageViewChat = imageViewChat;
    this.imageViewChatRed = imageViewChatRed;
    this.imageViewUnablePurchaseProduct = imageViewUnablePurchaseProduct;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCompletedQuotationCount = textViewCompletedQuotationCount;
    this.textViewCompletedQuotationTitle = textViewCompletedQuotationTitle;
    this.textViewContactSellerCount = textViewContactSellerCount;
    this.textViewContactSellerTitle = textViewContactSellerTitle;
    this.textViewOverSeaPayCount = textViewOverSeaPayCount;
    this.textViewOverSeaPayTitle = textViewOverSeaPayTitle;
    this.textViewOverSellerDeliveredCount = textViewOverSellerDeliveredCount;
    this.textViewOverSellerDeliveredTitle = textViewOverSellerDeliveredTitle;
    this.textViewPurchasingAgentOrderTracking = textViewPurchasingAgentOrderTracking;
    this.textViewPurchasingAgentState = textViewPurchasingAgentState;
    this.textViewShopCartCount = textViewShopCartCount;
    this.textViewShopCartTitle = textViewShopCartTitle;
    this.textViewTitle = textViewTitle;
    this.textViewUnablePurchaseProduct = textViewUnablePurchaseProduct;
    this.textViewWaitingForQuotationCount = textViewWaitingForQuotationCount;
    this.textViewWaitingForQuotationTitle = textViewWaitingForQuotationTitle;
    this.toolbar = toolbar;
    this.viewChat = viewChat;
    this.viewPurchasingAgentOrderTracking = viewPurchasingAgentOrderTracking;
    this.viewPurchasingAgentState = viewPurchasingAgentState;
    this.viewUnablePurchaseProduct = viewUnablePurchaseProduct;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it are changes to the live
   * view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout_ attributes are not
   * turned into layout params and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call throws
   * NullPointerException. A non-null parent with false still supplies layout params but leaves the
   * root detached.
   */
  @NonNull
  public static FragmentPurchasingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater returning the layout root; with true it would return
    // parent, and bind would then search parent and cast it instead.
    View root = inflater.inflate(R.layout.fragment_purchasing_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree with these ids, not only one from inflate.
   * ViewBindings.findChildViewById searches the root's descendants rather than the root itself,
   * and returns null when the root is not a ViewGroup, which is then reported as the first id
   * missing.
   */
  @NonNull
  public static FragmentPurchasingAgentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the exception.
    int id;
    // A successful pass returns from inside this labelled block, so the code after it runs only
    // after a break, with id still holding the lookup that failed.
    missingId: {
      // The lookup order decides which id gets reported: if toolbar and viewChat are both absent,
      // toolbar is checked first, so the exception names toolbar and viewChat is never looked up.
      id = R.id.appBarLayout;
      // The result type is taken from the variable, so a view with this id but of an unrelated
      // class throws ClassCastException at this assignment rather than breaking out as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonManuallyJoinShopCart;
      AppCompatButton buttonManuallyJoinShopCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonManuallyJoinShopCart == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      AppCompatImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewChatRed;
      AppCompatImageView imageViewChatRed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChatRed == null) {
        break missingId;
      }

      id = R.id.imageViewUnablePurchaseProduct;
      AppCompatImageView imageViewUnablePurchaseProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUnablePurchaseProduct == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewCompletedQuotationCount;
      AppCompatTextView textViewCompletedQuotationCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedQuotationCount == null) {
        break missingId;
      }

      id = R.id.textViewCompletedQuotationTitle;
      AppCompatTextView textViewCompletedQuotationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedQuotationTitle == null) {
        break missingId;
      }

      id = R.id.textViewContactSellerCount;
      AppCompatTextView textViewContactSellerCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactSellerCount == null) {
        break missingId;
      }

      id = R.id.textViewContactSellerTitle;
      AppCompatTextView textViewContactSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactSellerTitle == null) {
        break missingId;
      }

      id = R.id.textViewOverSeaPayCount;
      AppCompatTextView textViewOverSeaPayCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverSeaPayCount == null) {
        break missingId;
      }

      id = R.id.textViewOverSeaPayTitle;
      AppCompatTextView textViewOverSeaPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverSeaPayTitle == null) {
        break missingId;
      }

      id = R.id.textViewOverSellerDeliveredCount;
      AppCompatTextView textViewOverSellerDeliveredCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverSellerDeliveredCount == null) {
        break missingId;
      }

      id = R.id.textViewOverSellerDeliveredTitle;
      AppCompatTextView textViewOverSellerDeliveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverSellerDeliveredTitle == null) {
        break missingId;
      }

      id = R.id.textViewPurchasingAgentOrderTracking;
      AppCompatTextView textViewPurchasingAgentOrderTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasingAgentOrderTracking == null) {
        break missingId;
      }

      id = R.id.textViewPurchasingAgentState;
      AppCompatTextView textViewPurchasingAgentState = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasingAgentState == null) {
        break missingId;
      }

      id = R.id.textViewShopCartCount;
      AppCompatTextView textViewShopCartCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopCartCount == null) {
        break missingId;
      }

      id = R.id.textViewShopCartTitle;
      AppCompatTextView textViewShopCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopCartTitle == null) {
        break missingId;
      }

      // Looked up as TextView, so any TextView subclass under this id satisfies it, while the
      // AppCompatTextView lookups need that class or one of its subclasses.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnablePurchaseProduct;
      AppCompatTextView textViewUnablePurchaseProduct = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnablePurchaseProduct == null) {
        break missingId;
      }

      id = R.id.textViewWaitingForQuotationCount;
      AppCompatTextView textViewWaitingForQuotationCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitingForQuotationCount == null) {
        break missingId;
      }

      id = R.id.textViewWaitingForQuotationTitle;
      AppCompatTextView textViewWaitingForQuotationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitingForQuotationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewPurchasingAgentOrderTracking;
      ConstraintLayout viewPurchasingAgentOrderTracking = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchasingAgentOrderTracking == null) {
        break missingId;
      }

      id = R.id.viewPurchasingAgentState;
      ConstraintLayout viewPurchasingAgentState = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchasingAgentState == null) {
        break missingId;
      }

      id = R.id.viewUnablePurchaseProduct;
      ConstraintLayout viewUnablePurchaseProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewUnablePurchaseProduct == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout but has all the ids throws ClassCastException instead of the missing-view
      // exception.
      return new FragmentPurchasingAgentBinding((ConstraintLayout) rootView, appBarLayout,
          buttonManuallyJoinShopCart, imageViewChat, imageViewChatRed, imageViewUnablePurchaseProduct,
          swipeRefreshLayout, textViewCompletedQuotationCount, textViewCompletedQuotationTitle,
          textViewContactSellerCount, textViewContactSellerTitle, textViewOverSeaPayCount,
          textViewOverSeaPayTitle, textViewOverSellerDeliveredCount,
          textViewOverSellerDeliveredTitle, textViewPurchasingAgentOrderTracking,
          textViewPurchasingAgentState, textViewShopCartCount, textViewShopCartTitle, textViewTitle,
          textViewUnablePurchaseProduct, textViewWaitingForQuotationCount,
          textViewWaitingForQuotationTitle, toolbar, viewChat, viewPurchasingAgentOrderTracking,
          viewPurchasingAgentState, viewUnablePurchaseProduct);
    }
    // getResourceName yields the full package:type/entry name, so a missing toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null contract of bind and means a caller
    // never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
