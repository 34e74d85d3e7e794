/*
 * Binds fragment_evaluate_service, a LinearLayout root holding texts, two check boxes, two
 * RecyclerViews, recommend containers, an EditText and three included layouts. Each included
 * layout is wrapped in a binding of its own. bind looks up thirteen children in a fixed order. For
 * the three includes it first finds the include's root view and then calls that layout's bind. The
 * instance is built only if every lookup and nested bind succeeds.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

public final class FragmentEvaluateServiceBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView tvTopInfo;
   @NonNull
   public final CheckBox cbGuideFirst;
   @NonNull
   public final CheckBox cbGuideSecond;
   @NonNull
   public final RecyclerView rvService;
   /**
    * Holds the binding for the included store layout, not a View. Its root view is reached through
    * that binding's getRoot.
    */
   @NonNull
   public final ItemOrderEvaluateStoreBinding storeView;
   /**
    * Binding for the included standby layout, found and bound the same way as storeView.
    */
   @NonNull
   public final ItemOrderEvaluateStandbyBinding layoutStandbyMachine;
   @NonNull
   public final LinearLayout llRecommend;
   @NonNull
   public final TextView tvRecommendTitle;
   @NonNull
   public final RelativeLayout rlScore;
   @NonNull
   public final LinearLayout llRecommendDetail;
   @NonNull
   public final RecyclerView rvRecommendTags;
   /**
    * Binding for the included item_evaluate_tag_expand layout. Its expandView is the TextView
    * inside that FrameLayout.
    */
   @NonNull
   public final ItemEvaluateTagExpandBinding flRecommendExpand;
   @NonNull
   public final EditText etRecommend;

   /**
    * Private, so only bind in this class calls it, and only after every argument has been found
    * non-null.
    */
   private FragmentEvaluateServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopInfo, @NonNull CheckBox cbGuideFirst, @NonNull CheckBox cbGuideSecond, @NonNull RecyclerView rvService, @NonNull ItemOrderEvaluateStoreBinding storeView, @NonNull ItemOrderEvaluateStandbyBinding layoutStandbyMachine, @NonNull LinearLayout llRecommend, @NonNull TextView tvRecommendTitle, @NonNull RelativeLayout rlScore, @NonNull LinearLayout llRecommendDetail, @NonNull RecyclerView rvRecommendTags, @NonNull ItemEvaluateTagExpandBinding flRecommendExpand, @NonNull EditText etRecommend) {
      this.rootView = rootView;
      this.tvTopInfo = tvTopInfo;
      this.cbGuideFirst = cbGuideFirst;
      this.cbGuideSecond = cbGuideSecond;
      this.rvService = rvService;
      this.storeView = storeView;
      this.layoutStandbyMachine = layoutStandbyMachine;
      this.llRecommend = llRecommend;
      this.tvRecommendTitle = tvRecommendTitle;
      this.rlScore = rlScore;
      this.llRecommendDetail = llRecommendDetail;
      this.rvRecommendTags = rvRecommendTags;
      this.flRecommendExpand = flRecommendExpand;
      this.etRecommend = etRecommend;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attaching, so the caller must add getRoot to a container itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only shapes the root's layout params here. Attaching is separate and needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_evaluate_service, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentEvaluateServiceBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id;
      // Lookups run top to bottom, so when several views are missing only the first in this order
      // is named in the exception.
      missingId: {
         id = R.id.tv_top_info;
         TextView tvTopInfo = ViewBindings.findChildViewById(rootView, id);
         if (tvTopInfo == null) {
            break missingId;
         }
         id = R.id.cb_guide_first;
         CheckBox cbGuideFirst = ViewBindings.findChildViewById(rootView, id);
         if (cbGuideFirst == null) {
            break missingId;
         }
         id = R.id.cb_guide_second;
         CheckBox cbGuideSecond = ViewBindings.findChildViewById(rootView, id);
         if (cbGuideSecond == null) {
            break missingId;
         }
         id = R.id.rv_service;
         RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
         if (rvService == null) {
            break missingId;
         }
         id = R.id.storeView;
         // Looked up as a plain View because this id sits on an included layout. The view is typed
         // by the nested binding instead.
         View storeView = ViewBindings.findChildViewById(rootView, id);
         if (storeView == null) {
            break missingId;
         }
         // The nested bind runs before the next outer lookup. Any exception it throws therefore
         // surfaces before later ids such as layoutStandbyMachine are checked.
         ItemOrderEvaluateStoreBinding binding_storeView = ItemOrderEvaluateStoreBinding.bind(storeView);
         id = R.id.layoutStandbyMachine;
         View layoutStandbyMachine = ViewBindings.findChildViewById(rootView, id);
         if (layoutStandbyMachine == null) {
            break missingId;
         }
         // Same pattern as storeView: find the include's root view, then wrap it in its own
         // binding before moving on.
         ItemOrderEvaluateStandbyBinding binding_layoutStandbyMachine = ItemOrderEvaluateStandbyBinding.bind(layoutStandbyMachine);
         id = R.id.ll_recommend;
         LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
         if (llRecommend == null) {
            break missingId;
         }
         id = R.id.tv_recommend_title;
         TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvRecommendTitle == null) {
            break missingId;
         }
         id = R.id.rl_score;
         RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
         if (rlScore == null) {
            break missingId;
         }
         id = R.id.ll_recommend_detail;
         LinearLayout llRecommendDetail = ViewBindings.findChildViewById(rootView, id);
         if (llRecommendDetail == null) {
            break missingId;
         }
         id = R.id.rv_recommend_tags;
         RecyclerView rvRecommendTags = ViewBindings.findChildViewById(rootView, id);
         if (rvRecommendTags == null) {
            break missingId;
         }
         id = R.id.flRecommendExpand;
         View flRecommendExpand = ViewBindings.findChildViewById(rootView, id);
         if (flRecommendExpand == null) {
            break missingId;
         }
         // ItemEvaluateTagExpandBinding.bind casts this view to FrameLayout and requires
         // expand_view inside it. The include must keep that root type, or a ClassCastException or
         // NullPointerException comes from there.
         ItemEvaluateTagExpandBinding binding_flRecommendExpand = ItemEvaluateTagExpandBinding.bind(flRecommendExpand);
         id = R.id.et_recommend;
         EditText etRecommend = ViewBindings.findChildViewById(rootView, id);
         if (etRecommend == null) {
            break missingId;
         }
         // The nested bindings, not the raw include views, go to the constructor to match the
         // field types. The root cast needs a LinearLayout.
         return new FragmentEvaluateServiceBinding((LinearLayout) rootView, tvTopInfo, cbGuideFirst, cbGuideSecond, rvService, binding_storeView, binding_layoutStandbyMachine, llRecommend, tvRecommendTitle, rlScore, llRecommendDetail, rvRecommendTags, binding_flRecommendExpand, etRecommend);
      }
      // Converts the last id tried, which is the missing one, into its resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
