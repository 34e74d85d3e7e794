/*
 * Lists the user's saved addresses and edits one of them or adds a new one. On start it loads the
 * list and, when opened for editing, loads that address into the form. The form can also be filled
 * from pasted text sent to a parse request, or from a row's edit button. Saving sends the form
 * with editId and closes the screen on success, and deleting a row or making it the default
 * reloads the list.
 */
package com.ch999.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.databinding.ActivityNewEditAddressBinding;
import com.ch999.cart.databinding.ItemAddressInfoBinding;
import com.ch999.cart.model.AddressParseBean;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import cart.api.AddressApi;
import cart.api.OrderApi;
import okhttp3.Call;

/**
 * 新增/编辑收货地址: the form (filled from a pasted text or from the address being edited) and the
 * saved addresses, each of which can be edited, deleted or made the default.
 */
@ParamTransfer(value = {"ReceiveAddress"}, stringParams = {"editAddressId"},
        booleanParams = {"isEditAddress", "isAddNewAddress"})
public class NewEditAddressActivity extends JiujiBaseActivity {
    private ActivityNewEditAddressBinding binding;
    private final AddressApi addressApi = new AddressApi();
    private OrderApi orderApi;
    private final AddressAdapter adapter = new AddressAdapter();
    /** The address being edited; 0 adds a new one. */
    private int editId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewEditAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.cart_address_title);
        orderApi = new OrderApi(context);
        binding.streetContent.setLayoutManager(new LinearLayoutManager(context));
        binding.streetContent.setAdapter(adapter);
        binding.btnClipboardClear.setOnClickListener(v -> binding.etAddrClipboard.setText(""));
        binding.btnClipboardCommit.setOnClickListener(v -> parseAddress());
        binding.deliveryAddressSave.setOnClickListener(v -> saveAddress());
        // The form is loaded only when isEditAddress is true; editAddressId is passed on as it is.
        if (getIntent().getBooleanExtra("isEditAddress", false)) {
            loadAddress(getIntent().getStringExtra("editAddressId"));
        }
        loadData();
    }

    @Override
    public void loadData() {
        orderApi.getMyAddresses(context, new ResultCallback<List<AddressBean>>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int id) {
                // Each answer replaces the whole list, and the adapter redraws every row.
                adapter.addresses = (List<AddressBean>) response;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadAddress(String addressId) {
        orderApi.getOneAddress(context, addressId, new ResultCallback<AddressBean>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int id) {
                fillForm((AddressBean) response);
            }
        });
    }

    private void fillForm(AddressBean address) {
        editId = address.id;
        binding.userName.setText(address.name);
        binding.userPhone.setText(address.phone);
        binding.tvAddress.setText(address.address);
        // The door number is cleared because the address bean's full address goes into tvAddress
        // alone.
        binding.tvDoorNumber.setText("");
        binding.deliveryAdressEditDefaultSwitch.setChecked(address.isDefault);
    }

    private void parseAddress() {
        addressApi.parseAddress(context, binding.etAddrClipboard.getText().toString(), new ResultCallback<AddressParseBean>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int id) {
                AddressParseBean parsed = (AddressParseBean) response;
                binding.userName.setText(parsed.name);
                binding.userPhone.setText(parsed.phone);
                // The parsed area fills the address field and the detail fills the door number,
                // matching how saveAddress sends the two separately.
                binding.tvAddress.setText(parsed.area);
                binding.tvDoorNumber.setText(parsed.detail);
            }
        });
    }

    private void saveAddress() {
        // The loading dialog stays up until either callback dismisses it.
        dialog.show();
        // Arguments in order: true, name, phone, an empty string, area, door number, default
        // switch, editId, the city id from BaseInfo, then two empty strings.
        addressApi.editAddress(context, true, binding.userName.getText().toString(), binding.userPhone.getText().toString(),
                "", binding.tvAddress.getText().toString(), binding.tvDoorNumber.getText().toString(),
                binding.deliveryAdressEditDefaultSwitch.isChecked(), editId,
                BaseInfo.getInstance(context).getInfo().getCityId(), "", "",
                new ResultCallback<List<AddressBean>>(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils2.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String extraData, String extraMsg, int id) {
                        dialog.dismiss();
                        ToastUtils2.showToast(context, extraMsg);
                        // The server's message is shown, and the screen closes so the caller sees
                        // the saved address.
                        finish();
                    }
                });
    }

    /** Deleting or making one the default reloads the list. */
    private ResultCallback<String> reloadWhenDone() {
        // A fresh callback per action; on success the list is fetched again so the default mark
        // and deleted rows are current.
        return new ResultCallback<String>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showToast(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int id) {
                loadData();
            }
        };
    }

    private class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so the list shows no rows until loadData answers.
         */
        List<AddressBean> addresses = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The item
            // views are found again by binding in onBindViewHolder.
            return new RecyclerView.ViewHolder(ItemAddressInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AddressBean address = addresses.get(position);
            ItemAddressInfoBinding item = ItemAddressInfoBinding.bind(holder.itemView);
            item.itemAddressTextNickContact.setText(address.name);
            item.itemAddressTextMobile.setText(address.phone);
            item.itemAddressTextAddress.setText(address.address);
            // The tab shows the default label or the make-default action; tapping it on the
            // default address does nothing.
            item.itemAddressTextTab.setText(address.isDefault ? R.string.cart_default_address : R.string.cart_make_default);
            item.itemAddressTextTab.setOnClickListener(v -> {
                if (!address.isDefault) {
                    addressApi.setDefaultAddress(context, String.valueOf(address.id), reloadWhenDone());
                }
            });
            // Deletes by the row's id; the list reloads only after the server answers.
            item.tvDelateCart.setOnClickListener(v -> addressApi.deleteAddress(context, address.id, reloadWhenDone()));
            // Edit fills the form from the row's data without a request and sets editId to this
            // row.
            item.ivEdit.setOnClickListener(v -> fillForm(address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
