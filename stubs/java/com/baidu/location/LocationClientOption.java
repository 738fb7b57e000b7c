package com.baidu.location;

/** Stand-in for Baidu's location options: of these, the stand-in client heeds only the address flag. */
public final class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }
}
