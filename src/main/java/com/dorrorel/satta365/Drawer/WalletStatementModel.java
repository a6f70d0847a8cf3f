/*
 * Holder for one wallet statement line, all as strings. Date, status and msg have getters and
 * setters, while amt can be set but has no getter, so only same-package code reading the field
 * directly can see it.
 */
package com.dorrorel.satta365.Drawer;

public class WalletStatementModel {
    String date;
    String status;
    String msg;
    String amt;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setAmt(String amt) { this.amt = amt; }
}
