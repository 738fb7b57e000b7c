/*
 * Groups the sub-holders of an image feed card; each is created up front so FeedItemViews can fill
 * it straight after inflating.
 */
package com.sysanor.main.ui.rss;

import com.sysanor.main.widget.FeedImage;

/**
 * 职业图像信息持有者
 */
public final class FeedImageViewHolder {
    public UserInfoHolder userInfo = new UserInfoHolder();
    public FeedImage feedImage;
    public ActionRowHolder actionRow = new ActionRowHolder();
    public StatTextHolder statTexts = new StatTextHolder();
    public GridButtonHolder gridButtons = new GridButtonHolder();
}
