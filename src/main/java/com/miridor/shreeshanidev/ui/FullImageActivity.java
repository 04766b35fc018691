/*
 * Shows a single picture full screen and lets the user save it to shared storage or set it as the
 * wallpaper. onCreate asks for the storage write permission and loads the drawable resource id
 * passed as the "picture" extra into the ImageView with Glide. The two buttons act on whatever
 * bitmap the ImageView holds at that moment. saveImage writes a JPEG under the public Pictures
 * folder and asks the media scanner to index it. setAsWallpaper hands the same bitmap to
 * WallpaperManager. A denied permission leads either to a new request or to a dialog that points
 * the user to the app settings.
 */
package com.miridor.shreeshanidev.ui;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdHelper;

import com.bumptech.glide.Glide;
import com.miridor.shreeshanidev.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FullImageActivity extends AppCompatActivity {

    public ImageView imageView;

    public WallpaperManager wallpaperManager;
    public int screenWidth, screenHeight;
    public DisplayMetrics displayMetrics;

    @Override
    public void onBackPressed() {

        // super already finishes the activity in the default back handling; finish() is called
        // again here anyway.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageButton downloadImage = findViewById(R.id.DownloadImage);
        ImageButton setWallpaper = findViewById(R.id.SetWallpaper);
        imageView = findViewById(R.id.imageView1);

       MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // BACK Arrow
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

       AdHelper.setupAds(this);
       AdHelper.loadAds(this);


        //Storage Permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request code 101 must match the case in onRequestPermissionsResult, where the
            // user's answer is handled.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so the extra is expected to hold a
            // drawable resource id.
            int value = extras.getInt("picture");//The key here is the key you passed to the source activity
            Glide.with(this).load(value).into(imageView);
        }

        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The return value is not used; saveImage reads the bitmap from the ImageView's
                // drawable instead.
                imageView.getDrawingCache();
                saveImage();
            }
        });
        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAsWallpaper(FullImageActivity.this);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 101: {

                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted

                } else {


                    // When the framework says a rationale should be shown, the permission is
                    // requested again, which ends in another call to this method.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Request the permission again
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);


                    }

                    boolean showRationale = false;


                    // Before API 23 showRationale stays false, so denial on those versions always
                    // leads to the settings dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }

                    if (!showRationale) {
                        // user also CHECKED "never ask again"
                        // open a dialog explaining
                        // again the permission and directing to
                        // the app setting
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                        alertDialog.setMessage("Please allow storage permission in your app settings.");
                        // Not cancelable, so the user must choose Ok or Cancel.
                        alertDialog.setCancelable(false);
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package: URI opens the settings page for this app in
                                // particular.
                                i.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(i);
                            }
                        };
                        alertDialog.setPositiveButton("Ok", okListener);
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                // Cancel sends the user to the home screen, finishes this activity
                                // and then ends the whole process.
                                System.exit(0);
                            }
                        };
                        alertDialog.setNegativeButton("Cancel", cancelListener);

                        alertDialog.create().show();
                    }
                }
            }
            break;
        }
    }

    /**
     * Any failure in this method, including a failed cast, a missing drawable or a file that
     * cannot be created, falls into the catch block and shows the error toast.
     */
    public void saveImage() {
        Bitmap bitmap;

        try {
            // image naming and path  to include sd card  appending name you choose for file
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));

            if (!folder.exists()) {
                // A failed mkdirs is only logged; the method goes on, and if the folder still does
                // not exist, createNewFile throws and the error toast is shown.
                if (!folder.mkdirs()) {
                    Log.i("TAG", "Can't create directory to save the image");
                }
            }

            // Each file is named after System.currentTimeMillis(), so two saves get distinct names
            // unless they happen in the same millisecond.
            String absPath = folder.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

            File file = new File(absPath);
            // Assumes the drawable Glide set is a BitmapDrawable; any other drawable type throws
            // ClassCastException, which is caught below.
            bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            file.createNewFile();

            // try-with-resources closes the stream even if compress fails; a quality of 100 asks
            // for the least lossy JPEG.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }

            // Without this broadcast the new file might not show up in gallery apps until the next
            // media scan.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.fromFile(file));
            sendBroadcast(scanFileIntent);
            Toast.makeText(this, getString(R.string.image_save_msg) + absPath, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.image_save_error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so it takes the activity and writes the display metrics and the WallpaperManager
     * into that activity's fields.
     */
    public static void setAsWallpaper(FullImageActivity activity) {
        //get screen width and height of the device
        activity.displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(activity.displayMetrics);
        activity.screenWidth = activity.displayMetrics.widthPixels;
        activity.screenHeight = activity.displayMetrics.heightPixels;

        //get the wallpaper manager
        activity.wallpaperManager = WallpaperManager.getInstance(activity);

        //set image to wallpaper
        try {
            Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
            // The bitmap is applied first, and the screen size is then suggested as the desired
            // wallpaper dimensions.
            activity.wallpaperManager.setBitmap(bitmap);
            activity.wallpaperManager.suggestDesiredDimensions(activity.screenWidth, activity.screenHeight);

            Toast.makeText(activity, "Wallpaper set Successfully!", Toast.LENGTH_SHORT).show();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Something Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only calls super; nothing else is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
