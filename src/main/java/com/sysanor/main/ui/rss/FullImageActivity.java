/*
 * Full-screen image pager. newIntent rewrites every picture URL to its "original" form and passes
 * the list together with the tapped URL. onCreate finds the tapped URL's index in that list,
 * builds FullImagePagerAdapter, opens the pager at that index and links the circle indicator to
 * it. The pager's lock state is restored from a saved Bundle, and the static isActive flag is true
 * from onCreate until onStop.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.image.ImageSaver;
import com.sysanor.main.model.Pic;
import com.sysanor.main.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FullImageActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static String TAG = "FullImageActivity";
    private static boolean isActive = false;
    private List<String> imageUrls = null;
    private String currentUrl = null;
    private CirclePageIndicator pageIndicator;
    private HackyViewPager viewPager = null;
    private FullImagePagerAdapter pagerAdapter = null;
    /**
     * Index of the opening image. It is -1 until onCreate looks it up, and stays -1 if the URL is
     * not in the list.
     */
    int currentIndex = -1;

    static void saveImage(FullImageActivity activity, String url) {
        ImageSaver.saveImage(activity, url);
    }

    public static Intent newIntent(final Context ctx, final Pic currentPic, List<Pic> pics) {
        List<String> images = new ArrayList<String>();
        // Every occurrence of "medium", "mini" and "thumb" becomes "original", so .../thumb/a.jpg
        // becomes .../original/a.jpg.
        for (Pic pic : pics) {
            images.add(pic.getUrl().replace("medium", "original")
                    .replace("mini", "original")
                    .replace("thumb", "original"));
            LogUtil.debug(pic.getUrl().replace("medium", "original")
                    .replace("mini", "original")
                    .replace("thumb", "original"));
        }
        // The tapped picture goes through the same replace chain, so its rewritten URL equals its
        // entry in the list.
        final String currentUrl = currentPic.getUrl()
                .replace("medium", "original")
                .replace("mini", "original")
                .replace("thumb", "original");
        final Intent intent = new Intent(ctx, FullImageActivity.class);
        intent.putExtra("url", currentUrl);
        // The cast holds because images was created as an ArrayList just above.
        intent.putStringArrayListExtra("image_array", (ArrayList<String>) images);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUrl = getIntent().getStringExtra("url");
        imageUrls = getIntent().getStringArrayListExtra(
                "image_array");
        // indexOf compares with equals, so the match depends on both URLs being rewritten
        // identically in newIntent.
        currentIndex = imageUrls.indexOf(currentUrl);

        clearTitle();

        viewPager = (HackyViewPager) findViewById(R.id.pager);
        pagerAdapter = new FullImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new FullImagePageListener(this));

        // The lock state comes back only when the activity is recreated from saved state; a fresh
        // start keeps the pager's default.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(
                    "isLocked", false);
            viewPager.setLocked(isLocked);
        }

        isActive = true;
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_full_image;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImageLoader is a shared singleton, so stop() halts its pending loads, including loads
        // started outside this screen.
        ImageLoader.getInstance().stop();
    }
}
