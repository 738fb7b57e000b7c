/*
 * Public-field record of a payment result: a success flag, the amount, the paid time, a trade
 * number and the pay type.
 */
package com.sysanor.main.model;

public class ModelWXPayResult {
        public boolean is_success;
        public float total_fee;
        public String paid_at;
        public String weixin_trade_sn;
        public String pay_type;
}
