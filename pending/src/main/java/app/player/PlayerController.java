/*
 * Wraps an IndicatorPlayer built from the given config and callback, and forwards stop, offset and
 * release calls to it, each behind a null check on the player.
 */
package app.player;

import indicatorconfig.IndicatorConfig;
import indicatorplayer.IndicatorAnimation;
import indicatorplayer.IndicatorPlayer;

public class PlayerController {
    private IndicatorPlayer player;

    public PlayerController(IndicatorConfig indicatorConfig, IndicatorAnimation.Callback callback) {
        player = new IndicatorPlayer(indicatorConfig, callback);
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * No range check is made here; the value goes to IndicatorPlayer as given.
     */
    public void setOffset(float offsetPercentage) {
        if (player != null) {
            player.setOffset(offsetPercentage);
        }
    }

}
