package ir.syvovel.ren.voice;

import ir.syvovel.ren.ui.BaseActivity;

/**
 * Base of the map screens, between BaseActivity and LocationListenerActivity.
 */
public abstract class VoiceRecognizerActivity extends BaseActivity {
}
