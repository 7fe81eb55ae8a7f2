/*
 * Sorts Airing objects by comparing their channels' numbers. Both arguments must be Airing
 * instances, or the casts throw.
 */
package unnamed;

import java.util.Comparator;

import sky.com.model.Airing;

public final class AiringOrderComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        Airing airing = (Airing) obj;
        Airing airing2 = (Airing) obj2;
        // Orders airings by their channel's number, lowest first.
        return airing.getChannel().channelNumber - airing2.getChannel().channelNumber;
    }
}
