/*
 * Holds one roulette row, filled field by field from the results JSON.
 */
package com.dorrorel.satta365.Roulette;

public class RouletteResult {
    public int id;
    public String Roundid, Result;

    public int getId() { return id; }
    public String getResult() { return Result; }
    public String getRoundid() { return Roundid; }
}
