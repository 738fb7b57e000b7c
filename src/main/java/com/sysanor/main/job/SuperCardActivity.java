/*
 * Displays a super card. On create it shows progress and asks JobApi.loadCardInfo for the card;
 * SuperCardCallback then stores the reply in superCard and calls showCard. A
 * SUPERCARD_UPDATE_SUCCESSFUL event redraws from the card it carries, or reloads when it carries
 * none. The edit button opens EditSuperCardActivity with the current card, and the back button
 * closes the screen. Page analytics start on resume and end on pause.
 */
package com.sysanor.main.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.SuperCard;
import com.sysanor.main.util.StringUtils;

public class SuperCardActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.head_pic)
    ImageView avatarView;
    @ViewInject(R.id.card_name)
    TextView nameView;
    @ViewInject(R.id.follow_count_view)
    TextView followCountView;
    @ViewInject(R.id.update_count_view)
    TextView statusCountView;
    @ViewInject(R.id.photo_count_view)
    TextView picCountView;
    @ViewInject(R.id.location_view)
    TextView locationView;
    @ViewInject(R.id.age_view)
    TextView ageView;
    @ViewInject(R.id.iv_school)
    TextView degreeView;
    @ViewInject(R.id.work_years_view)
    TextView workYearsView;
    @ViewInject(R.id.iv_attract)
    TextView phoneView;
    @ViewInject(R.id.iv_work_time)
    TextView emailView;
    @ViewInject(R.id.desc)
    TextView declarationView;
    @ViewInject(R.id.bg_corp_view)
    TextView bgCorpView;
    @ViewInject(R.id.bg_position_view)
    TextView bgPositionView;
    @ViewInject(R.id.bg_content_view)
    TextView bgContentView;
    @ViewInject(R.id.edit_button)
    TextView editButton;
    /* 返回 */
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.title_name)
    private TextView titleView;

    /**
     * Null until the load callback or an update event sets it, and showCard does nothing while it
     * is null.
     */
    SuperCard superCard = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, SuperCardActivity.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_super_card_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(getResources().getText(R.string.supercard));
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadSuperCard();
    }

    private void loadSuperCard() {
        showProgress();
        JobApi.loadCardInfo(this, new SuperCardCallback(this));
    }

    final void showCard() {
        // Text fields are written only when the new value is non-empty, so a value that becomes
        // empty after an edit keeps the old text on screen.
        if (superCard != null) {
            if (!StringUtils.isEmpty(superCard.getAvatar_url())) {
                ImageLoader.getInstance().displayImage(
                        superCard.getAvatar_url(), avatarView,
                        ImageOptions.roundedOptions180);
            }
            if (!StringUtils.isEmpty(superCard.getName())) {
                nameView.setText(superCard.getName());
                // The gender icon is set only when a name exists. "m" gives the male icon, any
                // other non-empty value the female one, and an empty gender passes 0, which
                // removes the icon.
                int drawable = 0;
                if (!TextUtils.isEmpty(superCard.getGender())) {
                    if (superCard.getGender().equals("m")) {
                        drawable = R.drawable.sex_male_small;
                    } else {
                        drawable = R.drawable.sex_female_small;
                    }
                }
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable,
                        0);
            }
            if (!StringUtils.isEmpty(superCard.getLocation())) {
                locationView.setText(superCard.getLocation());
            }
            if (!StringUtils.isEmpty(superCard.getDegree())) {
                degreeView.setText(superCard.getDegree());
            }
            if (!StringUtils.isEmpty(superCard.getPhone())) {
                phoneView.setText(superCard.getPhone());
            }
            if (!StringUtils.isEmpty(superCard.getEmail())) {
                emailView.setText(superCard.getEmail());
            }

            if (!StringUtils.isEmpty(superCard.getDeclaration())) {
                declarationView.setText(superCard.getDeclaration());
            }

            if (!StringUtils.isEmpty(superCard.getBg_corp_name())) {
                bgCorpView.setText(superCard.getBg_corp_name());
            }
            if (!StringUtils.isEmpty(superCard.getBg_position_name())) {
                bgPositionView.setText(superCard.getBg_position_name());
            }
            if (!StringUtils.isEmpty(superCard.getBg_content())) {
                bgContentView.setText(superCard.getBg_content());
            }
            // Counts and age are always written, even when zero. Work years get a fixed unit
            // suffix, so 3 shows as "3年".
            followCountView.setText(String.valueOf(superCard.getFollow_count()));
            statusCountView.setText(String.valueOf(superCard.getStatus_count()));
            picCountView.setText(String.valueOf(superCard.getPic_count()));
            ageView.setText(String.valueOf(superCard.getAge()));
            workYearsView
                    .setText(String.valueOf(superCard.getWork_years()) + "年");
        }

    }

    @Override
    public void onEventMainThread(EventAction eventAction) {
        switch (eventAction.getType()) {
            case SUPERCARD_UPDATE_SUCCESSFUL:
                // An event without a SuperCard payload falls back to a full reload with progress.
                if (eventAction.data != null
                        && eventAction.data instanceof SuperCard) {
                    this.superCard = ((SuperCard) eventAction.data);
                    showCard();
                } else {
                    loadSuperCard();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "super_name_card");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "super_name_card");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.edit_button:
                // The current card is passed as it stands, so a press before loading finishes
                // passes null.
                Intent intent = EditSuperCardActivity.newIntent(this,
                        this.superCard);
                startActivity(intent);
                overridePendingTransition(R.anim.actionsheet_in,
                        R.anim.no_action);
                break;
        }
    }


}
