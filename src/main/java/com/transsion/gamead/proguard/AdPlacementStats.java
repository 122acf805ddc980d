/*
 * Builds event objects for one placement. report writes a debug line holding the place id and
 * event name. Load and show add the outcome, so loadEvent(false) on place P logs "stats
 * placement=P event=load success=false". The tests count these lines, for example "event=request".
 */
package com.transsion.gamead.proguard;

import com.transsion.gamecore.util.GameSDKUtils;

/** The events of one ad placement; each event is logged when reported. */
public class AdPlacementStats {
    private final String placeId;

    public AdPlacementStats(String placeId) {
        this.placeId = placeId;
    }

    public Event requestEvent() {
        return new Event("request", null);
    }

    public Event loadEvent(boolean success) {
        return new Event("load", success);
    }

    public Event showEvent(boolean success) {
        return new Event("show", success);
    }

    public Event clickEvent() {
        return new Event("click", null);
    }

    public Event closeEvent() {
        return new Event("close", null);
    }

    public final class Event {
        private final String name;
        /**
         * A null value marks events with no outcome, such as request, click and close, and leaves
         * the success part out.
         */
        private final Boolean success;

        Event(String name, Boolean success) {
            this.name = name;
            this.success = success;
        }

        public void report() {
            GameSDKUtils.LOG.d("stats placement=" + placeId + " event=" + name
                    + (success == null ? "" : " success=" + success));
        }
    }
}
