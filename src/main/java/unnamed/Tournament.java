package unnamed;

import java.util.Date;

/**
 * A row of the tournament table. so and io are the integer columns tournament_so and tournament_io.
 */
public final class Tournament {
    public String id;
    public String name;
    public String type;
    public int so;
    public int io;
    public Date created;
    public Date modified;

    public Tournament(String id, String name, String type, int so, int io, Date created, Date modified) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.so = so;
        this.io = io;
        this.created = created;
        this.modified = modified;
    }
}
