/*
 * Groups the holders for a job-style status row: a job header holder plus the user, action, stats
 * and grid holders, each created up front.
 */
package com.sysanor.main.ui.rss;

/**
 * 职业视图持有者
 */
public final class StatusViewHolder {
    public UserInfoHolder userInfo = new UserInfoHolder();
    public JobViewHolder statusHeader = new JobViewHolder();
    public ActionRowHolder actionRow = new ActionRowHolder();
    public StatTextHolder statTexts = new StatTextHolder();
    public GridButtonHolder gridButtons = new GridButtonHolder();
}
