/*
 * Keeps one process-wide ModelRedConfig, created lazily by getInstance, together with an enabled
 * flag. Every getter falls back to 0 or an empty string while no config is stored. Callers
 * therefore need isConfigMissing to tell a real zero from an absent config.
 */
package com.sysanor.main.job.request;

import com.sysanor.main.model.ModelRedConfig;

public class RedConfigHolder {

    private static RedConfigHolder instance;
    private ModelRedConfig redConfig;
    /**
     * Starts true, and both request listeners set it to true again whatever the outcome.
     */
    private boolean enabled = true;

    public static RedConfigHolder getInstance() {
        if (instance == null) {
            synchronized (RedConfigHolder.class) {
                if (instance == null) {
                    instance = new RedConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null clears the config again, which makes isConfigMissing return true.
     */
    public void setRedConfig(ModelRedConfig redConfig) {
        this.redConfig = redConfig;
    }

    public boolean isConfigMissing(){
        return redConfig == null ;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The boxed parameter is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public float getBrokageFee() {
        // Before setRedConfig has run, this and getTaxFeeRate both return 0.
        return redConfig != null ? redConfig.getTJBrokageFee() : 0;
    }

    public float getTaxFeeRate() {
        return redConfig != null ? redConfig.getTaxFeeRate() : 0;
    }

    public float getRedPackageMin() {
        return redConfig != null ? redConfig.getRedPackageMin() : 0;
    }

    public float getRedPackageMax() {
        return redConfig != null ? redConfig.getRedPackageMax() : 0;
    }

    public String getRedEntryImgUrl() {
        return redConfig != null ? redConfig.getRedEntryImgUrl() : "";
    }

    public String getRedRuleImgUrl() {
        return redConfig != null ? redConfig.getRedRuleImgUrl() : "";
    }

    public String getRedEntrysubTitle() {
        return redConfig != null ? redConfig.getRedEntrysubTitle() : "";
    }

    public String getRedShuomingUrl() {
        return redConfig != null ? redConfig.getRedShuomingUrl() : "";
    }

    public String getRedHint() {
        return redConfig != null ? redConfig.getRedHint() : "";
    }

    public String getRedSelectFriendsHint() {
        return redConfig != null ? redConfig.getRedSelectFriendsHint() : "";
    }
}
