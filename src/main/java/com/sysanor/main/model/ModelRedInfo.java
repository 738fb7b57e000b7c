/*
 * Serializable record of a red-packet order: its id and status, invite and packet counts,
 * per-packet and total amounts, and two brokage fees. Getter names mix camel case with the
 * underscore form used for total_fee.
 */
package com.sysanor.main.model;

import java.io.Serializable;

public class ModelRedInfo implements Serializable{
    int order_id;
    String status;
    int invite_user_count;
    int packet_count;
    float packet_unit_fee;
    float packet_fee;
    float pay_brokage;
    float tj_brokage;
    float total_fee;

    public int getOrderId(){ return order_id; }
    public String getStatus(){ return status; }
    public int getInviteUserCount(){ return invite_user_count; }
    public int getPacketCount(){ return packet_count; }
    public float getPacketUnitFee(){ return packet_unit_fee; }
    public float getPacketFee(){ return packet_fee; }
    public float getPayBrokage(){ return pay_brokage; }
    public float getTjBrokage(){ return tj_brokage; }

    public float getTotal_fee() {
        return total_fee;
    }

    /**
     * The only setter in the class, so total_fee is the one value that can be changed through its
     * accessors.
     */
    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }
}
