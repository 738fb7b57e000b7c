/*
 * Holds one job position: identity, employer, location, requirements, salary bounds, publishing
 * and expiry data, source details, owner id and an optional red-packet record. Most members are
 * plain accessors. Two methods build display text. getWorkYearString looks up the work-year code
 * in the experience list from DicQueries. getSalary turns the two salary bounds into a short
 * label, treats -1 and -2 as markers, and shows thousands with a K suffix.
 */
package com.sysanor.main.model;

import com.sysanor.main.dao.DicQueries;

import java.math.BigDecimal;

public class Positions {
    private long id;
    private String name;
    private String companyName;
    private String city;
    private int workYear;
    /**
     * Lower salary bound. In getSalary, -1 selects the negotiable label and 0 selects the
     * open-ended "below" form built from salaryTo.
     */
    private long salaryFrom;
    /**
     * Upper salary bound. When salaryFrom is positive, -2 means no upper limit in getSalary, and
     * values of 1000 or more are shown in thousands.
     */
    private long salaryTo;
    private String description;
    private int positionEnum;
    private String country;
    private int province;
    private int diploma;
    private int field;
    private int recruitNumber;
    private String welfare;
    private int source;
    private long sourcePostTime;
    private String sourceWeb;
    private String source_type;
    private String published_at;
    private String published_time;
    private String expired_at;
    private boolean is_expired;
    private long userId;
    /**
     * Optional red-packet data, reached through getRedInfo and setRedInfo rather than
     * underscore-named accessors; it stays null until set.
     */
    private ModelRedInfo red_info;


    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    public int getPositionEnum() {
        return positionEnum;
    }

    public void setPositionEnum(int positionEnum) {
        this.positionEnum = positionEnum;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    public int getRecruitNumber() {
        return recruitNumber;
    }

    public void setRecruitNumber(int recruitNumber) {
        this.recruitNumber = recruitNumber;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getSourcePostTime() {
        return sourcePostTime;
    }

    public void setSourcePostTime(long sourcePostTime) {
        this.sourcePostTime = sourcePostTime;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getPublished_time() {
        return published_time;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public boolean isIs_expired() {
        return is_expired;
    }

    public void setIs_expired(boolean is_expired) {
        this.is_expired = is_expired;
    }

    public String getSourceWeb() {
        return sourceWeb;
    }

    public void setSourceWeb(String sourceWeb) {
        this.sourceWeb = sourceWeb;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getWorkYear() {
        return workYear;
    }

    /**
     * Walks the experience list from the start and returns the name of the first entry whose
     * string id equals the work-year code in decimal, so code 3 matches id "3". When no entry
     * matches, it returns "".
     */
    public String getWorkYearString(){
        String name = "";
        for(DicExperiences d:DicQueries.getExperiences()){
            if(d.getId().equals(String.valueOf(getWorkYear()))){
                name = d.getName();
                break;
            }
        }
        return name;
    }

    public void setWorkYear(int workYear) {
        this.workYear = workYear;
    }

    public long getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(long salaryFrom) {
        this.salaryFrom = salaryFrom;
    }


    public long getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(long salaryTo) {
        this.salaryTo = salaryTo;
    }

    /**
     * Picks the label from the bounds. From == -1 gives the negotiable text. From == 0 gives the
     * formatted upper bound with the "below" suffix. To == -2 gives the formatted lower bound with
     * the "above" suffix. Otherwise it gives "from-to". For example, 4500 and 8000 give "5K-8K",
     * and 800 and 1500 give "800-2K".
     */
    public String getSalary() {
        if (getSalaryFrom() == -1) {
            return "面议";
        } else {
            // The upper bound is formatted before checking the lower bound, so the from == 0
            // branch can reuse it; 999 stays "999".
            String to = getSalaryTo() + "";
            if (getSalaryTo() >= 1000) {
                // If parsing throws, the stack trace is printed and the plain digits assigned just
                // above are kept.
                try {
                    // Float division followed by String.valueOf hands BigDecimal decimal text,
                    // which is rounded half up to a whole number: 12345 becomes 12.345 and then
                    // "12K", and 12500 becomes "13K".
                    to = new BigDecimal(String.valueOf(getSalaryTo() / 1000f)).setScale(0,
                            BigDecimal.ROUND_HALF_UP).toString()
                            + "K";
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            if (getSalaryFrom() == 0) {
                return "" + to + "以下";
            } else {
                String from = getSalaryFrom() + "";
                if (getSalaryFrom() >= 1000) {

                    try {
                        from = new BigDecimal(String.valueOf(getSalaryFrom()
                                / 1000f)).setScale(0,
                                BigDecimal.ROUND_HALF_UP).toString()
                                + "K";
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Checked only after from is formatted; a -2 upper bound drops "to" entirely, so
                // 3000 and -2 give "3K" followed by the "above" suffix.
                if (getSalaryTo() == -2) {
                    return from + "以上";
                } else {
                    return from + "-" + to;
                }
            }

        }
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public ModelRedInfo getRedInfo(){ return red_info; }
    public void setRedInfo(ModelRedInfo red_info){
        this.red_info = red_info;
    }
}
