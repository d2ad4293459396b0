package com.melrivan.teluguvideostatus.bean;

/**
 * A post type choice; toString gives the name, which is what the spinner shows.
 */
public class MenuBean {

    private int menu_id;
    private String menu_name;

    public MenuBean(int menu_id, String menu_name) {
        this.menu_id = menu_id;
        this.menu_name = menu_name;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    /**
     * ArrayAdapter shows toString, so changing it changes the spinner's text.
     */
    @Override
    public String toString() {
        return menu_name;
    }
}
