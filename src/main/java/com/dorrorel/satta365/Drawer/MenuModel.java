package com.dorrorel.satta365.Drawer;

/** One menu row: its label, which MenuAdapter also routes on, and its icon. */
public class MenuModel {
    String name;
    int image;

    public MenuModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() { return name; }
    public int getImage() { return image; }
}
