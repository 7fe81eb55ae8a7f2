/*
 * Holds a named schedule: a start time plus airings and sections, each wrapped as an unmodifiable
 * view, so later changes to the passed lists still show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Schedule {
    public final String name;
    public final long startTime;
    public final List airings;
    public final List sections;

    public Schedule(String name, long startTime, ArrayList airings,
                    List sections) {
        this.name = name;
        this.startTime = startTime;
        this.airings = Collections.unmodifiableList(airings);
        this.sections = Collections.unmodifiableList(sections);
    }
}
