package unnamed;

import java.util.Date;

/**
 * A row of notification_target: links a notification (by title and start date) to a target.
 */
public final class TargetEntry {
    public String title;
    public Date startDate;
    public Integer targetId;
}
