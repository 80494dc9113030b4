/*
 * Gives fixed int values to seven names in the same way as the id constants; each is a
 * compile-time constant, so code using it inlines the literal and must be rebuilt when it changes.
 */
package com.obverio.maps.applib;

public final class R$integer {
    public static final int google_play_services_version = 2131361801;
    public static final int abc_config_activityDefaultDur = 2131361794;
    public static final int abc_config_activityShortDur = 2131361795;
    public static final int status_bar_notification_info_maxnum = 2131361804;
    public static final int cancel_button_image_alpha = 2131361798;
    public static final int COLOR_BLACK = 2131361792;
    public static final int COLOR_GREEN = 2131361793;
}
