/*
 * Holds three int constants in the same compile-time form as R$string, so callers inline these
 * values too. The values start at 2131951616, well above every value in R$string, so no id here
 * can collide with one there.
 */
package com.obverio.maps.applib;

public final class R$xml {
    public static final int mainpreferences = 2131951616;
    public static final int mixedmapspreference = 2131951617;
    /**
     * searchable is 2131951619, skipping 2131951618 after mixedmapspreference.
     */
    public static final int searchable = 2131951619;
}
