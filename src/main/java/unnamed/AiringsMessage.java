/*
 * Holds two repeated message fields, channels (ChannelMessage) and events (SettingsMessage2), plus
 * a few scalar fields, as a lite protobuf-style message. Both lists start out as the shared
 * ObjectArrayList.EMPTY and are replaced by a mutable copy the first time an indexed setter finds
 * them unmodifiable. The framework reaches the schema, new instances, builders and the registered
 * default instance through q(int).
 */
package unnamed;

import java.util.List;

public final class AiringsMessage extends GeneratedMessageLite implements MessageLiteOrBuilder
{
  /**
   * Created and registered in the static block below; q returns it for the default-instance and
   * builder cases.
   */
  private static final AiringsMessage DEFAULT_INSTANCE;
  /**
   * Presence bits; hasFirstField reads bit 1.
   */
  private int bitField0;
  private MutableListMarker channels;
  private MutableListMarker events;
  private boolean enabled;
  private int windowSize;
  private boolean active;

  static
  {
    AiringsMessage defaultInstance = new AiringsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(AiringsMessage.class, defaultInstance);
  }

  public static void setChannelAt(AiringsMessage proto, int index, ChannelMessage event)
  {
      MutableListMarker channels = proto.channels;
      // Copy-on-write: the shared empty list or a frozen list is copied before the write, so other
      // messages that share it are unchanged.
      if (!channels.isModifiable()) {
          proto.channels = GeneratedMessageLite.mutableCopy(channels);
      }
      // List.set semantics: the index must already exist, so this replaces an element and cannot
      // append.
      proto.channels.set(index, event);
  }

  public static void setEventAt(AiringsMessage proto, int index, SettingsMessage2 event)
  {
    MutableListMarker events = proto.events;
    if (!events.isModifiable()) {
        proto.events = GeneratedMessageLite.mutableCopy(events);
    }
    proto.events.set(index, event);
  }

  public static AiringsMessage getDefaultInstance()
  {
      AiringsMessage airingsMessage = DEFAULT_INSTANCE;
      return airingsMessage;
  }

  public AiringsMessage()
  {
    MutableListMarker emptyList = ObjectArrayList.EMPTY;
    this.channels = emptyList;
    this.events = emptyList;

  }

  public final boolean hasFirstField()
  {
    return (this.bitField0 & 1) != 0;
  }

  @Override
  public final Object q(int callerWantsType)
  {
    Object result;
    // Requests arrive numbered from 1, so case 0 answers request 1, case 2 answers request 3, and
    // so on; requests 2 and anything past 6 fall to the default and get null.
    switch (callerWantsType - 1)
    {
      case 0:
        // Request 1 is answered with the constant byte 1.
        result = (byte) 1;
        return result;
      case 2:
        Object[] objects = new Object[]{"", "", "", SettingsMessage2.class, "", ChannelMessage.class, "", ""};
        AiringsMessage defaultInstance = DEFAULT_INSTANCE;
        // Schema for request 3: the default instance, an info string and an object table that
        // names SettingsMessage2 and ChannelMessage as element classes for the two lists.
        result = new RawMessageInfo(
            defaultInstance,
            "",
            objects);
        return result;
      case 3:
        result = new AiringsMessage();
        return result;
      case 4:
        // Builders start from the default instance, not from this message.
        result = new AiringsMessageBuilder(DEFAULT_INSTANCE);
        return result;
      case 5:
        result = DEFAULT_INSTANCE;
        return result;
      default:
        return null;
    }

  }

  public final int getWindowSize()
  {
    return windowSize;
  }

  public final int getChannelsCount()
  {
    return this.channels.size();
  }

  public final int getEventsCount()
  {
    return this.events.size();
  }

  public final ChannelMessage getChannel(int index)
  {
    return (ChannelMessage)this.channels.get(index);
  }

  public final SettingsMessage2 getEvent(int index)
  {
    return (SettingsMessage2)this.events.get(index);
  }

  public final List getChannelList()
  {
    // Returns the stored list itself; after setChannelAt swaps in a copy, a list obtained earlier
    // no longer reflects this message.
    MutableListMarker internalGetChannels = channels;
    return internalGetChannels;
  }

  public final MutableListMarker getEventList()
  {
      MutableListMarker internalGetEvents = events;
      return internalGetEvents;
  }

}
