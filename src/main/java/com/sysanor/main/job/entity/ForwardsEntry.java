/*
 * Plain data holder pairing a JobForwardsUser with two boolean flags and a JobForwardsAdapter
 * reference.
 */
package com.sysanor.main.job.entity;

import com.sysanor.main.job.adapter.JobForwardsAdapter;
import com.sysanor.main.model.JobForwardsUser;

/**
 * 转发人才选择人员类
 */
public final class ForwardsEntry {

    public boolean selected;
    public boolean checked = false;
    public JobForwardsUser user;
    public JobForwardsAdapter adapter;
}
