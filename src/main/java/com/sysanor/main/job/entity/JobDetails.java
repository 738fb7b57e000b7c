/*
 * Mutable holder for job detail values kept as plain strings: ids, codes and names for location,
 * industry, function, education and experience. Every setter stores its argument as given, null
 * included, with no validation, parsing or cross-checking between related fields, so a code and
 * its matching name can disagree.
 */
package com.sysanor.main.job.entity;

/**
 * 职位详情模型类
 */
public final class JobDetails {

    /**
     * provinceName, subIndustryName, companyName, industryName and functionName have setters only;
     * nothing here reads them back.
     */
    private String provinceName;

    // 二级行业名称
    private String subIndustryName;

    // 城市名称
    private String cityName;

    // 学历ID
    private String educationId;

    // 职能代码
    private String functionCode;

    // 省份ID
    private String provinceId;

    // 公司名称
    private String companyName;

    // 一级行业名称
    private String industryName;

    /**
     * Sub-industry code, readable through getSubIndustryCode and writable through
     * setSubIndustryCode.
     */
    private String subIndustryCode;

    /**
     * Function name, kept beside functionCode; the two are set independently.
     */
    private String functionName;

    // 工作经验ID
    private String experienceId;

    public final void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * cityName is one of the few names with both a getter and a setter.
     */
    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public final String getSubIndustryCode() {
        return subIndustryCode;
    }

    public final void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public final String getExperienceId() {
        return experienceId;
    }

    /**
     * The experience id is stored as given, unparsed.
     */
    public final void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public final String getEducationId() {
        return educationId;
    }

    public final String getFunctionCode() {
        return functionCode;
    }

    public final void setSubIndustryName(String subIndustryName) {
        this.subIndustryName = subIndustryName;
    }

    /**
     * Province id is stored apart from provinceName, so callers must set both to keep them in
     * step.
     */
    public final String getProvinceId() {
        return provinceId;
    }

    public final void setSubIndustryCode(String subIndustryCode) {
        this.subIndustryCode = subIndustryCode;
    }

    /**
     * Education id is stored as given, like the experience id.
     */
    public final void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public final void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public final void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

}
