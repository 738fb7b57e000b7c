/*
 * Two public JobForwardsUser lists: friends and same_city.
 */
package com.sysanor.main.model;

import java.util.ArrayList;

public class JobForwardsUsers {
    public ArrayList<JobForwardsUser> friends; // 后台的人脉的字段为friends
    public ArrayList<JobForwardsUser> same_city;
}
