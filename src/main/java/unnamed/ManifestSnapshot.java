/*
 * Holds a timed manifest made of periods (Schedule), each with groups (Airing) of streams
 * (MediaChunk), plus timing values and other metadata. copy builds a filtered manifest that keeps
 * only the streams named by StreamKeys and drops periods left empty. It shifts later periods'
 * start times and the total duration back by the removed time. getPeriodDurationUs derives a
 * period's length from the next period's start, or from the total duration for the last one.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import android.net.Uri;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ManifestSnapshot
  implements FilterableManifest
{
  public final long availabilityStartMs;
  public final long defaultStartPositionUs;
  public final long durationUs;
  public final boolean isLive;
  public final long liveOffsetUs;
  public final long minBufferTimeUs;
  /**
   * Periods are expected in startTime order, since durations are differences between consecutive
   * start times.
   */
  public final List periods;
  public final long publishTimeMs;
  public final TaggedDispatcher drmInitData;
  public final Uri location;
  public final FiveStringKey utcTiming;
  public final long windowStartUs;
  
  public ManifestSnapshot(long minBufferTimeUs, long durationUs, long liveOffsetUs, boolean isLive, long windowStartUs, long publishTimeMs, long availabilityStartMs, long longOffsetMs, FiveStringKey utcTiming, TaggedDispatcher drmInitData, Uri uri, ArrayList schedules)
  {
    this.minBufferTimeUs = minBufferTimeUs;
    this.durationUs = durationUs;
    this.liveOffsetUs = liveOffsetUs;
    this.isLive = isLive;
    this.publishTimeMs = windowStartUs;
    this.availabilityStartMs = publishTimeMs;
    this.windowStartUs = availabilityStartMs;
    this.defaultStartPositionUs = longOffsetMs;
    this.utcTiming = utcTiming;
    this.drmInitData = drmInitData;
    this.location = uri;
    this.periods = schedules;
  }
  
  @Override
  public final Object copy(List streams)
  {
    LinkedList localLinkedList = new LinkedList(streams);
    // Sorting orders keys by period, then group, then stream, so all keys of one group are
    // adjacent.
    Collections.sort(localLinkedList);
    // Sentinel key so the inner loops always find a different period
    localLinkedList.add(new StreamKey(-1, -1, -1));
    ArrayList localArrayList = new ArrayList();
    long removedDurationUs = 0L;
    int i = 0;
    while (i < this.periods.size())
    {
      // A period is kept only if the lowest remaining key points at it. Keys are consumed in
      // sorted order, so peek always shows the next period that has keys.
      if (((StreamKey)localLinkedList.peek()).periodIndex == i)
      {
        Schedule period = getPeriod(i);
        List airings = period.airings;
        StreamKey localStreamKey = (StreamKey)localLinkedList.poll();
        int j = localStreamKey.periodIndex;
        ArrayList localObject1 = new ArrayList();
        for (;;)
        {
          int k = localStreamKey.groupIndex;
          Airing airing = (Airing)airings.get(k);
          List media = airing.chunks;
          ArrayList localObject2 = new ArrayList();
          // Collects consecutive keys of the same period and group; a duplicated key adds its
          // chunk twice.
          do
          {
            localObject2.add((MediaChunk)media.get(localStreamKey.streamIndex));
            localStreamKey = (StreamKey)localLinkedList.poll();
          } while ((localStreamKey.periodIndex == j) && (localStreamKey.groupIndex == k));
          int id = airing.id;
          int type = airing.type;
          List list = airing.descriptors;
          List list1 = airing.properties;
          localObject1.add(new Airing(id, type, localObject2, list, list1));
          if (localStreamKey.periodIndex != j)
          {
            // The first key of a later period is pushed back so the outer loop's peek still sees
            // it.
            localLinkedList.addFirst(localStreamKey);
            // Example: periods start at 0, 10s and 25s, with keys only for the middle one. The
            // first period's 10s has been removed, so the kept period starts at 10s - 10s = 0.
            long l1 = period.startTime - removedDurationUs;
            List sections = period.sections;
            String name = period.name;
            localArrayList.add(new Schedule(name, l1, localObject1, sections));
            break;
          }
        }
      }
      else
      {
        // A skipped period adds its duration to the shift unless that duration is unknown
        // (-9223372036854775807, ExoPlayer's C.TIME_UNSET).
        long l1 = getPeriodDurationUs(i);
        if (l1 != -9223372036854775807L) {
          removedDurationUs += l1;
        }
      }
      i++;
    }
    long l2 = -9223372036854775807L;
    // Continuing the example with a 40s total: the last period (15s) is also dropped, 25s is
    // removed in all and the new duration is 15s. With no keys at all, every period is dropped.
    if (this.durationUs != -9223372036854775807L) {
      l2 = this.durationUs - removedDurationUs;
    }
    TaggedDispatcher localTaggedDispatcher = this.drmInitData;
    Uri localUri = this.location;
    long tmp169_167 = this.minBufferTimeUs;
    long tmp172_169 = this.liveOffsetUs;
    boolean bool = this.isLive;
    long tmp180_177 = this.publishTimeMs;
    long tmp183_180 = this.availabilityStartMs;
    long tmp186_183 = this.windowStartUs;
    long tmp189_186 = this.defaultStartPositionUs;
    FiveStringKey localFiveStringKey = this.utcTiming;
    return new ManifestSnapshot(tmp169_167, l2, tmp172_169, bool, tmp180_177, tmp183_180, tmp186_183, tmp189_186, localFiveStringKey, localTaggedDispatcher, localUri, localArrayList);
  }
  
  public final Schedule getPeriod(int paramInt)
  {
    return (Schedule)this.periods.get(paramInt);
  }
  
  public final long getPeriodDurationMs(int paramInt)
  {
    return C.usToMs(getPeriodDurationUs(paramInt));
  }
  
  public final long getPeriodDurationUs(int paramInt)
  {
    // The last period runs to the manifest's total duration, so its length is unknown when
    // durationUs is unset; every other period ends where the next one starts. Example: starts 0
    // and 10s with total 40s give 10s and 30s.
    if (paramInt == this.periods.size() - 1)
    {
      long l = this.durationUs;
      if (l == -9223372036854775807L) {
        return -9223372036854775807L;
      }
      return l - ((Schedule)this.periods.get(paramInt)).startTime;
    }
    return ((Schedule)this.periods.get(paramInt + 1)).startTime - ((Schedule)this.periods.get(paramInt)).startTime;
  }
}
