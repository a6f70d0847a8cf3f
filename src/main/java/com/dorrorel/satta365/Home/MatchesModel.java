/*
 * Holder for one market row of the Games reply, with every field a string as sent. Status and type
 * have setters but no getters.
 */
package com.dorrorel.satta365.Home;

/** A plain holder of one market row of the Games call. */
public class MatchesModel {
    /**
     * The fields are package-private, so classes in this package can read them directly, including
     * status and type.
     */
    String name;
    String open;
    String close;
    String result;
    String status;
    String type;
    String date;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOpen() { return open; }
    public void setOpen(String open) { this.open = open; }
    public String getClose() { return close; }
    public void setClose(String close) { this.close = close; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public void setStatus(String status) { this.status = status; }
    public void setType(String type) { this.type = type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
