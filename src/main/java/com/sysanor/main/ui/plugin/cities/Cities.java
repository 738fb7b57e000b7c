package com.sysanor.main.ui.plugin.cities;

import java.io.Serializable;

/**
 * A picked place: the province's id and name and the city's name. It goes back to the caller in
 * the extra "obj".
 */
public class Cities implements Serializable {
    private String provincesId;
    private String provinces;
    private String cities;

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCities() {
        return cities;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }
}
