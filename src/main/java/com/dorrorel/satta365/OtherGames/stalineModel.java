/*
 * Holds one dated row of thirteen result strings, r1 through r13, as plain fields with a getter
 * and setter each; nothing converts or checks the values, so a field never set reads as null.
 */
package com.dorrorel.satta365.OtherGames;

public class stalineModel {
    /**
     * The fields are package-private, so code in this package can also read and write them
     * directly without the accessors.
     */
    String date;
    String r1;
    String r2;
    String r3;
    String r4;
    String r5;
    String r6;
    String r7;
    String r8;
    String r9;
    String r10;
    String r11;
    String r12;
    /**
     * Adding a column means a new field plus its getter and setter, since the class has no list
     * form of the columns to index by number.
     */
    String r13;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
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
    public String getR7() { return r7; }
    public void setR7(String r7) { this.r7 = r7; }
    public String getR8() { return r8; }
    public void setR8(String r8) { this.r8 = r8; }
    public String getR9() { return r9; }
    public void setR9(String r9) { this.r9 = r9; }
    public String getR10() { return r10; }
    public void setR10(String r10) { this.r10 = r10; }
    public String getR11() { return r11; }
    public void setR11(String r11) { this.r11 = r11; }
    public String getR12() { return r12; }
    public void setR12(String r12) { this.r12 = r12; }
    public String getR13() { return r13; }
    public void setR13(String r13) { this.r13 = r13; }
}
