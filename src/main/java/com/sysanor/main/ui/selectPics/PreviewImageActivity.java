/*
 * Shows a list of photo paths in a swipeable pager with a page counter and a count badge, and lets
 * the user delete photos from it. The list arrives in the launching intent and is shared with the
 * pager adapter and listeners, which read and change it through package fields. Whatever list
 * remains is returned as an OK result whenever the screen closes.
 */
package com.sysanor.main.ui.selectPics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.StringUtils;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity {

    /**
     * The list goes under the key data and the starting page under index, and onCreate reads both
     * back.
     */
    public static Intent createIntent(Context context, ArrayList<String> imgs, int position) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("data", imgs);
        intent.putExtra("index", position);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    ViewPager pager;
    PreviewPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout closeContainer = (RelativeLayout) findViewById(R.id.rl_toolbar);
        clearTitle();
        selectedBadge = (TextView) findViewById(R.id.msg_unread);
        TextView moreResBtn = (TextView) findViewById(R.id.tv_commom_title_right);
        findViewById(R.id.iv_commom_title_left).setOnClickListener(new FinishClickListener(this));
        moreResBtn.setText(R.string.delete);
        moreResBtn.setOnClickListener(new MoreOptionsClickListener(this));
        pageCounter = (TextView) findViewById(R.id.tv_version);
        int startPos = getIntent().getIntExtra("index", 0);
        photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("data");
        pager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new PreviewPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PreviewPageChangeListener(this));
        // A start position equal to the list size has no page, so the pager is not moved there.
        if (startPos != photoPaths.size()) {
            pager.setCurrentItem(startPos);
            showPosition(startPos);
        }
        showPosition(startPos);
        closeContainer.setOnClickListener(new CloseClickListener(this));

        int count = photoPaths.size();
        if (count > 0) {
            selectedBadge.setVisibility(View.VISIBLE);
            selectedBadge.setText(String.valueOf(photoPaths.size()));
        } else {
            selectedBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 获取图片的个数
     */
    final int getPhotoCount() {
        return photoPaths != null ? photoPaths.size() : 0;
    }

    /**
     * Records the page as current for deletion and shows it 1-based against the total: position 0
     * of 3 shows 1/3.
     */
    void showPosition(int position) {
        currentIndex = position;
        pageCounter.setText(StringUtils.concat(position + 1, "/", getPhotoCount()));
    }

    ArrayList<String> photoPaths;
    TextView selectedBadge;
    /**
     * Index of the photo on screen, which the delete option removes.
     */
    int currentIndex;
    private TextView pageCounter;

    /**
     * Every exit, the back key below included, sets an OK result with the remaining list under
     * obj, so the caller replaces its selection with it.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("obj",photoPaths);
        // 通知 Activity 使用 intent 中的数据。
        this.setResult(RESULT_OK, intent);

        super.finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
