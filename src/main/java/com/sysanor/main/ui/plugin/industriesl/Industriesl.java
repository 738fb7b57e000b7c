/*
 * Serializable holder for a three-part pick: the level-1 industry name and code, the level-2
 * industry name and code, and the function name and code. Industriesl1ItemClickListener fills the
 * level-1 pair, and Industriesl1Activity.onActivityResult fills the other two pairs from
 * Industriesl2Activity's result before returning the whole object under "obj". Being Serializable
 * lets it travel in an Intent and in the instance-state Bundle.
 */
package com.sysanor.main.ui.plugin.industriesl;

import java.io.Serializable;

public class Industriesl implements Serializable{
    private String industriesl1;
    /**
     * Filled from the level-1 entry's getId, while industriesl2Code comes from the level-2 entry's
     * getCode.
     */
    private String industriesl1Code;

    private String industriesl2;
    private String industriesl2Code;

    private String functions;
    private String functionsCode;

    public String getIndustriesl1() {
        return industriesl1;
    }

    public void setIndustriesl1(String industriesl1) {
        this.industriesl1 = industriesl1;
    }

    public String getIndustriesl2() {
        return industriesl2;
    }

    public void setIndustriesl2(String industriesl2) {
        this.industriesl2 = industriesl2;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getIndustriesl2Code() {
        return industriesl2Code;
    }

    public void setIndustriesl2Code(String industriesl2Code) {
        this.industriesl2Code = industriesl2Code;
    }

    public String getIndustriesl1Code() {
        return industriesl1Code;
    }

    public void setIndustriesl1Code(String industriesl1Code) {
        this.industriesl1Code = industriesl1Code;
    }

    public String getFunctionsCode() {
        return functionsCode;
    }

    public void setFunctionsCode(String functionsCode) {
        this.functionsCode = functionsCode;
    }
}
