/*
 * Builds an app ad's download screen from the ad registered in SdkAdRegistry.nativeAds and the
 * extras of its intent. Pressing the button fetches the shared FileCacheLoader for "apkUrl", sets
 * its listener and starts it; onDownloaded enables the button again and hands the file to
 * ApkInstaller when it exists.
 */
package com.bh.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bh.sdk.SdkAdRegistry;
import com.bh.sdk.model.PendingAdInfo;
import com.bh.sdk.util.ApkInstaller;
import com.bh.sdk.util.FileCacheLoader;
import com.bh.sdk.util.ResourceUtils;

import java.io.File;

/**
 * An app ad's download screen: the title of the ad registered under "adID", and a button that
 * downloads "apkUrl" into the cache and installs it. A download that leaves no file lets the
 * button be pressed again.
 */
public final class AppDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "adID" extra reads as 0; the ad must be registered under this id before the
        // screen starts.
        final int adId = getIntent().getIntExtra("adID", 0);
        PendingAdInfo ad = SdkAdRegistry.nativeAds.get(adId);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(ad.adData.optString("title"));
        layout.addView(title);
        final Button download = new Button(this);
        download.setText(ResourceUtils.getString(this, "main_download"));
        layout.addView(download);
        setContentView(layout);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second press cannot start another download; onDownloaded enables
                // it again, whether or not a file was written.
                download.setEnabled(false);
                // The registry returns one loader per URL, so repeated presses reuse the same
                // loader; its listener is replaced before start.
                FileCacheLoader loader = SdkAdRegistry.getLoader(getIntent().getStringExtra("apkUrl"));
                loader.setDownloadListener(new FileCacheLoader.DownloadListener() {
                    @Override
                    public void onDownloaded(String filePath) {
                        download.setEnabled(true);
                        if (new File(filePath).exists()) {
                            ApkInstaller.install(AppDetailActivity.this, filePath);
                        }
                    }
                });
                loader.start(AppDetailActivity.this, adId);
            }
        });
    }
}
