/*
 * Holds integer identifiers for two raw resources, downlodablemaps and predefmaps.
 */
package com.obverio.maps.applib;

public final class R$raw {

    public static final int downlodablemaps = 2131689493;
    public static final int predefmaps = 2131689495;
}
