/*
 * Plain fields for one weekly event: id, type, start, end and expiry times, named reward amounts
 * and target count.
 */
package app.event;

import java.util.Date;
import java.util.Map;

public class EventData {
    public Date expiredTime;
    public Map<String, Integer> eventRewards;
    public String eventId;
    public Date endTime;
    public String eventType;
    public Date startTime;
    public int targetCount;
}
