/*
 * Maps the views of the dialog_product_detail_chosen layout to typed fields so callers can reach
 * them without repeated lookups. A binding comes from inflate, which inflates the layout and then
 * delegates to bind, or from bind called directly on a root that is already inflated. bind
 * resolves every required child by its id in a fixed order and wraps the two included sub-layouts
 * in their own binding types. It builds the object only when every lookup succeeds. Otherwise it
 * stops at the first missing view and throws a NullPointerException naming that id's resource, so
 * no field is ever left null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/**
 * All fields are final and set once by the private constructor, so instances come only from
 * inflate or bind and never change which views they point to afterwards.
 */
public final class DialogProductDetailChosenBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RelativeLayout baseLayout;

  @NonNull public final ImageView btnClose;

  @NonNull public final ConstraintLayout clDeliveryStore;

  @NonNull public final CustomBoldTextView config;

  @NonNull public final TextView configInfo;

  @NonNull public final TextView count;

  @NonNull public final ImageView countAdd;

  @NonNull public final ImageView countReduce;

  @NonNull public final CustomBoldTextView deal;

  @NonNull public final RelativeLayout dealWait;

  @NonNull public final TextView deliveryStoreAddress;

  @NonNull public final ImageView deliveryStoreAddressArrow;

  @NonNull public final TextView deliveryStoreDescribe;

  @NonNull public final TextView deliveryStoreName;

  @NonNull public final TextImageView deliveryStoreNameDistance;

  @NonNull public final RoundButton detailSubsidy;

  @NonNull public final CustomBoldTextView esmokeBt;

  @NonNull public final FrameLayout flDeal;

  @NonNull public final RCImageView ivChosenProImg;

  @NonNull public final ImageView ivTopSubsidy;

  /**
   * Same object as rootView. bind fills it from the cast root rather than from an id lookup, so
   * the root is exposed publicly under this name while rootView itself stays private.
   */
  @NonNull public final ConstraintLayout chosenRoot;

  @NonNull public final RelativeLayout llChosenContent;

  @NonNull public final ConstraintLayout llChosenTop;

  @NonNull public final LinearLayout llConfig;

  @NonNull public final LinearLayout llDelivery;

  @NonNull public final LinearLayout llDeliveryItems;

  @NonNull public final LinearLayout llImg;

  /**
   * Holds the binding of the included promotion sub-layout, not a raw View. Views inside that
   * include are reached through this object's own fields.
   */
  @NonNull public final ItemProductDetailPromotionBinding llPromotion;

  @NonNull public final LinearLayout llService;

  /**
   * A LinearLayout container, not a numeric value. The individual price texts are separate
   * TextView fields such as tvCurrentPrice, tvPriceBefore and tvPriceMarket.
   */
  @NonNull public final LinearLayout price;

  /**
   * Binding object for the included product-info sub-layout, built the same way as llPromotion.
   */
  @NonNull public final ItemProductDetailProductInfoBinding productInfo;

  @NonNull public final CustomBoldTextView service;

  @NonNull public final TextImageView serviceExpand;

  @NonNull public final LinearLayout serviceLayout;

  @NonNull public final LinearLayout skuLayout;

  @NonNull public final LinearLayout skuLayoutTrainOption;

  @NonNull public final LinearLayout supplementLayout;

  @NonNull public final TextView tvBuyLimit;

  @NonNull public final RoundButton tvChoiceDsc;

  @NonNull public final TextView tvCurrentPrice;

  @NonNull public final CustomBoldTextView tvDeliveryTitle;

  @NonNull public final TextView tvPriceBefore;

  @NonNull public final TextView tvPriceMarket;

  @NonNull public final RoundButton tvPriceTag;

  @NonNull public final TextView tvTopSubsidy;

  /**
   * Private so the non-null contract holds: only bind calls it, after each argument has passed its
   * null check. The argument order must match the call in bind exactly. Many parameters share a
   * type, for example TextView or LinearLayout, so a swap would still compile and quietly attach
   * the wrong view to a field.
   */
  private DialogProductDetailChosenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clDeliveryStore, @NonNull CustomBoldTextView config,
      @NonNull TextView configInfo, @NonNull TextView count, @NonNull ImageView countAdd,
      @NonNull ImageView countReduce, @NonNull CustomBoldTextView deal,
      @NonNull RelativeLayout dealWait, @NonNull TextView deliveryStoreAddress,
      @NonNull ImageView deliveryStoreAddressArrow, @NonNull TextView deliveryStoreDescribe,
      @NonNull TextView deliveryStoreName, @NonNull TextImageView deliveryStoreNameDistance,
      @NonNull RoundButton detailSubsidy, @NonNull CustomBoldTextView esmokeBt,
      @NonNull FrameLayout flDeal, @NonNull RCImageView ivChosenProImg, @NonNull ImageView ivTopSubsidy,
      @NonNull ConstraintLayout chosenRoot, @NonNull RelativeLayout llChosenContent,
      @NonNull ConstraintLayout llChosenTop, @NonNull LinearLayout llConfig,
      @NonNull LinearLayout llDelivery, @NonNull LinearLayout llDeliveryItems,
      @NonNull LinearLayout llImg, @NonNull ItemProductDetailPromotionBinding llPromotion,
      @NonNull LinearLayout llService, @NonNull LinearLayout price,
      @NonNull ItemProductDetailProductInfoBinding productInfo, @NonNull CustomBoldTextView service,
      @NonNull TextImageView serviceExpand, @NonNull LinearLayout serviceLayout,
      @NonNull LinearLayout skuLayout, @NonNull LinearLayout skuLayoutTrainOption,
      @NonNull LinearLayout supplementLayout, @NonNull TextView tvBuyLimit,
      @NonNull RoundButton tvChoiceDsc, @NonNull TextView tvCurrentPrice,
      @NonNull CustomBoldTextView tvDeliveryTitle, @NonNull TextView tvPriceBefore,
      @NonNull TextView tvPriceMarket, @NonNull RoundButton tvPriceTag,
      @NonNull TextView tvTopSubsidy) {
    // Plain assignments with no checks of their own; correctness rests on bind having already
    // rejected every null.
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.btnClose = btnClose;
    this.clDeliveryStore = clDeliveryStore;
    this.config = config;
    this.configInfo = configInfo;
    this.count = count;
    this.countAdd = countAdd;
    this.countReduce = countReduce;
    this.deal = deal;
    this.dealWait = dealWait;
    this.deliveryStoreAddress = deliveryStoreAddress;
    this.deliveryStoreAddressArrow = deliveryStoreAddressArrow;
    this.deliveryStoreDescribe = deliveryStoreDescribe;
    this.deliveryStoreName = deliveryStoreName;
    this.deliveryStoreNameDistance = deliveryStoreNameDistance;
    this.detailSubsidy = detailSubsidy;
    this.esmokeBt = esmokeBt;
    this.flDeal = flDeal;
    this.ivChosenProImg = ivChosenProImg;
    this.ivTopSubsidy = ivTopSubsidy;
    this.chosenRoot = chosenRoot;
    this.llChosenContent = llChosenContent;
    this.llChosenTop = llChosenTop;
    this.llConfig = llConfig;
    this.llDelivery = llDelivery;
    this.llDeliveryItems = llDeliveryItems;
    this.llImg = llImg;
    this.llPromotion = llPromotion;
    this.llService = llService;
    this.price = price;
    this.productInfo = productInfo;
    this.service = service;
    this.serviceExpand = serviceExpand;
    this.serviceLayout = serviceLayout;
    this.skuLayout = skuLayout;
    this.skuLayoutTrainOption = skuLayoutTrainOption;
    this.supplementLayout = supplementLayout;
    this.tvBuyLimit = tvBuyLimit;
    this.tvChoiceDsc = tvChoiceDsc;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceMarket = tvPriceMarket;
    this.tvPriceTag = tvPriceTag;
    this.tvTopSubsidy = tvTopSubsidy;
  }

  /**
   * Required by ViewBinding. Returns the top ConstraintLayout, which is the view a dialog or
   * container should host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent the inflater has no
   * container to generate layout params from, so the root's layout_* attributes take effect only
   * once the view is added somewhere.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null because
   * this method adds the root to it.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent; attaching by hand below keeps root pointing at the view bind expects. parent is
    // still passed so layout params can be derived from it.
    View root = inflater.inflate(R.layout.dialog_product_detail_chosen, parent, false);
    if (attachToParent) {
      // addView(View) appends the root as the last child of parent. This line requires parent to
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after the attach, so a failed lookup in bind throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id and returns a fully populated binding, or
   * throws if any child is missing. It accepts any root whose hierarchy was inflated from this
   * layout, not only one produced by inflate here.
   */
  @NonNull
  public static DialogProductDetailChosenBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labeled block so the
    // error path after the block can report which id failed.
    int id;
    // Labeled block used as a single failure exit. Each missing view breaks out to the code after
    // the block, while success returns from inside it, so reaching the lines after the block
    // always means a lookup failed.
    missingId: {
      id = R.id.base_layout;
      // findChildViewById searches rootView's children for the id and returns null when none
      // matches. The result is cast to the declared type, so a view of another class carrying the
      // same id fails with ClassCastException instead of returning null.
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap. For example, if both btn_close and
      // count were absent, the exception would name btn_close, because it is checked first.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_delivery_store;
      ConstraintLayout clDeliveryStore = ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryStore == null) {
        break missingId;
      }

      id = R.id.config;
      CustomBoldTextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_info;
      TextView configInfo = ViewBindings.findChildViewById(rootView, id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_add;
      ImageView countAdd = ViewBindings.findChildViewById(rootView, id);
      if (countAdd == null) {
        break missingId;
      }

      id = R.id.count_reduce;
      ImageView countReduce = ViewBindings.findChildViewById(rootView, id);
      if (countReduce == null) {
        break missingId;
      }

      id = R.id.deal;
      CustomBoldTextView deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.dealWait;
      RelativeLayout dealWait = ViewBindings.findChildViewById(rootView, id);
      if (dealWait == null) {
        break missingId;
      }

      id = R.id.delivery_store_address;
      TextView deliveryStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddress == null) {
        break missingId;
      }

      id = R.id.delivery_store_address_arrow;
      ImageView deliveryStoreAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddressArrow == null) {
        break missingId;
      }

      id = R.id.delivery_store_describe;
      TextView deliveryStoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreDescribe == null) {
        break missingId;
      }

      id = R.id.delivery_store_name;
      TextView deliveryStoreName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreName == null) {
        break missingId;
      }

      id = R.id.delivery_store_name_distance;
      TextImageView deliveryStoreNameDistance = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreNameDistance == null) {
        break missingId;
      }

      id = R.id.detail_subsidy;
      RoundButton detailSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (detailSubsidy == null) {
        break missingId;
      }

      id = R.id.esmoke_bt;
      CustomBoldTextView esmokeBt = ViewBindings.findChildViewById(rootView, id);
      if (esmokeBt == null) {
        break missingId;
      }

      id = R.id.fl_deal;
      FrameLayout flDeal = ViewBindings.findChildViewById(rootView, id);
      if (flDeal == null) {
        break missingId;
      }

      id = R.id.ivChosenProImg;
      RCImageView ivChosenProImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenProImg == null) {
        break missingId;
      }

      id = R.id.iv_top_subsidy;
      ImageView ivTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSubsidy == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so no null check is needed. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException before any later id is checked.
      ConstraintLayout chosenRoot = (ConstraintLayout) rootView;

      id = R.id.ll_chosen_content;
      RelativeLayout llChosenContent = ViewBindings.findChildViewById(rootView, id);
      if (llChosenContent == null) {
        break missingId;
      }

      id = R.id.ll_chosen_top;
      ConstraintLayout llChosenTop = ViewBindings.findChildViewById(rootView, id);
      if (llChosenTop == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_delivery_items;
      LinearLayout llDeliveryItems = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryItems == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      // Fetched as a plain View because it is the root of an included layout; its concrete type is
      // not needed here.
      View llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }
      // Reached only when llPromotion is non-null, so the nested bind never receives null. The
      // nested binding object, not the raw view, is what gets stored in the field.
      ItemProductDetailPromotionBinding binding_llPromotion = ItemProductDetailPromotionBinding.bind(llPromotion);

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_info;
      // Included layout again, handled the same way as ll_promotion: found as a View,
      // null-checked, then wrapped.
      View productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      // The wrapper is built before the remaining lookups, so any failure inside the nested bind
      // surfaces before ids such as service or tv_top_subsidy are checked.
      ItemProductDetailProductInfoBinding binding_productInfo = ItemProductDetailProductInfoBinding.bind(productInfo);

      id = R.id.service;
      CustomBoldTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_expand;
      TextImageView serviceExpand = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpand == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      LinearLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout_train_option;
      LinearLayout skuLayoutTrainOption = ViewBindings.findChildViewById(rootView, id);
      if (skuLayoutTrainOption == null) {
        break missingId;
      }

      id = R.id.supplement_layout;
      LinearLayout supplementLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplementLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_limit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tv_choice_dsc;
      RoundButton tvChoiceDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceDsc == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_delivery_title;
      CustomBoldTextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_market;
      TextView tvPriceMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMarket == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      RoundButton tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_top_subsidy;
      TextView tvTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubsidy == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // private root field, and chosenRoot, passed alongside it, is the same object.
      return new DialogProductDetailChosenBinding((ConstraintLayout) rootView, baseLayout, btnClose,
          clDeliveryStore, config, configInfo, count, countAdd, countReduce, deal, dealWait,
          deliveryStoreAddress, deliveryStoreAddressArrow, deliveryStoreDescribe,
          deliveryStoreName, deliveryStoreNameDistance, detailSubsidy, esmokeBt, flDeal,
          ivChosenProImg, ivTopSubsidy, chosenRoot, llChosenContent, llChosenTop, llConfig,
          llDelivery, llDeliveryItems, llImg, binding_llPromotion, llService, price,
          binding_productInfo, service, serviceExpand, serviceLayout, skuLayout,
          skuLayoutTrainOption, supplementLayout, tvBuyLimit, tvChoiceDsc, tvCurrentPrice,
          tvDeliveryTitle, tvPriceBefore, tvPriceMarket, tvPriceTag, tvTopSubsidy);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form, so the message names the missing view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view is absent from the hierarchy. bind must be given a root
    // inflated from the matching layout that carries every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
