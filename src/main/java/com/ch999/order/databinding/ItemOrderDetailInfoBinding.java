/*
 * Binds the views of the item_order_detail_info layout to typed fields, so callers reach each view
 * without doing their own lookups. The inflate overloads build the view tree from
 * R.layout.item_order_detail_info and pass its root to bind. bind looks up every required child by
 * resource id, stops at the first one that is absent, and otherwise feeds all of them to the
 * private constructor. The constructor only stores the references, so a binding exists only after
 * every lookup has succeeded, and each field is then set once for the binding's life. One subtree,
 * under R.id.clRecycleFloor, is handed to ItemOrderDetailRecycleBinding.bind and kept as a nested
 * binding rather than as a single view.
 */
package com.ch999.order.databinding;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding, whose one method is getRoot. The class is final and its constructor is
 * private, so the static inflate and bind methods are the only way to get an instance.
 */
public final class ItemOrderDetailInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind fills it by casting its
   * rootView argument, so it is the very view passed in, not a copy.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Found under R.id.address_iv. As with every view field below, its declared class must match the
   * view inflated under that id, because the lookup result is cast to this type when bind assigns
   * it.
   */
  @NonNull
  public final AppCompatImageView addressIv;

  /**
   * Typed as RCImageView from the com.gcssloop library. Its id, R.id.bgCargoInfo, is written in
   * camel case, unlike most ids here, which use underscores.
   */
  @NonNull
  public final RCImageView bgCargoInfo;

  /**
   * Comes from R.id.cargo_info_layout, while clReceiveCredentials below comes from
   * R.id.cl_receive_credentials. Both are cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cargoInfoLayout;

  @NonNull
  public final ConstraintLayout clReceiveCredentials;

  /**
   * Not a view but a nested binding. bind finds the view with id R.id.clRecycleFloor and wraps it
   * with ItemOrderDetailRecycleBinding.bind, so the field name drops the cl prefix that the id
   * carries.
   */
  @NonNull
  public final ItemOrderDetailRecycleBinding recycleFloor;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivLogisticsStatus;

  @NonNull
  public final ImageView ivRepairTip;

  /**
   * Comes from R.id.layout_logistics. The next field, layoutOrderRecord, comes from
   * R.id.layout_orderRecord, an id that keeps a capital letter inside it.
   */
  @NonNull
  public final LinearLayout layoutLogistics;

  @NonNull
  public final LinearLayout layoutOrderRecord;

  @NonNull
  public final LinearLayout llAddWechatCard;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llOrderLinkInfo;

  @NonNull
  public final LinearLayout llOrderQrcode;

  @NonNull
  public final LinearLayout llOrderRepairTip;

  @NonNull
  public final LinearLayout llQrcodes;

  @NonNull
  public final LinearLayout llReceiptContent;

  @NonNull
  public final LinearLayout llReceiptName;

  @NonNull
  public final LinearLayout llReceiptStatus;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRepairTip;

  /**
   * Although it shares the ll prefix of the LinearLayout fields around it, this is a
   * RelativeLayout, matching the cast done for R.id.ll_time_delivery in bind.
   */
  @NonNull
  public final RelativeLayout llTimeDelivery;

  @NonNull
  public final LinearLayout llUnionOrderInfo;

  @NonNull
  public final LinearLayout llUnionPay;

  @NonNull
  public final LinearLayout llWarehouse;

  /**
   * The ids for this field and the next two are spelled exactly like the field names
   * (R.id.mLogisticsStatusContent, R.id.mTopContent, R.id.mTopRightContent), so the m prefix comes
   * from the layout ids themselves.
   */
  @NonNull
  public final LinearLayout mLogisticsStatusContent;

  @NonNull
  public final LinearLayout mTopContent;

  @NonNull
  public final LinearLayout mTopRightContent;

  /**
   * A RoundButton from com.ch999.jiujibase.view, found under R.id.modification_bt.
   */
  @NonNull
  public final RoundButton modificationBt;

  /**
   * Declared as AppCompatTextView, as is tvAddr further down; the other text fields use plain
   * TextView.
   */
  @NonNull
  public final AppCompatTextView namePhoneTv;

  /**
   * The rl-prefixed RelativeLayout fields from here to rlUnionExpressMoney each come from an rl_
   * id made of the same words, e.g. rlDiscount2Money from R.id.rl_discount2_money and
   * rlJiujiCoinDiscount from R.id.rl_jiujiCoin_discount.
   */
  @NonNull
  public final RelativeLayout rlBalanceDiscount;

  @NonNull
  public final RelativeLayout rlDiscount2Money;

  @NonNull
  public final RelativeLayout rlDiscountMoney;

  @NonNull
  public final RelativeLayout rlExpressMoney;

  @NonNull
  public final RelativeLayout rlIntegralDiscount;

  @NonNull
  public final RelativeLayout rlJiujiCoinDiscount;

  @NonNull
  public final RelativeLayout rlOldDiscount;

  @NonNull
  public final RelativeLayout rlPaidMoney;

  @NonNull
  public final RelativeLayout rlUnionDiscountMoney;

  @NonNull
  public final RelativeLayout rlUnionExpressMoney;

  /**
   * A plain RecyclerView under R.id.rlv_attachment_list, whereas the product list on the next
   * field uses the MyRecyclerView subclass.
   */
  @NonNull
  public final RecyclerView rlvAttachmentList;

  /**
   * The layout must declare the MyRecyclerView class for R.id.rv_product_list; a plain
   * RecyclerView there would fail the cast in bind.
   */
  @NonNull
  public final MyRecyclerView rvProductList;

  /**
   * A SwitchButton from the com.kyleduo library, found under R.id.sb_union_pay.
   */
  @NonNull
  public final SwitchButton sbUnionPay;

  @NonNull
  public final AppCompatTextView tvAddr;

  /**
   * The TextView fields through tvWarehouse map their camel-case names onto underscore ids, e.g.
   * tvJiujiCoinDiscountHint from R.id.tv_jiujiCoin_discount_hint, where the id keeps its inner
   * capital.
   */
  @NonNull
  public final TextView tvBalanceDiscount;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDiscount2Money;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvDistributionLabel;

  @NonNull
  public final TextView tvDistributionType;

  @NonNull
  public final TextView tvExpressMoney;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralDiscount;

  @NonNull
  public final TextView tvItemDelivery;

  @NonNull
  public final TextView tvJiujiCoinDiscount;

  @NonNull
  public final TextView tvJiujiCoinDiscountHint;

  @NonNull
  public final TextView tvLogisticsStatus;

  @NonNull
  public final TextView tvLogisticsTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOldDiscount;

  /**
   * Despite the tv prefix this is a TextImageView, not a TextView. The same holds for tvSubid
   * further down.
   */
  @NonNull
  public final TextImageView tvOrderQrcodeContent;

  @NonNull
  public final TextView tvOrderQrcodeTitle;

  /**
   * A CustomBoldTextView from com.ch999.jiujibase.view, cast from the view under
   * R.id.tv_order_state.
   */
  @NonNull
  public final CustomBoldTextView tvOrderState;

  @NonNull
  public final TextView tvPaidMoney;

  @NonNull
  public final TextView tvPayType;

  /**
   * A RoundButton under the camel-case id R.id.tvPickOnStreetTag. The three tvPickup fields below
   * also use camel-case ids, and tvPickupTips is a RoundButton as well.
   */
  @NonNull
  public final RoundButton tvPickOnStreetTag;

  @NonNull
  public final TextView tvPickupEmployeeName;

  @NonNull
  public final TextView tvPickupEmployeePhone;

  @NonNull
  public final RoundButton tvPickupTips;

  @NonNull
  public final TextView tvPromptCopywriter;

  @NonNull
  public final TextView tvReceiptContent;

  @NonNull
  public final TextView tvReceiptName;

  @NonNull
  public final TextView tvReceiptShow;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextView tvReceiveCredentials;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRepairTip;

  @NonNull
  public final TextImageView tvSubid;

  @NonNull
  public final TextView tvSubidQrcode;

  @NonNull
  public final TextView tvSubidTitle;

  @NonNull
  public final TextView tvTimeDelivery;

  @NonNull
  public final TextView tvTimeSubmit;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUnionDiscountMoney;

  @NonNull
  public final TextView tvUnionExpressMoney;

  @NonNull
  public final TextView tvUnionMoney;

  @NonNull
  public final TextView tvUnionOrderid;

  @NonNull
  public final TextView tvUnionPaidMoney;

  @NonNull
  public final TextView tvUnionTotalMoney;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Only stores the references that bind hands in and checks none of them, so the guarantee that
   * these views exist rests on bind's lookups. Adding a view means adding a field, a parameter
   * here, an assignment, a lookup in bind and an argument in bind's constructor call, all in
   * matching positions. Because many parameters share a type, a misplaced one would still compile.
   */
  private ItemOrderDetailInfoBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatImageView addressIv, @NonNull RCImageView bgCargoInfo,
      @NonNull ConstraintLayout cargoInfoLayout, @NonNull ConstraintLayout clReceiveCredentials,
      @NonNull ItemOrderDetailRecycleBinding recycleFloor, @NonNull ImageView imgTag,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivLogisticsStatus,
      @NonNull ImageView ivRepairTip, @NonNull LinearLayout layoutLogistics,
      @NonNull LinearLayout layoutOrderRecord, @NonNull LinearLayout llAddWechatCard,
      @NonNull LinearLayout llAttachment, @NonNull LinearLayout llCustomerService,
      @NonNull LinearLayout llIntegral, @NonNull LinearLayout llOrderLinkInfo,
      @NonNull LinearLayout llOrderQrcode, @NonNull LinearLayout llOrderRepairTip,
      @NonNull LinearLayout llQrcodes, @NonNull LinearLayout llReceiptContent,
      @NonNull LinearLayout llReceiptName, @NonNull LinearLayout llReceiptStatus,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llRepairTip,
      @NonNull RelativeLayout llTimeDelivery, @NonNull LinearLayout llUnionOrderInfo,
      @NonNull LinearLayout llUnionPay, @NonNull LinearLayout llWarehouse,
      @NonNull LinearLayout mLogisticsStatusContent, @NonNull LinearLayout mTopContent,
      @NonNull LinearLayout mTopRightContent, @NonNull RoundButton modificationBt,
      @NonNull AppCompatTextView namePhoneTv, @NonNull RelativeLayout rlBalanceDiscount,
      @NonNull RelativeLayout rlDiscount2Money, @NonNull RelativeLayout rlDiscountMoney,
      @NonNull RelativeLayout rlExpressMoney, @NonNull RelativeLayout rlIntegralDiscount,
      @NonNull RelativeLayout rlJiujiCoinDiscount, @NonNull RelativeLayout rlOldDiscount,
      @NonNull RelativeLayout rlPaidMoney, @NonNull RelativeLayout rlUnionDiscountMoney,
      @NonNull RelativeLayout rlUnionExpressMoney, @NonNull RecyclerView rlvAttachmentList,
      @NonNull MyRecyclerView rvProductList, @NonNull SwitchButton sbUnionPay,
      @NonNull AppCompatTextView tvAddr, @NonNull TextView tvBalanceDiscount,
      @NonNull TextView tvCustomerService, @NonNull TextView tvDiscount2Money,
      @NonNull TextView tvDiscountMoney, @NonNull TextView tvDistributionLabel,
      @NonNull TextView tvDistributionType, @NonNull TextView tvExpressMoney,
      @NonNull TextView tvIntegral, @NonNull TextView tvIntegralDiscount,
      @NonNull TextView tvItemDelivery, @NonNull TextView tvJiujiCoinDiscount,
      @NonNull TextView tvJiujiCoinDiscountHint, @NonNull TextView tvLogisticsStatus,
      @NonNull TextView tvLogisticsTime, @NonNull TextView tvMoney, @NonNull TextView tvOldDiscount,
      @NonNull TextImageView tvOrderQrcodeContent, @NonNull TextView tvOrderQrcodeTitle,
      @NonNull CustomBoldTextView tvOrderState, @NonNull TextView tvPaidMoney,
      @NonNull TextView tvPayType, @NonNull RoundButton tvPickOnStreetTag,
      @NonNull TextView tvPickupEmployeeName, @NonNull TextView tvPickupEmployeePhone,
      @NonNull RoundButton tvPickupTips, @NonNull TextView tvPromptCopywriter,
      @NonNull TextView tvReceiptContent, @NonNull TextView tvReceiptName,
      @NonNull TextView tvReceiptShow, @NonNull TextView tvReceiptStatus,
      @NonNull TextView tvReceiveCredentials, @NonNull TextView tvRemark,
      @NonNull TextView tvRepairTip, @NonNull TextImageView tvSubid,
      @NonNull TextView tvSubidQrcode, @NonNull TextView tvSubidTitle, @NonNull TextView tvTimeDelivery,
      @NonNull TextView tvTimeSubmit, @NonNull TextView tvTips1, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvUnionDiscountMoney, @NonNull TextView tvUnionExpressMoney,
      @NonNull TextView tvUnionMoney, @NonNull TextView tvUnionOrderid,
      @NonNull TextView tvUnionPaidMoney, @NonNull TextView tvUnionTotalMoney,
      @NonNull TextView tvWarehouse) {
    this.rootLayout = rootLayout;
    this.addressIv = addressIv;
    this.bgCargoInfo = bgCargoInfo;
    this.cargoInfoLayout = cargoInfoLayout;
    this.clReceiveCredentials = clReceiveCredentials;
    // Stores the nested binding object that ItemOrderDetailRecycleBinding.bind returned, not the
    // clRecycleFloor view that was found by id.
    this.recycleFloor = recycleFloor;
    this.imgTag = imgTag;
    this.ivCustomerService = ivCustomerService;
    this.ivLogisticsStatus = ivLogisticsStatus;
    this.ivRepairTip = ivRepairTip;
    this.layoutLogistics = layoutLogistics;
    this.layoutOrderRecord = layoutOrderRecord;
    this.llAddWechatCard = llAddWechatCard;
    this.llAttachment = llAttachment;
    this.llCustomerService = llCustomerService;
    this.llIntegral = llIntegral;
    this.llOrderLinkInfo = llOrderLinkInfo;
    this.llOrderQrcode = llOrderQrcode;
    this.llOrderRepairTip = llOrderRepairTip;
    this.llQrcodes = llQrcodes;
    this.llReceiptContent = llReceiptContent;
    this.llReceiptName = llReceiptName;
    this.llReceiptStatus = llReceiptStatus;
    this.llRemark = llRemark;
    this.llRepairTip = llRepairTip;
    this.llTimeDelivery = llTimeDelivery;
    this.llUnionOrderInfo = llUnionOrderInfo;
    this.llUnionPay = llUnionPay;
    this.llWarehouse = llWarehouse;
    this.mLogisticsStatusContent = mLogisticsStatusContent;
    this.mTopContent = mTopContent;
    this.mTopRightContent = mTopRightContent;
    this.modificationBt = modificationBt;
    this.namePhoneTv = namePhoneTv;
    this.rlBalanceDiscount = rlBalanceDiscount;
    this.rlDiscount2Money = rlDiscount2Money;
    this.rlDiscountMoney = rlDiscountMoney;
    this.rlExpressMoney = rlExpressMoney;
    this.rlIntegralDiscount = rlIntegralDiscount;
    this.rlJiujiCoinDiscount = rlJiujiCoinDiscount;
    this.rlOldDiscount = rlOldDiscount;
    this.rlPaidMoney = rlPaidMoney;
    this.rlUnionDiscountMoney = rlUnionDiscountMoney;
    this.rlUnionExpressMoney = rlUnionExpressMoney;
    this.rlvAttachmentList = rlvAttachmentList;
    this.rvProductList = rvProductList;
    this.sbUnionPay = sbUnionPay;
    this.tvAddr = tvAddr;
    this.tvBalanceDiscount = tvBalanceDiscount;
    this.tvCustomerService = tvCustomerService;
    this.tvDiscount2Money = tvDiscount2Money;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvDistributionLabel = tvDistributionLabel;
    this.tvDistributionType = tvDistributionType;
    this.tvExpressMoney = tvExpressMoney;
    this.tvIntegral = tvIntegral;
    this.tvIntegralDiscount = tvIntegralDiscount;
    this.tvItemDelivery = tvItemDelivery;
    this.tvJiujiCoinDiscount = tvJiujiCoinDiscount;
    this.tvJiujiCoinDiscountHint = tvJiujiCoinDiscountHint;
    this.tvLogisticsStatus = tvLogisticsStatus;
    this.tvLogisticsTime = tvLogisticsTime;
    this.tvMoney = tvMoney;
    this.tvOldDiscount = tvOldDiscount;
    this.tvOrderQrcodeContent = tvOrderQrcodeContent;
    this.tvOrderQrcodeTitle = tvOrderQrcodeTitle;
    this.tvOrderState = tvOrderState;
    this.tvPaidMoney = tvPaidMoney;
    this.tvPayType = tvPayType;
    this.tvPickOnStreetTag = tvPickOnStreetTag;
    this.tvPickupEmployeeName = tvPickupEmployeeName;
    this.tvPickupEmployeePhone = tvPickupEmployeePhone;
    this.tvPickupTips = tvPickupTips;
    this.tvPromptCopywriter = tvPromptCopywriter;
    this.tvReceiptContent = tvReceiptContent;
    this.tvReceiptName = tvReceiptName;
    this.tvReceiptShow = tvReceiptShow;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiveCredentials = tvReceiveCredentials;
    this.tvRemark = tvRemark;
    this.tvRepairTip = tvRepairTip;
    this.tvSubid = tvSubid;
    this.tvSubidQrcode = tvSubidQrcode;
    this.tvSubidTitle = tvSubidTitle;
    this.tvTimeDelivery = tvTimeDelivery;
    this.tvTimeSubmit = tvTimeSubmit;
    this.tvTips1 = tvTips1;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUnionDiscountMoney = tvUnionDiscountMoney;
    this.tvUnionExpressMoney = tvUnionExpressMoney;
    this.tvUnionMoney = tvUnionMoney;
    this.tvUnionOrderid = tvUnionOrderid;
    this.tvUnionPaidMoney = tvUnionPaidMoney;
    this.tvUnionTotalMoney = tvUnionTotalMoney;
    this.tvWarehouse = tvWarehouse;
  }

  /**
   * Returns the FrameLayout that was passed to bind. For a binding made by inflate, this is the
   * inflated layout root, not the parent given to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. No addView
    // runs, so the null parent is never dereferenced, and the layout_ attributes on the root
    // element get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. A non-null parent is
    // still used to build matching LayoutParams for the root, and with false LayoutInflater
    // returns the layout's own root rather than the parent, which is the view bind must cast to
    // FrameLayout.
    View root = inflater.inflate(R.layout.item_order_detail_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, bind throws after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and returns a binding only if all of them are found.
   * rootView must be a FrameLayout, or the cast in the final return throws ClassCastException, and
   * that happens only after every lookup has succeeded.
   */
  @NonNull
  public static ItemOrderDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id in "id" so a missing view can be named in the exception.
    int id;
    // A labeled block, not a loop. Each break missingId leaves the block and skips the return,
    // landing on the throw below with id still holding the id that failed. The label shares its
    // name with the String declared after the block; Java keeps labels and local variables in
    // separate namespaces, so the two do not clash.
    missingId: {
      // The lookup order decides what is reported. If both address_iv and tv_warehouse were
      // absent, only address_iv would be named, because the first break ends the search.
      id = R.id.address_iv;
      // A null result means no matching view was found below rootView. The generic result is cast
      // to AppCompatImageView on assignment, so a view of another class under this id throws
      // ClassCastException here instead of taking the NullPointerException path.
      AppCompatImageView addressIv = ViewBindings.findChildViewById(rootView, id);
      if (addressIv == null) {
        break missingId;
      }

      id = R.id.bgCargoInfo;
      RCImageView bgCargoInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgCargoInfo == null) {
        break missingId;
      }

      id = R.id.cargo_info_layout;
      ConstraintLayout cargoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_receive_credentials;
      ConstraintLayout clReceiveCredentials = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveCredentials == null) {
        break missingId;
      }

      // The view under clRecycleFloor is held as a plain View because it is only passed on to the
      // nested binding, not stored itself.
      id = R.id.clRecycleFloor;
      View clRecycleFloor = ViewBindings.findChildViewById(rootView, id);
      if (clRecycleFloor == null) {
        break missingId;
      }
      // Delegates this subtree to the nested binding's bind. Nothing here catches exceptions, so
      // any exception from that call propagates out of this bind before the remaining lookups run.
      ItemOrderDetailRecycleBinding recycleFloor = ItemOrderDetailRecycleBinding.bind(clRecycleFloor);

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      // The id mixes cases (iv_LogisticsStatus), as do tv_LogisticsStatus and tv_LogisticsTime
      // below. A rename in the layout must be mirrored here; otherwise this reference either stops
      // compiling or, if the id still exists elsewhere, finds nothing here and bind throws.
      id = R.id.iv_LogisticsStatus;
      ImageView ivLogisticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLogisticsStatus == null) {
        break missingId;
      }

      id = R.id.iv_repair_tip;
      ImageView ivRepairTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRepairTip == null) {
        break missingId;
      }

      id = R.id.layout_logistics;
      LinearLayout layoutLogistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogistics == null) {
        break missingId;
      }

      id = R.id.layout_orderRecord;
      LinearLayout layoutOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderRecord == null) {
        break missingId;
      }

      id = R.id.ll_add_wechat_card;
      LinearLayout llAddWechatCard = ViewBindings.findChildViewById(rootView, id);
      if (llAddWechatCard == null) {
        break missingId;
      }

      id = R.id.ll_attachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_integral;
      LinearLayout llIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.ll_order_link_info;
      LinearLayout llOrderLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderLinkInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_qrcode;
      LinearLayout llOrderQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llOrderQrcode == null) {
        break missingId;
      }

      id = R.id.ll_order_repair_tip;
      LinearLayout llOrderRepairTip = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRepairTip == null) {
        break missingId;
      }

      id = R.id.ll_qrcodes;
      LinearLayout llQrcodes = ViewBindings.findChildViewById(rootView, id);
      if (llQrcodes == null) {
        break missingId;
      }

      id = R.id.ll_receipt_content;
      LinearLayout llReceiptContent = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptContent == null) {
        break missingId;
      }

      id = R.id.ll_receipt_name;
      LinearLayout llReceiptName = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptName == null) {
        break missingId;
      }

      id = R.id.ll_receipt_status;
      LinearLayout llReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptStatus == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_repair_tip;
      LinearLayout llRepairTip = ViewBindings.findChildViewById(rootView, id);
      if (llRepairTip == null) {
        break missingId;
      }

      // Cast to RelativeLayout even though the id starts with ll_, so the layout must declare a
      // RelativeLayout or a subclass of it for this id.
      id = R.id.ll_time_delivery;
      RelativeLayout llTimeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDelivery == null) {
        break missingId;
      }

      id = R.id.ll_union_order_info;
      LinearLayout llUnionOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUnionOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_union_pay;
      LinearLayout llUnionPay = ViewBindings.findChildViewById(rootView, id);
      if (llUnionPay == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (llWarehouse == null) {
        break missingId;
      }

      // This and the next two ids are spelled the same as their fields, m prefix included.
      id = R.id.mLogisticsStatusContent;
      LinearLayout mLogisticsStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (mLogisticsStatusContent == null) {
        break missingId;
      }

      id = R.id.mTopContent;
      LinearLayout mTopContent = ViewBindings.findChildViewById(rootView, id);
      if (mTopContent == null) {
        break missingId;
      }

      id = R.id.mTopRightContent;
      LinearLayout mTopRightContent = ViewBindings.findChildViewById(rootView, id);
      if (mTopRightContent == null) {
        break missingId;
      }

      // Cast to RoundButton, so the view declared under modification_bt has to be that class or a
      // subclass of it.
      id = R.id.modification_bt;
      RoundButton modificationBt = ViewBindings.findChildViewById(rootView, id);
      if (modificationBt == null) {
        break missingId;
      }

      id = R.id.name_phone_tv;
      AppCompatTextView namePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (namePhoneTv == null) {
        break missingId;
      }

      id = R.id.rl_balance_discount;
      RelativeLayout rlBalanceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount2_money;
      RelativeLayout rlDiscount2Money = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount2Money == null) {
        break missingId;
      }

      id = R.id.rl_discount_money;
      RelativeLayout rlDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountMoney == null) {
        break missingId;
      }

      id = R.id.rl_express_money;
      RelativeLayout rlExpressMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlExpressMoney == null) {
        break missingId;
      }

      id = R.id.rl_integral_discount;
      RelativeLayout rlIntegralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralDiscount == null) {
        break missingId;
      }

      // The id keeps the mixed-case segment jiujiCoin, as tv_jiujiCoin_discount and
      // tv_jiujiCoin_discount_hint do further down.
      id = R.id.rl_jiujiCoin_discount;
      RelativeLayout rlJiujiCoinDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlJiujiCoinDiscount == null) {
        break missingId;
      }

      id = R.id.rl_old_discount;
      RelativeLayout rlOldDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlOldDiscount == null) {
        break missingId;
      }

      id = R.id.rl_paid_money;
      RelativeLayout rlPaidMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlPaidMoney == null) {
        break missingId;
      }

      id = R.id.rl_union_discount_money;
      RelativeLayout rlUnionDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlUnionDiscountMoney == null) {
        break missingId;
      }

      id = R.id.rl_union_express_money;
      RelativeLayout rlUnionExpressMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlUnionExpressMoney == null) {
        break missingId;
      }

      // A plain RecyclerView cast, so any RecyclerView subclass declared in the layout is accepted
      // here.
      id = R.id.rlv_attachment_list;
      RecyclerView rlvAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (rlvAttachmentList == null) {
        break missingId;
      }

      // Needs the MyRecyclerView class or a subclass of it, unlike the attachment list above.
      id = R.id.rv_product_list;
      MyRecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      // Needs the SwitchButton class from the com.kyleduo library for the view under sb_union_pay.
      id = R.id.sb_union_pay;
      SwitchButton sbUnionPay = ViewBindings.findChildViewById(rootView, id);
      if (sbUnionPay == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      AppCompatTextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_balance_discount;
      TextView tvBalanceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_discount2_money;
      TextView tvDiscount2Money = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount2Money == null) {
        break missingId;
      }

      id = R.id.tv_discount_money;
      TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_distribution_label;
      TextView tvDistributionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionLabel == null) {
        break missingId;
      }

      id = R.id.tv_distribution_type;
      TextView tvDistributionType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionType == null) {
        break missingId;
      }

      id = R.id.tv_express_money;
      TextView tvExpressMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressMoney == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_discount;
      TextView tvIntegralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery;
      TextView tvItemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelivery == null) {
        break missingId;
      }

      id = R.id.tv_jiujiCoin_discount;
      TextView tvJiujiCoinDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvJiujiCoinDiscount == null) {
        break missingId;
      }

      id = R.id.tv_jiujiCoin_discount_hint;
      TextView tvJiujiCoinDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvJiujiCoinDiscountHint == null) {
        break missingId;
      }

      id = R.id.tv_LogisticsStatus;
      TextView tvLogisticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsStatus == null) {
        break missingId;
      }

      id = R.id.tv_LogisticsTime;
      TextView tvLogisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_old_discount;
      TextView tvOldDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDiscount == null) {
        break missingId;
      }

      // Cast to TextImageView even though the field name starts with tv; a plain TextView under
      // this id would fail the cast.
      id = R.id.tv_order_qrcode_content;
      TextImageView tvOrderQrcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQrcodeContent == null) {
        break missingId;
      }

      id = R.id.tv_order_qrcode_title;
      TextView tvOrderQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQrcodeTitle == null) {
        break missingId;
      }

      // Cast to CustomBoldTextView, the only field of that class in this binding.
      id = R.id.tv_order_state;
      CustomBoldTextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_paid_money;
      TextView tvPaidMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // This and the next three ids are camel case rather than underscored, and two of them, this
      // one and tvPickupTips, are RoundButton views.
      id = R.id.tvPickOnStreetTag;
      RoundButton tvPickOnStreetTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPickOnStreetTag == null) {
        break missingId;
      }

      id = R.id.tvPickupEmployeeName;
      TextView tvPickupEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvPickupEmployeePhone;
      TextView tvPickupEmployeePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupEmployeePhone == null) {
        break missingId;
      }

      id = R.id.tvPickupTips;
      RoundButton tvPickupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTips == null) {
        break missingId;
      }

      id = R.id.tv_prompt_copywriter;
      TextView tvPromptCopywriter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptCopywriter == null) {
        break missingId;
      }

      id = R.id.tv_receipt_content;
      TextView tvReceiptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptContent == null) {
        break missingId;
      }

      id = R.id.tv_receipt_name;
      TextView tvReceiptName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptName == null) {
        break missingId;
      }

      id = R.id.tv_receipt_show;
      TextView tvReceiptShow = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptShow == null) {
        break missingId;
      }

      id = R.id.tv_receipt_status;
      TextView tvReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptStatus == null) {
        break missingId;
      }

      id = R.id.tv_receive_credentials;
      TextView tvReceiveCredentials = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCredentials == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_repair_tip;
      TextView tvRepairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairTip == null) {
        break missingId;
      }

      // Cast to TextImageView, like tv_order_qrcode_content above.
      id = R.id.tv_subid;
      TextImageView tvSubid = ViewBindings.findChildViewById(rootView, id);
      if (tvSubid == null) {
        break missingId;
      }

      id = R.id.tv_subid_qrcode;
      TextView tvSubidQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSubidQrcode == null) {
        break missingId;
      }

      id = R.id.tv_subid_title;
      TextView tvSubidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubidTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_delivery;
      TextView tvTimeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDelivery == null) {
        break missingId;
      }

      id = R.id.tv_time_submit;
      TextView tvTimeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_union_discount_money;
      TextView tvUnionDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_union_express_money;
      TextView tvUnionExpressMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionExpressMoney == null) {
        break missingId;
      }

      id = R.id.tv_union_money;
      TextView tvUnionMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionMoney == null) {
        break missingId;
      }

      id = R.id.tv_union_orderid;
      TextView tvUnionOrderid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionOrderid == null) {
        break missingId;
      }

      id = R.id.tv_union_paid_money;
      TextView tvUnionPaidMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionPaidMoney == null) {
        break missingId;
      }

      id = R.id.tv_union_total_money;
      TextView tvUnionTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionTotalMoney == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every lookup returned non-null, and only then
      // is the constructor called.
      id = R.id.tv_warehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check made on rootView's own type. Arguments are
      // passed in constructor order, and because dozens of them are TextView, two swapped
      // arguments would compile and attach the views to the wrong fields.
      return new ItemOrderDetailInfoBinding((FrameLayout) rootView, addressIv, bgCargoInfo,
          cargoInfoLayout, clReceiveCredentials, recycleFloor, imgTag, ivCustomerService,
          ivLogisticsStatus, ivRepairTip, layoutLogistics, layoutOrderRecord, llAddWechatCard,
          llAttachment, llCustomerService, llIntegral, llOrderLinkInfo, llOrderQrcode,
          llOrderRepairTip, llQrcodes, llReceiptContent, llReceiptName, llReceiptStatus, llRemark,
          llRepairTip, llTimeDelivery, llUnionOrderInfo, llUnionPay, llWarehouse,
          mLogisticsStatusContent, mTopContent, mTopRightContent, modificationBt, namePhoneTv,
          rlBalanceDiscount, rlDiscount2Money, rlDiscountMoney, rlExpressMoney,
          rlIntegralDiscount, rlJiujiCoinDiscount, rlOldDiscount, rlPaidMoney,
          rlUnionDiscountMoney, rlUnionExpressMoney, rlvAttachmentList, rvProductList, sbUnionPay,
          tvAddr, tvBalanceDiscount, tvCustomerService, tvDiscount2Money, tvDiscountMoney,
          tvDistributionLabel, tvDistributionType, tvExpressMoney, tvIntegral, tvIntegralDiscount,
          tvItemDelivery, tvJiujiCoinDiscount, tvJiujiCoinDiscountHint, tvLogisticsStatus,
          tvLogisticsTime, tvMoney, tvOldDiscount, tvOrderQrcodeContent, tvOrderQrcodeTitle,
          tvOrderState, tvPaidMoney, tvPayType, tvPickOnStreetTag, tvPickupEmployeeName,
          tvPickupEmployeePhone, tvPickupTips, tvPromptCopywriter, tvReceiptContent, tvReceiptName,
          tvReceiptShow, tvReceiptStatus, tvReceiveCredentials, tvRemark, tvRepairTip, tvSubid,
          tvSubidQrcode, tvSubidTitle, tvTimeDelivery, tvTimeSubmit, tvTips1, tvTotalMoney, tvUnionDiscountMoney,
          tvUnionExpressMoney, tvUnionMoney, tvUnionOrderid, tvUnionPaidMoney, tvUnionTotalMoney,
          tvWarehouse);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form, so a missing bgCargoInfo yields a name ending in id/bgCargoInfo. It throws
    // Resources.NotFoundException if the id is unknown to rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // message is the fixed prefix followed by the resource name, e.g. the prefix plus a name
    // ending in id/tv_warehouse when only that last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
