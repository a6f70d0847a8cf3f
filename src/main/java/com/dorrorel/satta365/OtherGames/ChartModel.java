/*
 * Holds one row of a results chart: a date, a day and six result strings, each a plain field with
 * a getter and, except for day, a setter.
 */
package com.dorrorel.satta365.OtherGames;

public class ChartModel {
    String date;
    String day;
    String r1;
    String r2;
    String r3;
    String r4;
    String r5;
    String r6;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    /**
     * day has no setter here; as a package-private field it can only be assigned by code in this
     * package.
     */
    public String getDay() { return day; }
    public String getR1() { return r1; }
    public void setR1(String r1) { this.r1 = r1; }
    public String getR2() { return r2; }
    public void setR2(String r2) { this.r2 = r2; }
    public String getR3() { return r3; }
    public void setR3(String r3) { this.r3 = r3; }
    public String getR4() { return r4; }
    public void setR4(String r4) { this.r4 = r4; }
    public String getR5() { return r5; }
    public void setR5(String r5) { this.r5 = r5; }
    public String getR6() { return r6; }
    public void setR6(String r6) { this.r6 = r6; }
}
