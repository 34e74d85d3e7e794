/*
 * Binds the views of the address-edit layout to typed final fields, so callers can use its text
 * inputs, buttons, switch and list without their own lookups. The inflate overloads build the
 * layout and pass its root to bind. bind looks up each required child by id, treats the root
 * itself as addLayout, and only then calls the private constructor, so a returned instance has
 * every field set. If any required id is not found, bind throws a NullPointerException naming it
 * and creates no instance.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Fields are final and assigned only in the private constructor, which is reached only through
 * bind, so they keep pointing at the views found at bind time.
 */
public final class ActivityNewEditAddressBinding implements ViewBinding {
  /**
   * This is the same object as addLayout; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextView addressHintText;

  @NonNull
  public final TextView btnClipboardClear;

  @NonNull
  public final TextView btnClipboardCommit;

  @NonNull
  public final TextView deliveryAddressSave;

  @NonNull
  public final SwitchButton deliveryAdressEditDefaultSwitch;

  @NonNull
  public final EditText etAddrClipboard;

  @NonNull
  public final ImageView ivAddrClipboardArrow;

  @NonNull
  public final ImageView ivAddrLocation;

  @NonNull
  public final ImageView ivCancleAddr;

  @NonNull
  public final ImageView ivCancleName;

  @NonNull
  public final ImageView ivCanclePhone;

  @NonNull
  public final LinearLayout layoutSelectContact;

  @NonNull
  public final LinearLayout llAddrLocation;

  @NonNull
  public final LinearLayout llOpenAddrClipboard;

  @NonNull
  public final LinearLayout person;

  @NonNull
  public final RelativeLayout relateCheck;

  @NonNull
  public final RelativeLayout rlAddrClipboardInput;

  @NonNull
  public final LinearLayout streetArea;

  @NonNull
  public final RecyclerView streetContent;

  @NonNull
  public final TextView te1;

  @NonNull
  public final TextView te2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final EditText tvDoorNumber;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPhone;

  /**
   * Keeps each argument as given. The argument list in bind must follow this parameter order
   * exactly, because many neighbouring parameters share a type, such as the three EditText
   * parameters at the end, and a swap would compile yet wire the wrong fields.
   */
  private ActivityNewEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull TextView addressHintText,
      @NonNull TextView btnClipboardClear, @NonNull TextView btnClipboardCommit,
      @NonNull TextView deliveryAddressSave, @NonNull SwitchButton deliveryAdressEditDefaultSwitch,
      @NonNull EditText etAddrClipboard, @NonNull ImageView ivAddrClipboardArrow,
      @NonNull ImageView ivAddrLocation, @NonNull ImageView ivCancleAddr,
      @NonNull ImageView ivCancleName, @NonNull ImageView ivCanclePhone,
      @NonNull LinearLayout layoutSelectContact, @NonNull LinearLayout llAddrLocation,
      @NonNull LinearLayout llOpenAddrClipboard, @NonNull LinearLayout person,
      @NonNull RelativeLayout relateCheck, @NonNull RelativeLayout rlAddrClipboardInput,
      @NonNull LinearLayout streetArea, @NonNull RecyclerView streetContent, @NonNull TextView te1,
      @NonNull TextView te2, @NonNull TextView tvAddress, @NonNull EditText tvDoorNumber,
      @NonNull EditText userName, @NonNull EditText userPhone) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addressHintText = addressHintText;
    this.btnClipboardClear = btnClipboardClear;
    this.btnClipboardCommit = btnClipboardCommit;
    this.deliveryAddressSave = deliveryAddressSave;
    this.deliveryAdressEditDefaultSwitch = deliveryAdressEditDefaultSwitch;
    this.etAddrClipboard = etAddrClipboard;
    this.ivAddrClipboardArrow = ivAddrClipboardArrow;
    this.ivAddrLocation = ivAddrLocation;
    this.ivCancleAddr = ivCancleAddr;
    this.ivCancleName = ivCancleName;
    this.ivCanclePhone = ivCanclePhone;
    this.layoutSelectContact = layoutSelectContact;
    this.llAddrLocation = llAddrLocation;
    this.llOpenAddrClipboard = llOpenAddrClipboard;
    this.person = person;
    this.relateCheck = relateCheck;
    this.rlAddrClipboardInput = rlAddrClipboardInput;
    this.streetArea = streetArea;
    this.streetContent = streetContent;
    this.te1 = te1;
    this.te2 = te2;
    this.tvAddress = tvAddress;
    this.tvDoorNumber = tvDoorNumber;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  /**
   * Typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then carries no parent
   * layout params and must be added by the caller.
   */
  @NonNull
  public static ActivityNewEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it receives addView.
   */
  @NonNull
  public static ActivityNewEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so inflate hands back the layout root instead of parent.
    // bind needs that root, and the optional attach follows separately.
    View root = inflater.inflate(R.layout.activity_new_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, so with several ids missing only the earliest is reported.
   * For example, if both user_name and te_1 are absent, te_1 is checked first and named in the
   * exception.
   */
  @NonNull
  public static ActivityNewEditAddressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its id is reported below.
    int id;
    // Every step sets id before it looks up, so after any break the code below sees the id that
    // failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id is checked.
      LinearLayout add_layout = (LinearLayout) rootView;

      id = R.id.address_text_hint;
      // Absence is signalled by a null result from the lookup, not by an exception, which is why
      // each step tests for null.
      TextView addressHintText = ViewBindings.findChildViewById(rootView, id);
      if (addressHintText == null) {
        break missingId;
      }

      id = R.id.btn_clipboard_clear;
      TextView btnClipboardClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClipboardClear == null) {
        break missingId;
      }

      id = R.id.btn_clipboard_commit;
      TextView btnClipboardCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnClipboardCommit == null) {
        break missingId;
      }

      id = R.id.delivery_address_save;
      TextView deliveryAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSave == null) {
        break missingId;
      }

      id = R.id.delivery_adress_edit_default_switch;
      // The found view is cast to SwitchButton at this assignment, so a view with this id but
      // another type throws ClassCastException here instead of the missing-view exception.
      SwitchButton deliveryAdressEditDefaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAdressEditDefaultSwitch == null) {
        break missingId;
      }

      id = R.id.et_addr_clipboard;
      EditText etAddrClipboard = ViewBindings.findChildViewById(rootView, id);
      if (etAddrClipboard == null) {
        break missingId;
      }

      id = R.id.iv_addr_clipboard_arrow;
      ImageView ivAddrClipboardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrClipboardArrow == null) {
        break missingId;
      }

      id = R.id.iv_addr_location;
      ImageView ivAddrLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrLocation == null) {
        break missingId;
      }

      id = R.id.iv_cancle_addr;
      ImageView ivCancleAddr = ViewBindings.findChildViewById(rootView, id);
      if (ivCancleAddr == null) {
        break missingId;
      }

      id = R.id.iv_cancle_name;
      ImageView ivCancleName = ViewBindings.findChildViewById(rootView, id);
      if (ivCancleName == null) {
        break missingId;
      }

      id = R.id.iv_cancle_phone;
      ImageView ivCanclePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCanclePhone == null) {
        break missingId;
      }

      id = R.id.layout_select_contact;
      LinearLayout layoutSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectContact == null) {
        break missingId;
      }

      id = R.id.ll_addr_location;
      LinearLayout llAddrLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAddrLocation == null) {
        break missingId;
      }

      id = R.id.ll_open_addr_clipboard;
      LinearLayout llOpenAddrClipboard = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAddrClipboard == null) {
        break missingId;
      }

      id = R.id.person;
      LinearLayout person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.relate_check;
      RelativeLayout relateCheck = ViewBindings.findChildViewById(rootView, id);
      if (relateCheck == null) {
        break missingId;
      }

      id = R.id.rl_addr_clipboard_input;
      RelativeLayout rlAddrClipboardInput = ViewBindings.findChildViewById(rootView, id);
      if (rlAddrClipboardInput == null) {
        break missingId;
      }

      id = R.id.street_area;
      LinearLayout streetArea = ViewBindings.findChildViewById(rootView, id);
      if (streetArea == null) {
        break missingId;
      }

      id = R.id.street_content;
      RecyclerView streetContent = ViewBindings.findChildViewById(rootView, id);
      if (streetContent == null) {
        break missingId;
      }

      id = R.id.te_1;
      TextView te1 = ViewBindings.findChildViewById(rootView, id);
      if (te1 == null) {
        break missingId;
      }

      id = R.id.te_2;
      TextView te2 = ViewBindings.findChildViewById(rootView, id);
      if (te2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_door_number;
      EditText tvDoorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorNumber == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. rootView and add_layout are one object, so the
      // first two arguments carry the same view.
      return new ActivityNewEditAddressBinding((LinearLayout) rootView, add_layout,
          addressHintText, btnClipboardClear, btnClipboardCommit, deliveryAddressSave,
          deliveryAdressEditDefaultSwitch, etAddrClipboard, ivAddrClipboardArrow, ivAddrLocation,
          ivCancleAddr, ivCancleName, ivCanclePhone, layoutSelectContact, llAddrLocation,
          llOpenAddrClipboard, person, relateCheck, rlAddrClipboardInput, streetArea, streetContent,
          te1, te2, tvAddress, tvDoorNumber, userName, userPhone);
    }
    // For example, if tv_door_number is missing, id still holds R.id.tv_door_number, and
    // getResourceName expands it to the package:type/entry name placed after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
