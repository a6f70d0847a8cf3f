/*
 * Plain holder for one game type's name and points, both kept as strings exactly as the GameRates
 * reply sends them.
 */
package com.dorrorel.satta365.Drawer;

public class GameRateModel {
    String gamename;
    String gamePoints;

    public String getGamename() { return gamename; }
    public void setGamename(String gamename) { this.gamename = gamename; }
    public String getGamePoints() { return gamePoints; }
    public void setGamePoints(String gamePoints) { this.gamePoints = gamePoints; }
}
