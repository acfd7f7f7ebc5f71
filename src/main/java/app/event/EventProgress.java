/*
 * Tracks live progress on one weekly event: a count collected toward data.targetCount and whether
 * its reward was received, with the phase worked out from the current time.
 */
package app.event;

import cn.lorrolix.event.EventState;

import java.util.Date;

public class EventProgress {
    public int collected;
    public EventData data;
    public boolean received;

    /**
     * Phases by time: before startTime notStarted, [startTime, endTime) started, [endTime,
     * expiredTime) ended, and from expiredTime on expired.
     */
    public EventState getState() {
        EventState eventState = EventState.notStarted;
        Date date = new Date();
        if (date.compareTo(this.data.startTime) >= 0) {
            if (date.compareTo(this.data.startTime) >= 0 && date.compareTo(this.data.endTime) < 0) {
                return EventState.started;
            }
            if (date.compareTo(this.data.endTime) >= 0 && date.compareTo(this.data.expiredTime) < 0) {
                return EventState.ended;
            }
            if (date.compareTo(this.data.expiredTime) >= 0) {
                return EventState.expired;
            }
        }
        return eventState;
    }

    /**
     * True at or above the target, e.g. 30 of 30 or 33 of 30.
     */
    public boolean isTargetReached() {
        return this.collected >= this.data.targetCount;
    }
}
