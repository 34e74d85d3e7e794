/*
 * Takes a picture with the camera, or picks one when the device has none, and decodes a code from
 * it with ZxingDecoder after scaling it down. Every decoded code goes to
 * UserCenterPresenter.handleQrCode with a flag telling whether it is a shop link. The presenter
 * reports back through onPageSucc, which adds the code to the list, or onPageFail, which toasts
 * the message. A counter below the list shows how many codes were accepted, and a button opens the
 * cart through the router.
 */
package com.ch999.cart;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.databinding.ActivityScanCartBinding;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.lib.qrcode.decoder.DecodeResult;
import com.ch999.lib.qrcode.decoder.ZxingDecoder;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserContract;
import com.ch999.util.PickImageUtil;
import com.scorpio.mylib.Routers.Router;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;

/**
 * Scan to add to the order: a code taken with the camera (or, without one, read from a picked
 * picture) is decoded through the app's QR decoder; a shop code is handed to
 * UserCenterPresenter.handleQrCode (open/qrCode) and listed once the server takes it (a refusal is
 * shown). The button below opens the cart.
 */
@ParamTransfer("app/native/scanCart")
public class ScanCartActivity extends JiujiBaseActivity implements UserContract.PageView {
    /**
     * The picker's request code; the camera's request is started and recognised by PickImageUtil.
     */
    private static final int PICK_PICTURE = 1;
    /** Pictures are decoded at most this wide and high. */
    private static final int MAX_SIDE = 2048;

    private ActivityScanCartBinding binding;
    /**
     * Initialised in onCreate, before any scan can reach decodeBitmap.
     */
    private final ZxingDecoder decoder = new ZxingDecoder(null);
    /** handleQrCode reports the server's answer here. */
    private final UserCenterPresenter presenter = new UserCenterPresenter((UserContract.PageView) this);
    /**
     * Accepted codes in arrival order; the adapter reads this list directly, so each add must be
     * followed by a notify.
     */
    private final List<String> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        decoder.init(this);
        binding.close.setOnClickListener(v -> finish());
        binding.btnScan.setOnClickListener(v -> scan());
        binding.cartBuyBtn.setOnClickListener(v ->
                new Router.RouterBuilder().setUrl(RoutePaths.CART).setContext(this).navigate());
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(new CodeAdapter());
        showCount();
    }

    private void scan() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            PickImageUtil.startCamera(this);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker answer with RESULT_OK and data gives its Uri; any other result is passed to
        // PickImageUtil.handleResult. Only a non-null Uri is decoded.
        Uri picture = requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null
                ? data.getData() : PickImageUtil.handleResult(requestCode, resultCode, data);
        if (picture != null) {
            handle(decode(picture));
        }
    }

    /**
     * Reads the picture twice, first for its size and then for pixels at a power-of-two sample
     * size, and returns the decoded text or null.
     */
    private String decode(Uri picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        read(picture, options);
        options.inSampleSize = 1;
        // For a 5000 x 3000 picture: 5000 > 2048 gives 2, 2500 > 2048 gives 4, 1250 stops, so the
        // bitmap is 1250 x 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = read(picture, options);
        DecodeResult result = bitmap == null ? null : decoder.decodeBitmap(bitmap);
        // Null when the picture could not be read, nothing was found or decoding failed.
        return result != null && result.isSuccess() ? result.getText() : null;
    }

    private Bitmap read(Uri picture, BitmapFactory.Options options) {
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void handle(String code) {
        // A picture without a code only toasts; nothing is sent to the presenter.
        if (code == null) {
            Toast.makeText(this, R.string.cart_scan_none, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isShop = isShopCode(code);
        // The code is sent whether or not it is a shop link; a non-shop code additionally shows a
        // toast.
        presenter.handleQrCode(this, isShop, code);
        if (!isShop) {
            Toast.makeText(this, R.string.cart_scan_not_shop, Toast.LENGTH_SHORT).show();
        }
    }

    /** open/qrCode took the code: it is listed. */
    @Override
    public void onPageSucc(int index, Object data) {
        // The answer is cast to String, and only the new last row is announced to the adapter.
        codes.add((String) data);
        binding.rvList.getAdapter().notifyItemInserted(codes.size() - 1);
        showCount();
    }

    @Override
    public void onPageFail(int index, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A shop code is a web link on the shop's own host. */
    private static boolean isShopCode(String code) {
        Uri uri = Uri.parse(code);
        String host = uri.getHost();
        // Only http or https with the host exactly shop.example or ending in .shop.example passes,
        // so myshop.example fails because the dot is required.
        return ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))
                && host != null && (host.equals("shop.example") || host.endsWith(".shop.example"));
    }

    private void showCount() {
        binding.cartTotalPrice.setText(getString(R.string.cart_scan_count, codes.size()));
    }

    private class CodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setTextColor(0xFF333333);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(codes.get(position));
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }
    }
}
