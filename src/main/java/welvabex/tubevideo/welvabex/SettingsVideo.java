/*
 * Shows a settings screen whose views ButterKnife looks up in the layout; it fills in the download
 * folder path and closes when the back image is tapped.
 */
package welvabex.tubevideo.welvabex;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * The settings screen. It shows the download folder; back closes it.
 */
public class SettingsVideo extends AppCompatActivity {
    public ImageView imageViewBack;
    public RelativeLayout relativeLayoutClearBrowserHistory, relativeLayoutClearCache, relativeLayoutDownloadLocation,
            relativeLayoutFeedback, relativeLayoutHomepage, relativeLayoutHowToDownload, relativeLayoutSearchEngine;
    public TextView textViewDownloadPath, textViewHomepage, textViewSearchEngine;
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_settings);
        // Runs after setContentView, which ButterKnife needs in order to find views in the layout.
        ButterKnife.bind(this);
        // This is the same folder that DownloadTask saves into.
        textViewDownloadPath.setText(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        imageViewBack.setOnClickListener(v -> finish());
    }
}
