/*
 * Holds integer identifiers for menus. The constant named id is simply one more entry, with the
 * lowest value of the six.
 */
package com.obverio.maps.applib;

public final class R$menu {

    public static final int main_option_menu = 2131492866;
    public static final int poicategorylist_menu = 2131492867;
    public static final int poilist_menu = 2131492868;
    public static final int poilist_select_menu = 2131492869;
    public static final int tracklist = 2131492871;
    public static final int id = 2131492865;
}
