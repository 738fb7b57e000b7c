/*
 * Wrapper whose single IndividualRespPic is read from the JSON key "pic", with a getter and
 * setter.
 */
package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

public class IndividualUploadImg {

    @SerializedName("pic")
    IndividualRespPic pic;

    public IndividualRespPic getPic() {
        return pic;
    }

    public void setPic(IndividualRespPic pic) {
        this.pic = pic;
    }
}
