package com.dorrorel.satta365.Drawer;

/**
 * The signed-in phone's won bets, listed as BidHistory lists all of them.
 */
public class WinHistory extends BidHistory {

    @Override
    String call() {
        return "WinHistory";
    }
}
