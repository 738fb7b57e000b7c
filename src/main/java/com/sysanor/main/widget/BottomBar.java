/*
 * Five-tab bottom navigation bar inflated from a layout, in which each tab has an icon, a label
 * and a badge view. Only select changes the visible state and currentType: it swaps each icon
 * between its selected and normal drawable and recolours the labels from colour strings in the
 * resources. A tab click selects nothing by itself; it maps the view id to a BottomBarType and
 * reports it to the listener only when it differs from currentType, which leaves the call to
 * select to the caller. setBadgeVisibility and hideBadge show or hide each tab's badge.
 */
package com.sysanor.main.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    private LinearLayout container;

    /**
     * Starts as NONE, so the first click on any tab is reported; only select changes it
     * afterwards.
     */
    private BottomBarType currentType;

    /**
     * Optional; while it is null, clicks change nothing.
     */
    private BottomBarListener listener;

    private ImageView searchIcon, meetIcon, chanceIcon, infoIcon, myIcon;
    private TextView searchText, meetText, chanceText, infoText, myText;

    private View searchTab, meetTab, chanceTab, infoTab, myTab;

    private View searchBadge, meetBadge, chanceBadge, infoBadge, myBadge;

    public BottomBar(Context context) {
        super(context);
        // Each constructor runs initViews, so all child views are found and wired as soon as the
        // bar exists.
        initViews();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The three-argument LinearLayout constructor needs API 11; the annotation only tells lint
     * that this constructor targets that level.
     */
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly under the bar,
        // which is why findViewById on the bar finds them.
        inflater.inflate(R.layout.include_bottombar, this);

        container = (LinearLayout) findViewById(R.id.container);
        // 194 / 255 is about 0.76, so the container background is drawn at roughly 76% opacity.
        container.getBackground().setAlpha(194);   // 0.76

        searchTab = findViewById(R.id.search_tab);
        meetTab = findViewById(R.id.meet_tab);
        chanceTab = findViewById(R.id.chance_tab);
        infoTab = findViewById(R.id.info_tab);
        myTab = findViewById(R.id.my_tab);

        searchBadge = findViewById(R.id.search_badge);
        meetBadge = findViewById(R.id.meet_badge);
        chanceBadge = findViewById(R.id.chance_badge);
        infoBadge = findViewById(R.id.info_badge);
        myBadge = findViewById(R.id.my_badge);

        searchIcon = (ImageView) findViewById(R.id.search_icon);
        meetIcon = (ImageView) findViewById(R.id.meet_icon);
        chanceIcon = (ImageView) findViewById(R.id.chance_icon);
        infoIcon = (ImageView) findViewById(R.id.info_icon);
        myIcon = (ImageView) findViewById(R.id.my_icon);

        searchText = (TextView) findViewById(R.id.search_text);
        meetText = (TextView) findViewById(R.id.meet_text);
        chanceText = (TextView) findViewById(R.id.chance_text);
        infoText = (TextView) findViewById(R.id.info_text);
        myText = (TextView) findViewById(R.id.my_text);

        // The bar is the one click listener for all five tabs, and onClick tells them apart by
        // view id.
        searchTab.setOnClickListener(this);
        meetTab.setOnClickListener(this);
        chanceTab.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        myTab.setOnClickListener(this);

        currentType = BottomBarType.NONE;
    }

    public final void select(BottomBarType type) {
        // Each case sets currentType, gives only the chosen tab its selected icon and the other
        // four their normal icon, then colours the labels. NONE matches no case, so select(NONE)
        // leaves the icons, the labels and currentType unchanged.
        switch (type) {
            case SEARCH:
                currentType = BottomBarType.SEARCH;
                searchIcon.setImageResource(R.drawable.tab_search_selected);
                meetIcon.setImageResource(R.drawable.tab_meet_normal);
                chanceIcon.setImageResource(R.drawable.tab_chance_normal);
                infoIcon.setImageResource(R.drawable.tab_info_normal);
                myIcon.setImageResource(R.drawable.tab_my_normal);

                highlightText(searchText);
                // dimTexts colours exactly its first four arguments, so each case passes the four
                // labels that are not selected.
                dimTexts(meetText, chanceText, infoText, myText);
                break;

            case MEET:
                currentType = BottomBarType.MEET;
                searchIcon.setImageResource(R.drawable.tab_search_normal);
                meetIcon.setImageResource(R.drawable.tab_meet_selected);
                chanceIcon.setImageResource(R.drawable.tab_chance_normal);
                infoIcon.setImageResource(R.drawable.tab_info_normal);
                myIcon.setImageResource(R.drawable.tab_my_normal);

                highlightText(meetText);
                dimTexts(searchText, chanceText, infoText, myText);
                break;

            case CHANCE:
                currentType = BottomBarType.CHANCE;
                searchIcon.setImageResource(R.drawable.tab_search_normal);
                meetIcon.setImageResource(R.drawable.tab_meet_normal);
                chanceIcon.setImageResource(R.drawable.tab_chance_selected);
                infoIcon.setImageResource(R.drawable.tab_info_normal);
                myIcon.setImageResource(R.drawable.tab_my_normal);

                highlightText(chanceText);
                dimTexts(searchText, meetText, infoText, myText);
                break;

            case INFO:
                currentType = BottomBarType.INFO;
                searchIcon.setImageResource(R.drawable.tab_search_normal);
                meetIcon.setImageResource(R.drawable.tab_meet_normal);
                chanceIcon.setImageResource(R.drawable.tab_chance_normal);
                infoIcon.setImageResource(R.drawable.tab_info_selected);
                myIcon.setImageResource(R.drawable.tab_my_normal);

                highlightText(infoText);
                dimTexts(searchText, meetText, chanceText, myText);
                break;

            case MY:
                currentType = BottomBarType.MY;
                searchIcon.setImageResource(R.drawable.tab_search_normal);
                meetIcon.setImageResource(R.drawable.tab_meet_normal);
                chanceIcon.setImageResource(R.drawable.tab_chance_normal);
                infoIcon.setImageResource(R.drawable.tab_info_normal);
                myIcon.setImageResource(R.drawable.tab_my_selected);

                highlightText(myText);
                dimTexts(searchText, meetText, chanceText, infoText);
                break;
        }
    }

    public final void setListener(BottomBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no tab leaves NONE, and NONE is still reported if currentType is
        // anything else.
        BottomBarType type = BottomBarType.NONE;
        switch (v.getId()) {
            case R.id.search_tab:
                type = BottomBarType.SEARCH;
                break;

            case R.id.meet_tab:
                type = BottomBarType.MEET;
                break;

            case R.id.chance_tab:
                type = BottomBarType.CHANCE;
                break;

            case R.id.info_tab:
                type = BottomBarType.INFO;
                break;

            case R.id.my_tab:
                type = BottomBarType.MY;
                break;
        }

        // Example: with currentType SEARCH, a tap on the meet tab reports MEET, while a second tap
        // on the search tab reports nothing.
        if (currentType != type && listener != null) {
            listener.onBottomBarTypeChanged(type);
        }
    }

    /**
     * The tab_select string must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise
     * parseColor throws IllegalArgumentException.
     */
    private void highlightText(TextView textView) {
        textView.setTextColor(Color.parseColor(getContext()
                .getString(R.string.tab_select)));
    }

    private void dimTexts(TextView... textViews) {
        // Only indices 0 to 3 are coloured: fewer than four arguments throws
        // ArrayIndexOutOfBoundsException, and any after the fourth are left as they are.
        for (int i = 0; i < 4; i++) {
            textViews[i].setTextColor(Color.parseColor(getContext().getString(
                    R.string.tab_unselect)));
        }
    }

    /**
     * 隐藏指定标签的角标
     */
    public final void hideBadge(BottomBarType tab) {
        setBadgeVisibility(tab, GONE);
    }

    /**
     * Maps the tab to its badge view and applies any View visibility constant to it; NONE returns
     * without touching a badge.
     */
    public final void setBadgeVisibility(BottomBarType tab, int visibility) {
        View badge;
        switch (tab) {
            case SEARCH:
                badge = searchBadge;
                break;

            case MEET:
                badge = meetBadge;
                break;

            case CHANCE:
                badge = chanceBadge;
                break;

            case INFO:
                badge = infoBadge;
                break;

            case MY:
                badge = myBadge;
                break;

            case NONE:
            default:
                return;
        }

        badge.setVisibility(visibility);
    }
}
