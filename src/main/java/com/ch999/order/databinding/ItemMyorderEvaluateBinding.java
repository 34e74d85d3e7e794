/*
 * Holds typed references to every view of the item_myorder_evaluate layout, so callers reach them
 * without repeated id lookups. A binding is made in one of two ways. inflate creates the layout
 * and hands the new root to bind, while bind alone works on a root that already exists. bind looks
 * up all twenty child ids in a fixed order and either returns a fully populated instance or
 * throws, so no caller ever gets a half-filled binding. Every field is final and is set once in
 * the private constructor.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.commonUI.MyListView;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;

/**
 * Instances are made only through bind, which checks each view reference for null before the
 * private constructor runs, so all public fields can be read without null checks.
 */
public final class ItemMyorderEvaluateBinding implements ViewBinding {
   /**
    * bind casts the passed view to this type, so the layout's outer element must be a
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView tvOrderId;
   /**
    * This container and tvCountDown are each looked up directly from the root, so a child view is
    * held alongside the container that wraps it.
    */
   @NonNull
   public final LinearLayout llCountDown;
   @NonNull
   public final TextView tvOrderStatus;
   @NonNull
   public final ImageView ivOrderStatus;
   @NonNull
   public final TextView tvTimeoutTip;
   @NonNull
   public final TextView tvCountDown;
   @NonNull
   public final LinearLayout llProductPay;
   @NonNull
   public final TextView tvRepairProductCount;
   @NonNull
   public final TextView tvProductCount;
   @NonNull
   public final TextView tvPay;
   /**
    * findChildViewById returns a generic type, so a view of another class under this id would fail
    * with a ClassCastException at the assignment in bind, not at the lookup.
    */
   @NonNull
   public final MyListView mlvEvaluate;
   @NonNull
   public final TextImageView ivUnfold;
   @NonNull
   public final LinearLayout llUnfold;
   @NonNull
   public final TextView tvShopName;
   @NonNull
   public final ImageView ivShopArrow;
   @NonNull
   public final LinearLayout llShop;
   @NonNull
   public final LinearLayout llHandleButton;
   @NonNull
   public final LinearLayout layoutLookMore;
   @NonNull
   public final TextView tvSubDate;
   @NonNull
   public final RecyclerView rvServiceStaff;

