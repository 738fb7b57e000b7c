/*
 * Card that shows one Encounter's picture and the user's name, with left and right image buttons
 * inside a picture container. The constructor inflates card_view into the card and looks up the
 * child views it uses, so bindEncounter can fill them in and can be called again to rebind.
 * translate animates the card and its picture container back from a drag offset. getPicUrl reports
 * the url bindEncounter chose, with the same fallback to the user logo.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.Encounter;
import com.sysanor.main.model.Pic;
import com.sysanor.main.model.UserMini;

/**
 * The view for the encounter images
 */
public final class EncounterCardView extends RelativeLayout {

    public Context context;

    /**
     * The root view
     */
    private View root;

    /**
     * The container holding the left and right image buttons
     */
    private View picContainer;
    private ImageView leftImage;
    private ImageView rightImage;
    private MeetImageView picView;

    /**
     * The user name which with the meet image
     */
    @ViewInject(R.id.name_container)
    private View nameContainer;

    @ViewInject(R.id.name)
    private TextView nameView;

    private Encounter encounter;
    public LayoutInflater inflater;

    public EncounterCardView(Context context) {
        super(context);

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // With attachToRoot true, inflate adds the layout under this card and returns the card
        // itself, so root is this view.
        root = inflater.inflate(R.layout.card_view, this, true);

        picContainer = root.findViewById(R.id.view_meetImageContainer);
        leftImage = (ImageView) picContainer.findViewById(R.id.image_chat_left);
        rightImage = (ImageView) picContainer.findViewById(R.id.image_chat_right);

        picView = (MeetImageView) root.findViewById(R.id.img_meet_bg);

        nameContainer = root.findViewById(R.id.name_container);
        nameView = (TextView) nameContainer.findViewById(R.id.name);
    }

    /**
     * Animates the view and its image container back from the given offset
     *
     * @param oldX horizontal start offset
     * @param oldY vertical start offset
     */
    public void translate(int oldX, int oldY) {

        requestLayout();

        // The card runs from its current translation plus the offset back to its current
        // translation, while the container runs from the raw offset to 0; for oldX 30 the card
        // starts 30 px right of where it ends and the container starts at 30.
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofFloat(this, "translationX", getTranslationX() + oldX, getTranslationX()),
                ObjectAnimator.ofFloat(this, "translationY", getTranslationY() + oldY, getTranslationY()),
                ObjectAnimator.ofFloat(picContainer, "translationX", oldX, 0f),
                ObjectAnimator.ofFloat(picContainer, "translationY", oldY, 0f)
        );
        set.setDuration(200);
        set.start();
    }

    /**
     * Bind the data
     */
    public void bindEncounter(Encounter encounter) {

        this.encounter = encounter;
        Pic pic = this.encounter.getPic();
        // Uses the user logo when the encounter has no pic or the pic url is empty; getPicUrl
        // repeats this same choice.
        ImageLoader.getInstance().displayImage(null == pic || TextUtils.isEmpty(pic.getUrl()) ?
                        this.encounter.getUser().getLogo() : pic.getUrl(),
                picView, ImageOptions.defaultOptions, null);


        UserMini userInfo = encounter.getUser();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {

            // INVISIBLE rather than GONE keeps the name row's space in the layout.
            nameContainer.setVisibility(View.INVISIBLE);

        } else {

            nameContainer.setVisibility(View.VISIBLE);
            // The size span covers the last name-length characters of the result, so it marks the
            // name only when $name ends the template; for example 'Met $name' with name 'abc'
            // gives 'Met abc' and startAt 7-3 = 4.
            String info = context.getString(R.string.encounter_user).replace("$name", userInfo.getName());
            int startAt = info.length() - userInfo.getName().length();
            SpannableString sp = new SpannableString(info);

            //Set the size of the username
            sp.setSpan(new AbsoluteSizeSpan(getResources()
                            .getDimensionPixelSize(R.dimen.font_size_medium_large)),
                    startAt, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(sp);
        }
    }

    /**
     * Returns the url bindEncounter displayed, or an empty string before any bind.
     */
    public String getPicUrl() {
        if (encounter != null) {
            Pic pic = encounter.getPic();
            return (null == pic || TextUtils.isEmpty(pic.getUrl())) ? encounter.getUser().getLogo() : pic.getUrl();
        }
        return "";
    }

    public void setLeftClickListener(OnClickListener listener) {
        // The null check covers a layout without this button id, where findViewById gave null.
        if (leftImage != null) {
            leftImage.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        if (rightImage != null) {
            rightImage.setOnClickListener(listener);
        }
    }
}
