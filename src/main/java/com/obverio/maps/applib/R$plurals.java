/*
 * Holds the single integer identifier for the selected_items plurals entry.
 */
package com.obverio.maps.applib;

public final class R$plurals {
    public static final int selected_items = 2131623936;
}
