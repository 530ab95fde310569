/*
 * Binds the shop cart activity layout to typed, final fields so that callers reach its views
 * without doing their own lookups. A caller gets an instance either from inflate, which builds
 * R.layout.activity_shop_cart and passes the result to bind, or by calling bind directly on a view
 * tree that is already inflated. bind looks up each required id under the given root one after
 * another. It wraps the three included layouts (error, loading, no data) in their own binding
 * classes and passes everything to the private constructor. If any id is absent, no object is
 * created, and a NullPointerException naming that id is thrown instead.
 */
package com.telnotor.sha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnotor.sha.R;

/**
 * The constructor is private, so an instance can only come from inflate or bind, and its fields
 * are fixed once that call returns.
 */
public final class ActivityShopCartBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot. bind casts it to ConstraintLayout, so
   * the layout's top element must be that class or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSendInquiry;

  @NonNull
  public final CheckBox checkBoxAll;

  /**
   * The three ByAdded check boxes, the three matching RecyclerViews and the three matching
   * LinearLayouts form parallel groups. bind requires all nine, so removing one group from the
   * layout means removing its three fields and lookups together.
   */
  @NonNull
  public final CheckBox checkBoxClearItemsMenuByAddedOverOneYear;

  @NonNull
  public final CheckBox checkBoxClearItemsMenuByAddedSixToTwelveMonths;

  @NonNull
  public final CheckBox checkBoxClearItemsMenuByAddedWithinSixMonths;

  @NonNull
  public final AppCompatImageView imageViewClearItems;

  @NonNull
  public final AppCompatImageView imageViewClearItemsMenuClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewClearItemsMenuByAddedOverOneYear;

  @NonNull
  public final RecyclerView recyclerViewClearItemsMenuByAddedSixToTwelveMonths;

  @NonNull
  public final RecyclerView recyclerViewClearItemsMenuByAddedWithinSixMonths;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textViewClearItems;

  @NonNull
  public final AppCompatTextView textViewClearItemsMenuTitle;

  @NonNull
  public final AppCompatTextView textViewClearItemsSelectTotal;

  @NonNull
  public final AppCompatTextView textViewEdit;

  /**
   * This field is a plain TextView, while most of the text fields are AppCompatTextView. Each
   * field's type must be the class inflated at that id or a supertype of it, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewTotalPrice;

  @NonNull
  public final AppCompatTextView textViewTotalPriceLocal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewClearItems;

  @NonNull
  public final ConstraintLayout viewClearItemsMenu;

  @NonNull
  public final LinearLayout viewClearItemsMenuByAddedOverOneYear;

  @NonNull
  public final LinearLayout viewClearItemsMenuByAddedSixToTwelveMonths;

  @NonNull
  public final LinearLayout viewClearItemsMenuByAddedWithinSixMonths;

  /**
   * This field and viewDivider are typed as View, so any view class placed at these ids binds
   * without a cast failure.
   */
  @NonNull
  public final View viewClearItemsMenuMask;

  @NonNull
  public final ConstraintLayout viewClearItemsMenuTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewEditOrder;

  /**
   * This holds a binding object rather than a raw view. bind builds it by calling
   * CommonErrorPageBinding.bind on the view found at R.id.viewError, so the included page's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final CommonErrorPageBinding viewError;

  /**
   * This is the binding for the included loading layout, built the same way as viewError.
   */
  @NonNull
  public final CommonLoadingBinding viewLoading;

  /**
   * This is the binding for the included no-data layout, built the same way as viewError.
   */
  @NonNull
  public final CommonNoItemDataBinding viewNoData;

  @NonNull
  public final ConstraintLayout viewPrice;

  @NonNull
  public final ConstraintLayout viewSelectItem;

  @NonNull
  public final ConstraintLayout viewSendOrder;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the object.
   */
  private ActivityShopCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDelete,
      @NonNull Button buttonSendInquiry, @NonNull CheckBox checkBoxAll,
      @NonNull CheckBox checkBoxClearItemsMenuByAddedOverOneYear,
      @NonNull CheckBox checkBoxClearItemsMenuByAddedSixToTwelveMonths,
      @NonNull CheckBox checkBoxClearItemsMenuByAddedWithinSixMonths,
      @NonNull AppCompatImageView imageViewClearItems,
      @NonNull AppCompatImageView imageViewClearItemsMenuClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewClearItemsMenuByAddedOverOneYear,
      @NonNull RecyclerView recyclerViewClearItemsMenuByAddedSixToTwelveMonths,
      @NonNull RecyclerView recyclerViewClearItemsMenuByAddedWithinSixMonths,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView textViewClearItems,
      @NonNull AppCompatTextView textViewClearItemsMenuTitle,
      @NonNull AppCompatTextView textViewClearItemsSelectTotal,
      @NonNull AppCompatTextView textViewEdit, @NonNull TextView textViewTitle,
      @NonNull AppCompatTextView textViewTotalPrice,
      @NonNull AppCompatTextView textViewTotalPriceLocal, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewBottom, @NonNull ConstraintLayout viewClearItems,
      @NonNull ConstraintLayout viewClearItemsMenu,
      @NonNull LinearLayout viewClearItemsMenuByAddedOverOneYear,
      @NonNull LinearLayout viewClearItemsMenuByAddedSixToTwelveMonths,
      @NonNull LinearLayout viewClearItemsMenuByAddedWithinSixMonths,
      @NonNull View viewClearItemsMenuMask, @NonNull ConstraintLayout viewClearItemsMenuTitle,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewEditOrder,
      @NonNull CommonErrorPageBinding viewError, @NonNull CommonLoadingBinding viewLoading,
      @NonNull CommonNoItemDataBinding viewNoData, @NonNull ConstraintLayout viewPrice,
      @NonNull ConstraintLayout viewSelectItem, @NonNull ConstraintLayout viewSendOrder) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDelete = buttonDelete;
    this.buttonSendInquiry = buttonSendInquiry;
    this.checkBoxAll = checkBoxAll;
    this.checkBoxClearItemsMenuByAddedOverOneYear = checkBoxClearItemsMenuByAddedOverOneYear;
    this.checkBoxClearItemsMenuByAddedSixToTwelveMonths = checkBoxClearItemsMenuByAddedSixToTwelveMonths;
    this.checkBoxClearItemsMenuByAddedWithinSixMonths = checkBoxClearItemsMenuByAddedWithinSixMonths;
    this.imageViewClearItems = imageViewClearItems;
    this.imageViewClearItemsMenuClose = imageViewClearItemsMenuClose;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.recyclerViewClearItemsMenuByAddedOverOneYear = recyclerViewClearItemsMenuByAddedOverOneYear;
    this.recyclerViewClearItemsMenuByAddedSixToTwelveMonths = recyclerViewClearItemsMenuByAddedSixToTwelveMonths;
    this.recyclerViewClearItemsMenuByAddedWithinSixMonths = recyclerViewClearItemsMenuByAddedWithinSixMonths;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewClearItems = textViewClearItems;
    this.textViewClearItemsMenuTitle = textViewClearItemsMenuTitle;
    this.textViewClearItemsSelectTotal = textViewClearItemsSelectTotal;
    this.textViewEdit = textViewEdit;
    this.textViewTitle = textViewTitle;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTotalPriceLocal = textViewTotalPriceLocal;
    this.toolbar = toolbar;
    this.viewBottom = viewBottom;
    this.viewClearItems = viewClearItems;
    this.viewClearItemsMenu = viewClearItemsMenu;
    this.viewClearItemsMenuByAddedOverOneYear = viewClearItemsMenuByAddedOverOneYear;
    this.viewClearItemsMenuByAddedSixToTwelveMonths = viewClearItemsMenuByAddedSixToTwelveMonths;
    this.viewClearItemsMenuByAddedWithinSixMonths = viewClearItemsMenuByAddedWithinSixMonths;
    this.viewClearItemsMenuMask = viewClearItemsMenuMask;
    this.viewClearItemsMenuTitle = viewClearItemsMenuTitle;
    this.viewDivider = viewDivider;
    this.viewEditOrder = viewEditOrder;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewNoData = viewNoData;
    this.viewPrice = viewPrice;
    this.viewSelectItem = viewSelectItem;
    this.viewSendOrder = viewSendOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent. It
   * is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to create the root's layout params. attachToParent true
   * requires a non-null parent, because the root is then added with parent.addView.
   */
  @NonNull
  public static ActivityShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_shop_cart, parent, false);
    if (attachToParent) {
      // The root is attached by hand, after inflation, so that the view returned above is still
      // the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views under rootView in the order written. The first id not found ends
   * the search, so the error names only that one even if later ids are missing too.
   */
  @NonNull
  public static ActivityShopCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // This is a labeled block: each failed lookup breaks out of it, and id still holds the id just
    // tried, which the code after the block reports.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their subtrees for the id. The
      // result type is taken from the local variable, so a view of an unrelated class under that
      // id fails here with ClassCastException rather than yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonSendInquiry;
      Button buttonSendInquiry = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendInquiry == null) {
        break missingId;
      }

      id = R.id.checkBoxAll;
      CheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.checkBoxClearItemsMenuByAddedOverOneYear;
      CheckBox checkBoxClearItemsMenuByAddedOverOneYear = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxClearItemsMenuByAddedOverOneYear == null) {
        break missingId;
      }

      id = R.id.checkBoxClearItemsMenuByAddedSixToTwelveMonths;
      CheckBox checkBoxClearItemsMenuByAddedSixToTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxClearItemsMenuByAddedSixToTwelveMonths == null) {
        break missingId;
      }

      id = R.id.checkBoxClearItemsMenuByAddedWithinSixMonths;
      CheckBox checkBoxClearItemsMenuByAddedWithinSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxClearItemsMenuByAddedWithinSixMonths == null) {
        break missingId;
      }

      id = R.id.imageViewClearItems;
      AppCompatImageView imageViewClearItems = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearItems == null) {
        break missingId;
      }

      id = R.id.imageViewClearItemsMenuClose;
      AppCompatImageView imageViewClearItemsMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearItemsMenuClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three menu RecyclerViews are required like every other view, even though their names
      // suggest they belong to a separate menu; a layout variant without that menu cannot be bound
      // by this class.
      id = R.id.recyclerViewClearItemsMenuByAddedOverOneYear;
      RecyclerView recyclerViewClearItemsMenuByAddedOverOneYear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClearItemsMenuByAddedOverOneYear == null) {
        break missingId;
      }

      id = R.id.recyclerViewClearItemsMenuByAddedSixToTwelveMonths;
      RecyclerView recyclerViewClearItemsMenuByAddedSixToTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClearItemsMenuByAddedSixToTwelveMonths == null) {
        break missingId;
      }

      id = R.id.recyclerViewClearItemsMenuByAddedWithinSixMonths;
      RecyclerView recyclerViewClearItemsMenuByAddedWithinSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClearItemsMenuByAddedWithinSixMonths == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewClearItems;
      AppCompatTextView textViewClearItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearItems == null) {
        break missingId;
      }

      id = R.id.textViewClearItemsMenuTitle;
      AppCompatTextView textViewClearItemsMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearItemsMenuTitle == null) {
        break missingId;
      }

      id = R.id.textViewClearItemsSelectTotal;
      AppCompatTextView textViewClearItemsSelectTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearItemsSelectTotal == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      AppCompatTextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      AppCompatTextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceLocal;
      AppCompatTextView textViewTotalPriceLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceLocal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewClearItems;
      ConstraintLayout viewClearItems = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItems == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenu;
      ConstraintLayout viewClearItemsMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenu == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenuByAddedOverOneYear;
      LinearLayout viewClearItemsMenuByAddedOverOneYear = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenuByAddedOverOneYear == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenuByAddedSixToTwelveMonths;
      LinearLayout viewClearItemsMenuByAddedSixToTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenuByAddedSixToTwelveMonths == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenuByAddedWithinSixMonths;
      LinearLayout viewClearItemsMenuByAddedWithinSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenuByAddedWithinSixMonths == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenuMask;
      View viewClearItemsMenuMask = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenuMask == null) {
        break missingId;
      }

      id = R.id.viewClearItemsMenuTitle;
      ConstraintLayout viewClearItemsMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewClearItemsMenuTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewEditOrder;
      ConstraintLayout viewEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewEditOrder == null) {
        break missingId;
      }

      // The view is looked up as a plain View, because only the nested binding created on the next
      // lines needs to know the included layout's children.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The included root is passed to the nested class's own bind. If that call throws, the
      // exception leaves this method directly, and the missing-id message built below is skipped.
      CommonErrorPageBinding binding_viewError = CommonErrorPageBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading layout is wrapped the same way, and an exception from this call also
      // propagates unchanged.
      CommonLoadingBinding binding_viewLoading = CommonLoadingBinding.bind(viewLoading);

      id = R.id.viewNoData;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The no-data layout is wrapped the same way, after which only three plain lookups remain.
      CommonNoItemDataBinding binding_viewNoData = CommonNoItemDataBinding.bind(viewNoData);

      id = R.id.viewPrice;
      ConstraintLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewSelectItem;
      ConstraintLayout viewSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectItem == null) {
        break missingId;
      }

      id = R.id.viewSendOrder;
      ConstraintLayout viewSendOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewSendOrder == null) {
        break missingId;
      }

      // This point is reached only when every lookup has succeeded. The cast assumes the layout
      // root is a ConstraintLayout, which matches the type of rootView and of getRoot.
      return new ActivityShopCartBinding((ConstraintLayout) rootView, appBarLayout, buttonDelete,
          buttonSendInquiry, checkBoxAll, checkBoxClearItemsMenuByAddedOverOneYear,
          checkBoxClearItemsMenuByAddedSixToTwelveMonths, checkBoxClearItemsMenuByAddedWithinSixMonths,
          imageViewClearItems, imageViewClearItemsMenuClose, nestedScrollView, recyclerView,
          recyclerViewClearItemsMenuByAddedOverOneYear,
          recyclerViewClearItemsMenuByAddedSixToTwelveMonths,
          recyclerViewClearItemsMenuByAddedWithinSixMonths, swipeRefreshLayout, textViewClearItems,
          textViewClearItemsMenuTitle, textViewClearItemsSelectTotal, textViewEdit, textViewTitle,
          textViewTotalPrice, textViewTotalPriceLocal, toolbar, viewBottom, viewClearItems,
          viewClearItemsMenu, viewClearItemsMenuByAddedOverOneYear,
          viewClearItemsMenuByAddedSixToTwelveMonths, viewClearItemsMenuByAddedWithinSixMonths,
          viewClearItemsMenuMask, viewClearItemsMenuTitle, viewDivider, viewEditOrder,
          binding_viewError, binding_viewLoading, binding_viewNoData, viewPrice, viewSelectItem,
          viewSendOrder);
    }
    // This is reached only through a break above. getResourceName turns the numeric id into its
    // full resource name for the message, for example com.telnotor.sha:id/viewPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, carrying the resource name, so a layout missing
    // a required view fails when binding rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
