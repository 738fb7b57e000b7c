/*
 * Job posting record with display helpers. The code fields for industry, experience and diploma
 * are turned into names by scanning DicQueries dictionary lists on every call. Each lookup returns
 * an empty string when nothing matches. getSalary builds a salary label from salaryFrom and
 * salaryTo, treating certain fixed values of each bound as special cases. isRedHasPaidInJobList
 * reports whether the attached red_info has the status paid.
 */
package com.sysanor.main.model;

import com.sysanor.main.dao.DicQueries;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Job implements Serializable {
    long id;//id
    long userId;//用户Id
    String field;//职能分类
    int positionEnum;//岗位性质
    String country;//国家
    String city;//城市
    long salaryFrom; //薪资范围，从
    long salaryTo;//薪资范围，到
    String workYear;//经验要求
    String diploma;//最低学历要求：
    String welfare;//福利
    int recruitNumber;//招聘人数
    String user_logo;//作者头像
    String company_logo;//公司logo
    String companyName;//公司名称
    String description;//描述
    List<Pic> pics;//图片
    String type;
    String sourceWeb, sourceUrl;
    //标题
    String name;
    String published_at;//职位发表时间
    String source_type;//来源
    long expired_at;
    int status_id;
    String hr_email;
    ModelRedInfo red_info;//红包
    boolean is_expired; //职位是否过期
    String h5link;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }

    /**
     * Returns the name of the industry entry whose code equals field, followed by a slash, so an
     * entry named X gives "X/". A null field never matches and yields "".
     */
    public String getFieldString() {
        List<DicIndustriesl2> collectIndustries = DicQueries.getAllIndustriesl2();
        for (DicIndustriesl2 value : collectIndustries) {
            if (value.getCode().equals(getField())) {
                return value.getName() + "/";
            }
        }

        return "";
    }


    public int getPositionEnum() {
        return positionEnum;
    }

    public String getCountry() {
        return country;
    }

    public long getSalaryFrom() {
        return salaryFrom;
    }

    public long getSalaryTo() {
        return salaryTo;
    }

    /**
     * Checks run in this order. A salaryFrom of -1 gives the fixed text with no amounts. A
     * salaryFrom of 0 gives the upper bound plus 以下. A salaryTo of -2 gives the lower bound plus
     * 以上. Any other pair gives "from-to". For example, 8000 and 15500 give "8K-16K", and 0 and 800
     * give "800以下".
     */
    public String getSalary() {
        String salary;
        if (getSalaryFrom() == -1) {
            salary = "面议";
        } else {
            String salaryTo = "" + getSalaryTo();
            // Amounts of 1000 or more become thousands, rounded half-up: 15500 gives
            // "16K" and 8000 gives "8K". Smaller amounts stay as plain digits, such as "800".
            if (getSalaryTo() >= 1000) {
                try {
                    // Divides as a float, then rounds half-up through a BigDecimal built from the
                    // float's string. 1500 becomes "1.5" and then "2K"; 1499 becomes "1.499" and
                    // then "1K". If parsing throws, the plain digits are kept.
                    salaryTo = new BigDecimal(String.valueOf(getSalaryTo() / 1000f)).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "K";
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (getSalaryFrom() == 0) {
                salary = salaryTo + "以下";
            } else {
                String salaryFrom = "" + getSalaryFrom();
                if (getSalaryFrom() >= 1000) {
                    try {
                        salaryFrom = (new BigDecimal(String.valueOf(getSalaryFrom() / 1000f)).setScale(0, BigDecimal.ROUND_HALF_UP)).toString() + "K";
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Here the formatted upper value is ignored. For example, 20000 with -2 gives
                // "20K以上", since 20.0 rounds to 20.
                if (getSalaryTo() == -2) {
                    salary = salaryFrom + "以上";
                } else {
                    salary = salaryFrom + "-" + salaryTo;
                }
            }
        }

        return salary;
    }

    public String getWorkYear() {
        return workYear;
    }

    /**
     * Compares each dictionary id with workYear using equals, so a null or unknown workYear
     * returns "".
     */
    public String getWorkYearString() {
        List<DicExperiences> experiences = DicQueries.getExperiences();
        for (DicExperiences value : experiences) {
            if (value.getId().equals(getWorkYear())) {
                return value.getName();
            }
        }

        return "";
    }

    public String getDiploma() {
        return diploma;
    }

    /**
     * Same lookup pattern as getWorkYearString, against the educational dictionary and diploma.
     */
    public String getDiplomaString() {
        List<DicEducationals> educationals = DicQueries.getEducationals();

        for (DicEducationals value : educationals) {
            if (value.getId().equals(getDiploma())) {
                return value.getName();
            }
        }

        return "";
    }

    public String getWelfare() {
        return welfare;
    }

    public int getRecruitNumber() {
        return recruitNumber;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public String getType() {
        return type;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSourceWeb() {
        return sourceWeb;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getCity() {
        return city;
    }

    public String getSource_type() {
        return source_type;
    }

    public long getExpiredTime() {
        return expired_at;
    }

    public String getHrEmail() {
        return hr_email;
    }

    public ModelRedInfo getRedInfo() {
        return red_info;
    }

    public boolean isRedHasPaidInJobList() {
        // True only when red_info exists and its status equals "paid" ignoring case. A null status
        // gives false, because equalsIgnoreCase(null) is false.
        return red_info != null ? "paid".equalsIgnoreCase(red_info.status) : false;
    }

    public boolean isExpired() {
        return is_expired;
    }
    public String getH5link() {
        return h5link;
    }

    public void setH5link(String h5link) {
        this.h5link = h5link;
    }
}
