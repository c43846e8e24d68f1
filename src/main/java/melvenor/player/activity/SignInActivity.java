/*
 * Runs the sign-in screen in landscape. The intent's "from" extra decides whether the xui or the
 * stream DNS source is used. The screen draws a QR code from the xui string resource plus the
 * device id, and fills a DNS list whose first row is always a "none" entry. Stored rows are added
 * only when the matching flag is set. loginServer reads the DNS selection to pick the server.
 * setLoadingState swaps the account button for a progress view. Back, as a callback or as a key,
 * opens the exit dialog.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.MultiFormatWriter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.SignInClickListener;
import app.listeners.ActionClickListener;
import app.listeners.TaggedCallback;

import app.player.adapter.SelectableAdapter;

import app.network.ApiClient;

import app.player.model.DnsItem;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import database.DatabaseHelper;

import app.dialog.DialogHelper;

import utils.AppUtils;

import melvenor.player.R;

/**
 * Sign-in screen with name, server URL, user name and password fields, a QR code built from the
 * device id, and an optional DNS list.
 */
public class SignInActivity extends AppCompatActivity {

    /**
     * Bound in onCreate to host_field, port_field and confirm_password_field respectively.
     */
    public EditText anyNameField, usernameField, passwordField;
    /**
     * onCreate reads it only to choose the starting eye icon. false gives ic_eye_off.
     */
    public Boolean passwordVisible = false;
    /**
     * Stays true unless the intent carries from="stream". It picks the flag and table pair:
     * is_xui_dns with tbl_dns_xui, or is_stream_dns with tbl_dns_stream.
     */
    public Boolean isXuiSource = true;
    public LoadingDialog loadingDialog;
    public SettingsStore preferences;
    /**
     * Bound to password_field. loginServer reads it only while DNS row 0 is selected.
     */
    public EditText serverUrlField;
    public LinearLayout dnsContainer;
    public ApiClient apiClient;
    public DatabaseHelper database;
    /**
     * Holds "N/A" until onCreate replaces it with AppUtils.getDeviceId.
     */
    public String deviceId = "N/A";

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned near the end of onCreate. loginServer reads its selectedPosition and items, so
     * loginServer must not run before then.
     */
    public SelectableAdapter dnsAdapter;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_sign_in;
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

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(SignInActivity.this));

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if (from != null) {
            if (from.equals("stream")){
                isXuiSource = false;
            }
        }
        loadingDialog = new LoadingDialog(this);
        apiClient = new ApiClient(this, 21);
        preferences = new SettingsStore(this);
        database = new DatabaseHelper(this);
        dnsContainer = findViewById(R.id.dns_container);

        anyNameField = findViewById(R.id.host_field);
        usernameField = findViewById(R.id.port_field);
        serverUrlField = findViewById(R.id.password_field);
        passwordField = findViewById(R.id.confirm_password_field);

        deviceId = AppUtils.getDeviceId(this);

        ImageView imageView = findViewById(R.id.qrCodeImageView);

        try {
            String data = getString(R.string.xui) + deviceId;
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            // Encodes at 512 by 512. The width and height read back from the matrix size the pixel
            // array, so at 512 by 512 it holds 262,144 entries.
            BitMatrix matrix = new MultiFormatWriter().encode(data, format, 512, 512);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Draw the QR code matrix as black and white pixels
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Row-major order: pixel (x, y) goes to index y*width + x, which is the layout
                    // setPixels expects with a stride of width.
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            imageView.setImageBitmap(qrCodeBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        // SignInClickListener indexes 0, 1 and 2 go to the DNS, account and device buttons. The
        // eye button uses ActionClickListener index 3 and is given the ImageView itself.
        findViewById(R.id.btn_dns).setOnClickListener(new SignInClickListener(this, 0));
        ImageView eyeButton = findViewById(R.id.eye_button);
        eyeButton.setImageResource(Boolean.TRUE.equals(passwordVisible) ? R.drawable.ic_eye : R.drawable.ic_eye_off);
        eyeButton.setOnClickListener(new ActionClickListener(this, 3, eyeButton));
        findViewById(R.id.btn_account).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_device).setOnClickListener(new SignInClickListener(this, 2));

        // Initialize the RecyclerView
        RecyclerView dnsList = findViewById(R.id.dns_list);
        dnsList.setHasFixedSize(true);
        dnsList.setLayoutManager(new LinearLayoutManager(0));
        dnsList.setNestedScrollingEnabled(false);

        ArrayList<DnsItem> dnsItems = new ArrayList<>();
        // Row 0 has an empty url, and loginServer treats position 0 as "use the typed server", so
        // this row must stay first.
        dnsItems.add(new DnsItem(getString(R.string._none_), ""));

        try {
            if (Boolean.TRUE.equals(isXuiSource)) {
                if(Boolean.TRUE.equals(preferences.w.getBoolean("is_xui_dns", false))) {
                    ArrayList<DnsItem> dnsDb = new ArrayList<>(database.getDnsList("tbl_dns_xui"));
                    // When the flag is on but the table is empty, only the none row remains and
                    // the list stays visible.
                    if(!dnsDb.isEmpty()){
                        dnsItems.addAll(dnsDb);
                    }
                } else {
                    // The hidden list still gets an adapter holding only the none row at position
                    // 0, so loginServer falls back to the typed URL.
                    dnsList.setVisibility(View.GONE);
                }
            } else {
                if(Boolean.TRUE.equals(preferences.w.getBoolean("is_stream_dns", false))){
                    ArrayList<DnsItem> dnsDb = new ArrayList<>(database.getDnsList("tbl_dns_stream"));
                    if(!dnsDb.isEmpty()){
                        dnsItems.addAll(dnsDb);
                    }
                } else {
                    dnsList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dnsAdapter = new SelectableAdapter(this, dnsItems, new TaggedCallback(5, this));
        dnsList.setAdapter(dnsAdapter);
        // The selection is set before notifyDataSetChanged() so the first draw shows entry 0 as chosen.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();
        // On TV devices, focus starts on the name field.
        if (AppUtils.isTvDevice(this)){
            anyNameField.requestFocus();
        }
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed, and it opens the same exit dialog as
        // onBackPressed. Every other key or action goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The server that the login posts to and TypedDispatcher saves with the account: the typed one while row
     * 0 ("none") of the DNS list is chosen, else the chosen row's.
     */
    public final String loginServer() {
        // Example: selectedPosition 2 returns the url of items[2], cast to DnsItem. Position 0
        // returns the typed text trimmed, so "  host  " becomes "host".
        return dnsAdapter.selectedPosition == 0 ? serverUrlField.getText().toString().trim()
                : ((DnsItem) dnsAdapter.items.get(dnsAdapter.selectedPosition)).url;
    }

    /**
     * true shows btn_account_progress and hides btn_account_outer, and false reverses both. Only
     * the loading branch moves focus to btn_account on TV devices.
     */
    public static void setLoadingState(SignInActivity activity, boolean isLoading) {
        if (isLoading) {
            activity.findViewById(R.id.btn_account_progress).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_account_outer).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(activity)){
                activity.findViewById(R.id.btn_account).requestFocus();
            }
        } else {
            activity.findViewById(R.id.btn_account_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_account_outer).setVisibility(View.VISIBLE);
        }
    }
}
