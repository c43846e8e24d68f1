/*
 * Shows a device-login screen in landscape. It displays "ID - " plus the device id, draws a QR
 * code from the device string resource plus that id, and starts loading the devices tied to it.
 * With a network, a ListLoadTask sends a get_device_user request carrying the device id and passes
 * the result to a TypedDispatcher. Without one, a toast is shown and refreshDeviceList runs on the
 * still-empty list. The DNS, login and delete buttons use DeviceClickListener indexes 0 to 2.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.MultiFormatWriter;

import app.dialog.DialogHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch.TypedDispatcher;

import app.listeners.ListLoadTask;
import listeners.DeviceClickListener;

import app.network.ApiClient;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import utils.AppUtils;

import views.RecyclerViewUtils;

import app.common.ToastUtils;

import melvenor.player.R;

public class SignInDeviceActivity extends AppCompatActivity {

    /**
     * Raw list, created empty in onCreate before the load starts. refreshDeviceList checks only
     * whether it is empty, so it must be filled before that call for the list to show.
     */
    public ArrayList devices;
    public RecyclerView deviceList;
    /**
     * Both branches of refreshDeviceList hide it.
     */
    public ProgressBar loadingBar;
    public LoadingDialog loadingDialog;
    public FrameLayout emptyContainer;
    public SettingsStore preferences;
    public ApiClient apiClient;

    /**
     * Holds "N/A" until onCreate replaces it. The same value is shown on screen, sent in the
     * request and encoded in the QR code.
     */
    public String deviceId = "N/A";

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.setupKeyboard(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(SignInDeviceActivity.this));
        loadingDialog = new LoadingDialog(this);
        deviceId = AppUtils.getDeviceId(this);
        TextView deviceIdTextView = findViewById(R.id.device_id);
        String deviceIdText = "ID - " + deviceId;
        deviceIdTextView.setText(deviceIdText);

        this.apiClient = new ApiClient(this, 21);
        this.preferences = new SettingsStore(this);
        this.devices = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_item_container);
        loadingBar = findViewById(R.id.loading_playlist);

        deviceList = findViewById(R.id.device_list);
        deviceList.setHasFixedSize(true);
        deviceList.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewUtils.setupRecyclerView(deviceList);
        deviceList.setHasFixedSize(true);
        deviceList.setNestedScrollingEnabled(false);

        if (AppUtils.isNetworkAvailable(this)) {
            new ListLoadTask(new TypedDispatcher(13, this),apiClient.buildRequest("get_device_user", "", "", "",
                    deviceId)).execute();
        } else {
            ToastUtils.showToast(this, getString(R.string.err_network_not_available), Toast.LENGTH_SHORT);
            // With no network the list is still empty here, so this call hides the loading bar and
            // shows the empty view.
            refreshDeviceList();
        }

        ImageView imageView = findViewById(R.id.qrCodeImageView);

        try {
            String data = getString(R.string.device) + deviceId;
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            BitMatrix matrix = new MultiFormatWriter().encode(data, format, 512, 512);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Draw the QR code matrix as black and white pixels
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Same row-major fill as the sign-in screen, using the device string resource
                    // as the prefix instead of the xui one.
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            imageView.setImageBitmap(qrCodeBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_dns).setOnClickListener(new DeviceClickListener(this, 0));
        findViewById(R.id.btn_login).setOnClickListener(new DeviceClickListener(this, 1));
        findViewById(R.id.btn_delete).setOnClickListener(new DeviceClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    @SuppressLint("InflateParams")
    public final void refreshDeviceList() {
        // The empty branch clears the container first, so repeated calls leave only one inflated
        // empty layout. The non-empty branch leaves the container's children alone.
        if (!devices.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, which is why the lint warning is suppressed. Its
            // empty_goto view is hidden before it is added.
            View view = inflater.inflate(R.layout.layout_empty_list_items, null);
            view.findViewById(R.id.empty_goto).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }
}