   /**
    * Only stores references; all checking has already happened in bind before this is reached.
    */
   private ItemMyorderEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderId, @NonNull LinearLayout llCountDown, @NonNull TextView tvOrderStatus, @NonNull ImageView ivOrderStatus, @NonNull TextView tvTimeoutTip, @NonNull TextView tvCountDown, @NonNull LinearLayout llProductPay, @NonNull TextView tvRepairProductCount, @NonNull TextView tvProductCount, @NonNull TextView tvPay, @NonNull MyListView mlvEvaluate, @NonNull TextImageView ivUnfold, @NonNull LinearLayout llUnfold, @NonNull TextView tvShopName, @NonNull ImageView ivShopArrow, @NonNull LinearLayout llShop, @NonNull LinearLayout llHandleButton, @NonNull LinearLayout layoutLookMore, @NonNull TextView tvSubDate, @NonNull RecyclerView rvServiceStaff) {
      this.rootView = rootView;
      this.tvOrderId = tvOrderId;
      this.llCountDown = llCountDown;
      this.tvOrderStatus = tvOrderStatus;
      this.ivOrderStatus = ivOrderStatus;
      this.tvTimeoutTip = tvTimeoutTip;
      this.tvCountDown = tvCountDown;
      this.llProductPay = llProductPay;
      this.tvRepairProductCount = tvRepairProductCount;
      this.tvProductCount = tvProductCount;
      this.tvPay = tvPay;
      this.mlvEvaluate = mlvEvaluate;
      this.ivUnfold = ivUnfold;
      this.llUnfold = llUnfold;
      this.tvShopName = tvShopName;
      this.ivShopArrow = ivShopArrow;
      this.llShop = llShop;
      this.llHandleButton = llHandleButton;
      this.layoutLookMore = layoutLookMore;
      this.tvSubDate = tvSubDate;
      this.rvServiceStaff = rvServiceStaff;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      // Returns the same view that was passed to bind, which is the view a caller adds to a list
      // or container.
      return this.rootView;
   }

   @NonNull
   public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root element's layout_ attributes produce no layout params
      // until the view is added somewhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from attaching the view while still using parent to build
      // the root's layout params; attaching is done separately below, so bind always receives the
      // layout root and not the parent.
      View root = inflater.inflate(R.layout.item_myorder_evaluate, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Each id is searched among rootView's descendants, and the first one not found ends the
    * search; e.g. if tv_order_id is present but ll_count_down is not, the exception names
    * ll_count_down and no later ids are checked.
    */
   @NonNull
   public static ItemMyorderEvaluateBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // A full run of successful lookups reaches the return at the end of this block; any break
      // skips that return and falls through to the throw below.
      missingId: {
         id = R.id.tv_order_id;
         TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
         if (tvOrderId == null) {
            break missingId;
         }
         id = R.id.ll_count_down;
         LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
         if (llCountDown == null) {
            break missingId;
         }
         id = R.id.tv_order_status;
         TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
         if (tvOrderStatus == null) {
            break missingId;
         }
         id = R.id.iv_order_status;
         ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
         if (ivOrderStatus == null) {
            break missingId;
         }
         id = R.id.tv_timeout_tip;
         TextView tvTimeoutTip = ViewBindings.findChildViewById(rootView, id);
         if (tvTimeoutTip == null) {
            break missingId;
         }
         id = R.id.tv_count_down;
         TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
         if (tvCountDown == null) {
            break missingId;
         }
         id = R.id.ll_product_pay;
         LinearLayout llProductPay = ViewBindings.findChildViewById(rootView, id);
         if (llProductPay == null) {
            break missingId;
         }
         id = R.id.tv_repair_product_count;
         TextView tvRepairProductCount = ViewBindings.findChildViewById(rootView, id);
         if (tvRepairProductCount == null) {
            break missingId;
         }
         id = R.id.tv_product_count;
         TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
         if (tvProductCount == null) {
            break missingId;
         }
         id = R.id.tv_pay;
         TextView tvPay = ViewBindings.findChildViewById(rootView, id);
         if (tvPay == null) {
            break missingId;
         }
         id = R.id.mlv_evaluate;
         MyListView mlvEvaluate = ViewBindings.findChildViewById(rootView, id);
         if (mlvEvaluate == null) {
            break missingId;
         }
         id = R.id.iv_unfold;
         TextImageView ivUnfold = ViewBindings.findChildViewById(rootView, id);
         if (ivUnfold == null) {
            break missingId;
         }
         id = R.id.ll_unfold;
         LinearLayout llUnfold = ViewBindings.findChildViewById(rootView, id);
         if (llUnfold == null) {
            break missingId;
         }
         id = R.id.tv_shop_name;
         TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
         if (tvShopName == null) {
            break missingId;
         }
         id = R.id.iv_shop_arrow;
         ImageView ivShopArrow = ViewBindings.findChildViewById(rootView, id);
         if (ivShopArrow == null) {
            break missingId;
         }
         id = R.id.ll_shop;
         LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
         if (llShop == null) {
            break missingId;
         }
         id = R.id.ll_handle_button;
         LinearLayout llHandleButton = ViewBindings.findChildViewById(rootView, id);
         if (llHandleButton == null) {
            break missingId;
         }
         id = R.id.layout_look_more;
         LinearLayout layoutLookMore = ViewBindings.findChildViewById(rootView, id);
         if (layoutLookMore == null) {
            break missingId;
         }
         id = R.id.tv_sub_date;
         TextView tvSubDate = ViewBindings.findChildViewById(rootView, id);
         if (tvSubDate == null) {
            break missingId;
         }
         id = R.id.rv_service_staff;
         RecyclerView rvServiceStaff = ViewBindings.findChildViewById(rootView, id);
         if (rvServiceStaff == null) {
            break missingId;
         }
         // The cast to LinearLayout runs only after all twenty lookups succeed, so a wrong root
         // type surfaces as a ClassCastException rather than as the missing-view error.
         return new ItemMyorderEvaluateBinding((LinearLayout) rootView, tvOrderId, llCountDown, tvOrderStatus, ivOrderStatus, tvTimeoutTip, tvCountDown, llProductPay, tvRepairProductCount, tvProductCount, tvPay, mlvEvaluate, ivUnfold, llUnfold, tvShopName, ivShopArrow, llShop, llHandleButton, layoutLookMore, tvSubDate, rvServiceStaff);
      }
      // getResourceName turns the int id into its full package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
