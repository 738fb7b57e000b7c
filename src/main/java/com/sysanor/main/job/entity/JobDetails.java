package com.sysanor.main.job.entity;

/**
 * 职位详情模型类
 */
public final class JobDetails {

    /**
     * corpName, address, education, experience and email have setters only; nothing here reads
     * them back.
     */
    private String corpName;

    // 地址
    private String address;

    // 薪资范围
    private String salaryRange;

    // 工作职责和要求
    private String remark;

    // 工作类型
    private String jobType;

    // 工作地点
    private String city;

    // 学历要求
    private String education;

    // 工作经验限制
    private String experience;

    /**
     * Every field stays null until its setter is called, and the getters return that null.
     */
    private String contact;

    private String email;

    // 截止日期
    private String deadline;

    public final void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public final String getSalaryRange() {
        return salaryRange;
    }

    public final void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    public final void setExperience(String experience) {
        this.experience = experience;
    }

    public final String getContact() {
        return contact;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getDeadline() {
        return deadline;
    }

    /**
     * The end date is stored as the deadline string as given, unparsed.
     */
    public final void setDeadline(String endDate) {
        this.deadline = endDate;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getJobType() {
        return jobType;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getCity() {
        return city;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public final void setCity(String city) {
        this.city = city;
    }

}
